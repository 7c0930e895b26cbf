/*
 * Handles download messages on the main looper using the service's notification fields. A progress
 * message redraws the bar and percent text. Done and error both remove the notification and stop
 * the service, and done first launches the installer when one is available.
 */
package utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.my.myapplication.R;

/**
 * 下载进度：shows the progress in the service's notification, then installs or gives up.
 */
class DownloadHandler extends Handler {

    private final DownLoadService service;

    DownloadHandler(DownLoadService service) {
        // Bound to the main looper, so messages sent from a download thread still update the
        // notification and start activities on the main thread.
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // what 1 carries a percent in arg1 out of 100. For example, arg1 42 fills the bar
                // to 42 and shows "42%".
                service.notification.contentView.setProgressBar(R.id.update_progress, 100, msg.arg1, false);
                service.notification.contentView.setTextViewText(R.id.update_progress_text, msg.arg1 + "%");
                service.notificationManager.notify(DownLoadService.NOTIFICATION_ID, service.notification);
                break;
            case DownLoadService.MSG_DOWNLOAD_DONE:
                service.notificationManager.cancel(DownLoadService.NOTIFICATION_ID);
                Intent intent = service.getInstallIntent();
                // A null install intent skips installing, but the service still stops.
                if (intent != null) {
                    // The service is not an activity, so starting one from it needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(intent);
                }
                service.stopSelf();
                break;
            case DownLoadService.MSG_DOWNLOAD_ERROR:
                service.notificationManager.cancel(DownLoadService.NOTIFICATION_ID);
                service.stopSelf();
                break;
            default:
                break;
        }
    }
}

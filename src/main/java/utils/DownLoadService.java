/*
 * Downloads an update package in the background while showing an ongoing status bar notification,
 * then builds an install intent for the result. Each start command spawns a DownloadThread. The
 * thread streams the file into download/vboly.apk on external storage and posts progress, done and
 * error messages to DownloadHandler. The thread also sets savePath, which getInstallIntent reads
 * later. getInstallIntent returns an intent only when the saved file carries this app's package
 * name and signatures.
 */
package utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import com.example.my.myapplication.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class DownLoadService extends Service {

    /**
     * Message codes: 1 is set inline by the thread and carries the percentage in arg1. 2 is sent
     * once the byte count reaches the content length. -1 is sent on an I/O failure or a missing
     * intent.
     */
    static final int NOTIFICATION_ID = 1;
    static final int MSG_DOWNLOAD_DONE = 2;
    static final int MSG_DOWNLOAD_ERROR = -1;
    private String savePath;
    private Handler handler = new DownloadHandler(this);
    Notification notification;
    NotificationManager notificationManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notification = new Notification();
        notification.icon = R.mipmap.vboly_icon;
        notification.tickerText = "微薄利app已在后台更新";
        notification.when = System.currentTimeMillis();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // notify posts it under NOTIFICATION_ID, and FLAG_ONGOING_EVENT keeps the user from
        // swiping it away.
        notification.contentView = new RemoteViews(getPackageName(), R.layout.softupdate_progress);//获取当前应用程序的包名
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);//将状态栏的图标显示处理

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart brings no intent and so no loadUrl; that ends like a failed download.
        if (intent != null) {
            new DownloadThread(intent.getStringExtra("loadUrl")).start();
        } else {
            handler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
        }

        // Returns whatever Service uses by default, so the restart policy is the superclass's.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 安装新版本apk
     *
     * @return
     */
    final Intent getInstallIntent() {
        // savePath stays null until a download thread has run. new File(null, child) then resolves
        // to the bare relative name, which normally does not exist, so the result is null.
        File file = new File(savePath, "vboly.apk");
        Intent intent = null;
        if (file.exists() && hasSameSignatures(file)) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + file.toString()),
                    "application/vnd.android.package-archive");
        }
        return intent;
    }

    private boolean hasSameSignatures(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed or carries no signatures is refused outright.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Both the package name and the full signature array must match. Arrays.equals
            // compares element by element, so order matters too.
            return getPackageName().equals(archiveInfo.packageName)
                    && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private class DownloadThread extends Thread {

        private String url;

        public DownloadThread(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                if (StorageUtils.isMounted()) {
                    // Nothing is downloaded and no message is sent when the storage check fails.
                    savePath = Environment.getExternalStorageDirectory() + "/download";
                    URL downloadUrl = new URL(ApiUrls.DOWNLOAD_FILE_URL + "?filepath=" + url + "&SYS_KEY=" + Signer.encrypt("YOUR_SYS_KEY"));
                    conn = (HttpURLConnection) downloadUrl.openConnection();
                    conn.connect();
                    int len = conn.getContentLength();
                    is = conn.getInputStream();
                    //文件夹不存在则创建
                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(savePath, "vboly.apk");
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    int writesize = 0;
                    int reportedProgress = 0;
                    while ((writesize = is.read(buffer)) > 0) {
                        count += writesize;
                        // Float division keeps fractions: 500 of 1000 bytes gives 0.5 * 100 = 50,
                        // where int division would give 0.
                        int progress = (int) ((float) count / len * 100);
                        // Only jumps of two points or more are posted, which limits handler
                        // traffic: with reportedProgress at 10, progress 11 is skipped and 12 is
                        // posted.
                        if (progress - reportedProgress > 1) {
                            reportedProgress = progress;
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            msg.arg1 = progress;
                            handler.sendMessage(msg);
                        }
                        fos.write(buffer, 0, writesize);
                    }
                    // Done is posted only when at least the announced length was read.
                    // getContentLength returns -1 when the length is unknown, so any count passes
                    // then.
                    if (count >= len) {
                        handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                    }
                    fos.close();
                    is.close();
                }
            } catch (IOException e) {
                handler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
            } finally {
                // Releases the connection and streams on every path. A failure while releasing
                // also posts MSG_DOWNLOAD_ERROR.
                try {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (fos != null) {
                        fos.close();
                    }

                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
                }
            }
        }
    }
}

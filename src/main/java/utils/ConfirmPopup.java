/*
 * Builds an untitled dialog in the anchor's context with confirm and cancel buttons. This object
 * listens to confirm alone.
 */
package utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.example.my.myapplication.R;

/**
 * 确认提示框：confirm hands the pressed button to the callback, cancel only closes.
 */
public class ConfirmPopup implements DialogInterface.OnClickListener {

    public interface ConfirmCallback {
        void onConfirm(int choice);
    }

    private final View anchor;
    private final ConfirmCallback callback;

    public ConfirmPopup(View anchor, ConfirmCallback callback) {
        this.anchor = anchor;
        this.callback = callback;
    }

    public void show() {
        // The anchor is used only for its context.
        new AlertDialog.Builder(anchor.getContext())
                .setPositiveButton(R.string.confirm, this)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is always BUTTON_POSITIVE, as no other button uses this listener.
        callback.onConfirm(which);
    }
}

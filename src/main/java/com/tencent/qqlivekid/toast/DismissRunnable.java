package com.tencent.qqlivekid.toast;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * Dismisses a dialog later if it is still showing; the dialog is held weakly so a pending post
 * does not keep it alive.
 */
class DismissRunnable implements Runnable {
    private final WeakReference<Dialog> mDialog;

    DismissRunnable(Dialog dialog) {
        mDialog = new WeakReference<>(dialog);
    }

    @Override
    public void run() {
        Dialog dialog = mDialog.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

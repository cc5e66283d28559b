package com.lanvenex.remotedevicehelp.sdk.core;

/**
 * The host shows confirm dialogs for the SDK (it owns the activities and their style).
 */
public interface ConfirmDialogCallBack {

    interface OnResultListener {
        void onConfirm();

        void onCancel();
    }

    void showConfirmDialog(String title, String message, String confirm, String cancel, OnResultListener listener);
}

/*
 * Adapts a dialog button click to a DialogUtils.OnResultListener: the negative button calls
 * onConfirm, the positive button calls onCancel, and any other button index does nothing.
 */
package com.tencent.qqlivekid.view.dialog;

import android.content.DialogInterface;

public final class DialogResultClickListener implements DialogInterface.OnClickListener {

    public final DialogUtils.OnResultListener resultListener;

    public DialogResultClickListener(DialogUtils.OnResultListener listener) {
        this.resultListener = listener;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A null listener is allowed; each branch checks it, so clicks are then ignored.
        DialogUtils.OnResultListener onResultListener = resultListener;
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                if(onResultListener != null){
                    onResultListener.onConfirm();
                }
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if(onResultListener != null){
                    onResultListener.onCancel();
                }
            default:
                break;
        }
    }
}

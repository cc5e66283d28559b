package com.tencent.qqlivekid.view.dialog;

import android.content.DialogInterface;

/**
 * The one click listener of both buttons of a DialogUtils confirm dialog: the positive button
 * confirms, the negative one cancels. A null result listener is ignored.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    private final DialogUtils.OnResultListener mListener;

    public DialogClickListener(DialogUtils.OnResultListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mListener == null) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            mListener.onConfirm();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            mListener.onCancel();
        }
    }
}

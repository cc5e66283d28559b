/*
 * Shows a two-button confirmation dialog through CommonDialog.Builder and reports the result to an
 * OnResultListener. One DialogClickListener instance is attached to both buttons.
 */
package com.tencent.qqlivekid.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.qqlivekid.R;

public class DialogUtils {

    public interface OnResultListener{
        void onConfirm();
        void onCancel();
    }

    public static CommonDialog showConfirmDialog(Context context, String title, String content, String cancel_text, String ensure_text, boolean horizontal, final OnResultListener listener){
        // A null context yields null and no dialog.
        if (context == null) {
            return null;
        }
        DialogClickListener clickListener = new DialogClickListener(listener);

        CommonDialog dialog = new CommonDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setButton(DialogInterface.BUTTON_POSITIVE, ensure_text, clickListener)
                .setButton(DialogInterface.BUTTON_NEGATIVE, cancel_text, clickListener)
                .setButtonBg(DialogInterface.BUTTON_POSITIVE, R.drawable.setting_parent_btn_bg)
                .setButtonBg(DialogInterface.BUTTON_NEGATIVE, R.drawable.setting_parent_btn_bg)
                .setCancelable(false)
                .setVertical(horizontal)
                .show();
        return dialog;
    }

    /**
     * The activity must be non-null, because button texts are read from its string resources
     * before delegating.
     */
    public static CommonDialog showConfirmDialog(Activity activity, String title, String content, boolean horizontal, final OnResultListener listener){
        return showConfirmDialog(activity, title, content, activity.getResources().getString(R.string.ensure), activity.getResources().getString(R.string.cancel), horizontal, listener);
    }
}

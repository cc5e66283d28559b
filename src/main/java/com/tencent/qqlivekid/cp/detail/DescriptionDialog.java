package com.tencent.qqlivekid.cp.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlivekid.R;

/** The full description of a CP, titled with its nickname, opened from the CP info view. */
public class DescriptionDialog {
    public static void show(Context context, String desc, String nickname) {
        if (context == null || TextUtils.isEmpty(desc)) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(nickname)
                .setMessage(desc)
                .setPositiveButton(R.string.ensure, null)
                .show();
    }
}

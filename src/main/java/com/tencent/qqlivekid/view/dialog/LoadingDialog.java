/*
 * A dialog that builds its view in code: a centred vertical column holding a progress spinner,
 * plus a white message line when one is given. It shows on a transparent window with no title.
 */
package com.tencent.qqlivekid.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner, with an optional message under it, shown while something loads. */
public class LoadingDialog extends Dialog {
    private final CharSequence mMessage;

    public LoadingDialog(Context context, CharSequence message) {
        super(context);
        mMessage = message;
        // Back and outside taps don't close it, so the code that showed it must dismiss it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(getContext()));
        // A null or empty message leaves only the spinner.
        if (!TextUtils.isEmpty(mMessage)) {
            TextView textView = new TextView(getContext());
            textView.setText(mMessage);
            textView.setTextColor(Color.WHITE);
            layout.addView(textView);
        }
        setContentView(layout);
        // Clearing the window background leaves only the spinner and text visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

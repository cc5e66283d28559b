/*
 * Builds the toast's own view, a rounded translucent panel holding one centred TextView, and makes
 * it the toast's content. Both setText overloads write to that TextView instead of the platform's.
 */
package com.tencent.qqlivekid.view.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qqlivekid.utils.AppUIUtils;

/** A toast of one line of white text on a dark rounded panel; setText changes that text. */
public class TextToast extends Toast {
    protected final LinearLayout mPanel;
    protected final TextView mTextView;

    public TextToast(Context context) {
        super(context);
        mPanel = new LinearLayout(context);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setGravity(Gravity.CENTER);
        int padding = AppUIUtils.dip2px(12);
        // 12 dp of padding above and below, 24 dp at the sides.
        mPanel.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, so the panel is about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(AppUIUtils.dip2px(8));
        mPanel.setBackground(background);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        mPanel.addView(mTextView);
        // Subclasses add their views to mPanel after this call.
        setView(mPanel);
    }

    @Override
    public void setText(CharSequence s) {
        mTextView.setText(s);
    }

    @Override
    public void setText(int resId) {
        mTextView.setText(resId);
    }
}

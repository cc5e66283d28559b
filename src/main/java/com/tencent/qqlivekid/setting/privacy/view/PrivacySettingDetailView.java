/*
 * Builds a stacked row in code: a 16sp dark title above a 13sp lighter description. Both are added
 * through addText and filled together by setTitleDes.
 */
package com.tencent.qqlivekid.setting.privacy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A privacy setting row with a title and a line describing it.
 */
public class PrivacySettingDetailView extends LinearLayout {
    private final TextView mTitle;
    private final TextView mDes;

    public PrivacySettingDetailView(Context context) {
        this(context, null);
    }

    public PrivacySettingDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation makes addText give each text the full width, which stacks the
        // description under the title; it must be set before those calls.
        setOrientation(VERTICAL);
        setPadding(32, 24, 32, 24);
        mTitle = addText(16, Color.parseColor("#222222"));
        mDes = addText(13, Color.parseColor("#777777"));
    }

    private TextView addText(int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        // The orientation is read on each call, so in this view both texts take the MATCH_PARENT
        // branch.
        addView(textView, getOrientation() == VERTICAL
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    public void setTitleDes(String title, String des) {
        mTitle.setText(title);
        mDes.setText(des);
    }
}

/*
 * Builds a one-line group title in code: the constructor lays out a horizontal padded row and adds
 * one 18sp dark text through addText, which setTitle then fills.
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
 * The title of a group on the personal information page.
 */
public class PersonalInfoTitleView extends LinearLayout {
    private final TextView mTitle;

    public PersonalInfoTitleView(Context context) {
        this(context, null);
    }

    public PersonalInfoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is set before addText, which reads the orientation to choose the text's layout
        // params.
        setOrientation(HORIZONTAL);
        setPadding(32, 24, 32, 24);
        mTitle = addText(18, Color.parseColor("#222222"));
    }

    private TextView addText(int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        // With horizontal orientation the single text gets zero width and weight 1, so it fills
        // the whole row.
        addView(textView, getOrientation() == VERTICAL
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}

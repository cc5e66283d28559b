/*
 * Builds a horizontal row in code: the constructor sets orientation and padding, then addText
 * appends the name and the value, and setData fills both. Both texts are 16sp, the name dark and
 * the value lighter.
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
 * A row of the personal information page: a name and its value.
 */
public class PersonalInfoNameValueView extends LinearLayout {
    private final TextView mName;
    private final TextView mValue;

    public PersonalInfoNameValueView(Context context) {
        this(context, null);
    }

    public PersonalInfoNameValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must come before addText, which picks each text's layout params from the
        // orientation at the moment it is added.
        setOrientation(HORIZONTAL);
        // Padding is given in pixels, not dp.
        setPadding(32, 24, 32, 24);
        mName = addText(16, Color.parseColor("#222222"));
        mValue = addText(16, Color.parseColor("#777777"));
    }

    private TextView addText(int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        // In a horizontal row each text gets zero width and weight 1, so the name and the value
        // each take half of the row's width.
        addView(textView, getOrientation() == VERTICAL
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    public void setData(String name, String value) {
        mName.setText(name);
        mValue.setText(value);
    }
}

/*
 * Builds a horizontal row in code with a title and a Switch after it. The switch's state and
 * listener are set through this view, which passes them straight to the switch.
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
 * A privacy setting row with a title and a switch.
 */
public class PrivacySettingSwitchView extends LinearLayout {
    private final TextView mTitle;
    private final Switch mSwitch;

    public PrivacySettingSwitchView(Context context) {
        this(context, null);
    }

    public PrivacySettingSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setPadding(32, 24, 32, 24);
        mTitle = addText(16, Color.parseColor("#222222"));
        mSwitch = new Switch(context);
        // The switch is added after the title with default wrap-content params. The weighted title
        // therefore takes the leftover width, and the switch keeps its own size at the row's end.
        addView(mSwitch);
    }

    private TextView addText(int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        addView(textView, getOrientation() == VERTICAL
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setChecked(boolean checked) {
        // If a listener is already set, a change of state here calls it, as Switch does for any
        // change. To avoid that, set the initial state before the listener.
        mSwitch.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }
}

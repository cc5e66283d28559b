/*
 * Shows one short text label in a LinearLayout. The TextView is created on the first setText call
 * (10dip, translucent white, small dark shadow) and reused afterwards. build() sets the text and
 * returns this for chaining. Null or empty text clears the label but keeps the view.
 */
package com.tencent.ads.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DSPTagView extends LinearLayout {

    private TextView tv;

    public DSPTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DSPTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DSPTagView(Context context) {
        super(context);
    }

    public DSPTagView build(String s) {
        setText(s);
        return this;
    }

    public void setText(String s) {
        if (tv == null) {
            tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tv.setTextColor(0xCCFFFFFF);
            tv.setShadowLayer(1, 1, 1, 0x66000000);
            addView(tv);
        }
        if (TextUtils.isEmpty(s) || tv == null) {
            tv.setText(null);
        } else {
            tv.setText(s);
        }
    }
}

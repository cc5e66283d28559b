/*
 * An EditText that, on every construction path, replaces its typeface with whatever
 * InitTaskManager.getTypeface returns, given the typeface the widget currently has.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tencent.qqlivekid.base.InitTaskManager;

public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
        setTypeface();
    }

    private void setTypeface() {
        setTypeface(InitTaskManager.getTypeface(getTypeface()));
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface();
    }
}

/*
 * A Button whose every constructor, after the superclass sets up the view, replaces its typeface
 * with the one InitTaskManager.getTypeface returns for the current typeface.
 */
package com.tencent.qqlivekid.view.viewtool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.tencent.qqlivekid.base.InitTaskManager;

public class CustomButton extends Button
{
    public CustomButton(Context context)
    {
        super(context);
        setTypeface();
    }

    /**
     * Must run after super so that getTypeface reflects any style applied from XML attributes.
     */
    private void setTypeface()
    {
        setTypeface(InitTaskManager.getTypeface(getTypeface()));
    }

    public CustomButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setTypeface();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setTypeface();
    }
}

/*
 * Base for horizontal, centred digit rows. Subclasses set the digit count through setDigitNum and
 * the shown value through setDigitValue. They must call init themselves, because these
 * constructors do not.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public abstract class QAdBaseLCDDigits extends LinearLayout {
    public QAdBaseLCDDigits(Context context) {
        super(context);
    }

    public QAdBaseLCDDigits(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    abstract void setDigitNum(int num);

    abstract void setDigitValue(int value);

}

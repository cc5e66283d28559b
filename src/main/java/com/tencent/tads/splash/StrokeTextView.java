package com.tencent.tads.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * A splash tag's text (the ad mark, the DSP name) drawn with an outline, so it reads on any picture.
 */
public class StrokeTextView extends TextView {
    private int mStrokeColor = 0x7f000000;

    public StrokeTextView(Context context) {
        super(context);
    }

    /** The outline's colour (ARGB). */
    public void resetStrokeTextColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        int textColor = getCurrentTextColor();
        Paint.Style style = paint.getStyle();
        float width = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(mStrokeColor);
        getLayout().draw(canvas);
        paint.setStyle(style);
        paint.setStrokeWidth(width);
        paint.setColor(textColor);
        super.onDraw(canvas);
    }
}

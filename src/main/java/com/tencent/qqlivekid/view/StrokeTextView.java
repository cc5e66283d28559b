/*
 * Draws outlined text by painting the same text twice. The first pass uses the stroke colour with
 * a widened, fake-bold stroke, and the second pass draws the fill colour with no stroke on top.
 * Colours and width come from the StrokeText styleable attributes in the two-argument constructor.
 * The one-argument constructor leaves them all at 0.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.qqlivekid.StyleableAttrs;

import java.lang.reflect.Field;

public class StrokeTextView extends TextView {

    private int strokeColor;
    private float strokeWidth;
    private boolean strokeEnabled = true;
    private int fillColor;
    /**
     * getPaint returns the TextView's own paint, so changes made here affect what super.onDraw
     * draws.
     */
    private TextPaint paint = this.getPaint();

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.StrokeText);
        // The 0x00FFFFFF defaults have zero alpha, so a missing colour attribute draws nothing
        // visible.
        fillColor = a.getColor(1, 0x00FFFFFF);
        strokeColor = a.getColor(2, 0x00FFFFFF);
        strokeWidth = a.getInteger(0, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            setCurrentTextColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(true);
            paint.setShadowLayer(1f, 0f, 0f, Color.TRANSPARENT);
            super.onDraw(canvas);

            setCurrentTextColor(fillColor);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(false);
            paint.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
        }
        super.onDraw(canvas);
    }

    /**
     * TextView draws with the colour in its private mCurTextColor field, so the colour is set
     * there by reflection as well as on the paint. If reflection fails, the stack trace is printed
     * and only the paint colour changes.
     */
    private void setCurrentTextColor(int color) {
        Field mCurTextColor;
        try {
            mCurTextColor = TextView.class.getDeclaredField("mCurTextColor");
            mCurTextColor.setAccessible(true);
            mCurTextColor.set(this, color);
            mCurTextColor.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        paint.setColor(color);
    }
}

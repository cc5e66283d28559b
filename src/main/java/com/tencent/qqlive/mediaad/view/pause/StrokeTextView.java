/*
 * Draws text with an outline by pairing this view with a hidden second TextView built from the
 * same attributes. That view's paint strokes the glyph edges in stroke_color (default white) at
 * stroke_width (default 2 px). Measure, layout and layout params are mirrored onto it, and
 * onMeasure copies over the current text. onDraw can then paint the stroked copy first and the
 * normal filled text on top.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qqlive.mediaad.R;

public class StrokeTextView extends AppCompatTextView {
    private TextView outlineTextView = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This view is never attached to a parent; it is only measured, laid out and drawn by hand
        // from this view.
        outlineTextView = new TextView(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        int strokeColor = typedArray.getColor(R.styleable.StrokeTextView_stroke_color, Color.WHITE);
        float strokeWidth = typedArray.getDimension(R.styleable.StrokeTextView_stroke_width, 2F);
        typedArray.recycle();
        TextPaint textPaint = outlineTextView.getPaint();
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setStyle(Paint.Style.STROKE);
        outlineTextView.setTextColor(strokeColor);
        // Gravity is copied only once here; later gravity changes on this view are not mirrored.
        outlineTextView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first so the fill from super covers the inner half of the stroke,
        // leaving the outer half visible as the border.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence text = outlineTextView.getText();
        // Text is synced here rather than in setText, so a text change reaches the outline at the
        // next measure pass; postInvalidate schedules a redraw that shows it.
        if (text == null || !text.equals(getText())) {
            outlineTextView.setText(getText());
            this.postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

}

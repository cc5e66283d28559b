/*
 * Draws a radar chart inside an Android View. onDraw needs at least three entries and a positive
 * radius, lets the Y axis fix its range from zero up to the data's maximum, then draws the web,
 * each data set's polygon (only when mHasValue is set) and the spoke labels, in that order, so
 * later layers sit on top. Every step shares one Paint and one Path, so each sets the style,
 * colour and width it needs before drawing. animateXY only moves the two phase fields, which only
 * the polygons read.
 */
package com.tencent.qqlivekid.view.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlivekid.view.charting.animation.Easing;
import com.tencent.qqlivekid.view.charting.components.Description;
import com.tencent.qqlivekid.view.charting.components.XAxis;
import com.tencent.qqlivekid.view.charting.components.YAxis;
import com.tencent.qqlivekid.view.charting.data.AxisEntry;
import com.tencent.qqlivekid.view.charting.data.RadarData;
import com.tencent.qqlivekid.view.charting.data.RadarEntry;
import com.tencent.qqlivekid.view.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

/**
 * A radar (spider web) chart: one spoke per entry, starting at the top and going clockwise, rings
 * at the Y axis' label values, each data set as a polygon, and at each spoke's end its label (an
 * AxisEntry's icon and name in its colour, or the X axis' formatted index).
 */
public class RadarChart extends View {
    /**
     * Null draws nothing, because onDraw then sees an entry count of 0.
     */
    private RadarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every ring and every polygon, and reset before each one is built.
     */
    private final Path mPath = new Path();
    private float mWebLineWidth = 2.5f;
    private float mWebLineWidthInner = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private boolean mHasValue = true;
    private boolean mTouchEnabled = true;
    /**
     * Rotation and growth factors for the polygons, where 1 means fully drawn; animateXY runs each
     * one from 0 up to 1, and it then stays at 1.
     */
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(RadarData data) {
        // Redraws at once, while the web setters below only take effect on the next draw.
        mData = data;
        invalidate();
    }

    public RadarData getData() {
        return mData;
    }

    /** Without a value the web and labels are drawn but not the data polygons. */
    public void setHasValue(boolean hasValue) {
        mHasValue = hasValue;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        mWebLineWidthInner = width;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    /** Rotates the polygons in over the X duration and grows them over the Y duration. */
    public void animateXY(int durationX, int durationY, Easing.EasingFunction easing) {
        // The two animators run on their own durations but with the same easing, and each update
        // triggers a redraw.
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationX);
        animatorX.setInterpolator(easing);
        animatorX.addUpdateListener(animation -> {
            mPhaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationY);
        animatorY.setInterpolator(easing);
        animatorY.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animatorX.start();
        animatorY.start();
    }

    /**
     * Converts dp to pixels with the screen density; at density 2, 10dp becomes 20px.
     */
    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Index 0 points straight up, because screen y grows downward, and higher indices go
     * clockwise; with count 4, index 1 is 0 (right), index 2 is π/2 (down) and index 3 is π
     * (left).
     */
    private double angleOf(int index, int count) {
        return -Math.PI / 2 + 2 * Math.PI * index / count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mData != null ? mData.getEntryCount() : 0;
        // A polygon needs at least three spokes, so fewer entries, or no data at all, draw
        // nothing.
        if (count < 3) {
            return;
        }
        // Reserves four text heights around the web for the labels; with 10dp text at density 2
        // that is 80px, so a 600x400 view gets a radius of 200 − 80 = 120.
        float labelRoom = dp(mXAxis.getTextSize()) * 4;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - labelRoom;
        if (radius <= 0) {
            return;
        }
        // After calculate, max is always above min, so dividing by max − min below never divides
        // by zero.
        mYAxis.calculate(0f, mData.getYMax());
        float min = mYAxis.getAxisMinimum();
        float max = mYAxis.getAxisMaximum();
        drawWeb(canvas, cx, cy, radius, count, min, max);
        if (mHasValue) {
            for (IRadarDataSet set : mData.getDataSets()) {
                drawDataSet(canvas, set, cx, cy, radius, count, min, max);
            }
        }
        drawLabels(canvas, cx, cy, radius, count);
    }

    private void drawWeb(Canvas canvas, float cx, float cy, float radius, int count, float min, float max) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mWebColor);
        mPaint.setStrokeWidth(dp(mWebLineWidth));
        // Spokes always reach the full radius and use the outer colour and width.
        for (int i = 0; i < count; i++) {
            double a = angleOf(i, count);
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(a)), cy + (float) (radius * Math.sin(a)), mPaint);
        }
        mPaint.setColor(mWebColorInner);
        mPaint.setStrokeWidth(dp(mWebLineWidthInner));
        // One ring for each Y label value, scaled linearly; with min 0, max 100 and radius 200,
        // the value 40 gives a ring of radius 80.
        for (float value : mYAxis.computeLabelValues()) {
            float r = radius * (value - min) / (max - min);
            // A label at the minimum would give a ring of radius 0, a single point, so it is
            // skipped.
            if (r <= 0) {
                continue;
            }
            mPath.reset();
            for (int i = 0; i < count; i++) {
                double a = angleOf(i, count);
                float x = cx + (float) (r * Math.cos(a));
                float y = cy + (float) (r * Math.sin(a));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, IRadarDataSet set, float cx, float cy, float radius, int count,
                             float min, float max) {
        List<RadarEntry> values = set.getValues();
        mPath.reset();
        // Value i goes on spoke i, so a set with fewer values than count closes its polygon early.
        for (int i = 0; i < values.size(); i++) {
            // Clamping keeps vertices between the centre and the outer ring; with max 100, the
            // value 120 lands on the outer ring.
            float value = Math.max(min, Math.min(max, values.get(i).getY()));
            float r = radius * (value - min) / (max - min) * mPhaseY;
            // Scaling the angle rotates the polygon in; at phase 0 every vertex lies on the angle
            // 0, and at 0.5 index 0 sits at −π/4.
            double a = angleOf(i, count) * mPhaseX;
            float x = cx + (float) (r * Math.cos(a));
            float y = cy + (float) (r * Math.sin(a));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
        // The fill is drawn first, so the outline is drawn over it, and full opacity is restored
        // afterwards.
        if (set.isDrawFilledEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(mPath, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(mPath, mPaint);
        // Each text shows the unclamped value but sits at the clamped vertex, and its angle
        // ignores mPhaseX, so the text stays on its spoke while the polygon rotates in.
        if (mData.isDrawValuesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mData.getValueTextColor());
            mPaint.setTextSize(dp(mData.getValueTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < values.size(); i++) {
                float value = values.get(i).getY();
                float r = radius * (Math.max(min, Math.min(max, value)) - min) / (max - min) * mPhaseY;
                double a = angleOf(i, count);
                canvas.drawText(mYAxis.getFormattedLabel(value), cx + (float) (r * Math.cos(a)),
                        cy + (float) (r * Math.sin(a)), mPaint);
            }
        }
    }

    private void drawLabels(Canvas canvas, float cx, float cy, float radius, int count) {
        // Turning the X axis off hides every spoke label but leaves the web and the polygons.
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setTypeface(mXAxis.getTypeface());
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Icons are square, twice the text size.
        float iconSize = dp(mXAxis.getTextSize()) * 2;
        for (int i = 0; i < count; i++) {
            double a = angleOf(i, count);
            // The label's anchor lies beyond the web's edge by half an icon plus the X offset, and
            // the Y offset moves it further down.
            float distance = radius + iconSize / 2 + dp(mXAxis.getXOffset());
            float x = cx + (float) (distance * Math.cos(a));
            float y = cy + (float) (distance * Math.sin(a)) + dp(mXAxis.getYOffset());
            // Null when there is no formatter or the formatter gives none; the spoke then shows
            // its index, formatted, in the axis text colour.
            AxisEntry entry = mXAxis.getRadarLabel(i);
            if (entry == null) {
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getFormattedLabel(i), x, y, mPaint);
                continue;
            }
            // An iconRes of 0 means there is no icon; an icon's bottom edge sits on the anchor and
            // it is centred on x.
            if (entry.iconRes != 0) {
                Drawable icon = getResources().getDrawable(entry.iconRes);
                icon.setBounds((int) (x - iconSize / 2), (int) (y - iconSize), (int) (x + iconSize / 2), (int) y);
                icon.draw(canvas);
            }
            mPaint.setColor(entry.color);
            if (entry.name != null) {
                // The name is drawn one text height below the anchor, under the icon.
                canvas.drawText(entry.name, x, y + mPaint.getTextSize(), mPaint);
            }
        }
    }
}

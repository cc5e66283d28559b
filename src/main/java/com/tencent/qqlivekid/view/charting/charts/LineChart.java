/*
 * A self-drawing line chart. Each onDraw first sets the content rectangle, from custom view-port
 * offsets or default dp margins, then recomputes the axis ranges from the current data, then draws
 * the grid background, the axes and finally each data set, clipped to the content if asked.
 * toPixelX and toPixelY map data values into that rectangle using fields that onDraw and
 * computeRanges have just set, so they are only valid during a draw. One Paint and one Path are
 * shared scratch objects that each helper reconfigures before use. The right axis has its range
 * computed, but only the left axis is drawn and used to place values.
 */
package com.tencent.qqlivekid.view.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlivekid.view.charting.components.Description;
import com.tencent.qqlivekid.view.charting.components.Legend;
import com.tencent.qqlivekid.view.charting.components.XAxis;
import com.tencent.qqlivekid.view.charting.components.YAxis;
import com.tencent.qqlivekid.view.charting.data.Entry;
import com.tencent.qqlivekid.view.charting.data.LineData;
import com.tencent.qqlivekid.view.charting.data.LineDataSet;
import com.tencent.qqlivekid.view.charting.interfaces.dataprovider.LineDataProvider;
import com.tencent.qqlivekid.view.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * A line chart: the data sets as lines (straight or curved) with optional filled areas, circles
 * and values, over an X axis and a left Y axis with labels and grid lines. The content area is
 * the view less the view-port offsets.
 */
public class LineChart extends View implements LineDataProvider {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final RectF mContent = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mOffsetLeft;
    private float mOffsetTop;
    private float mOffsetRight;
    private float mOffsetBottom;
    /**
     * Once setViewPortOffsets is called, the given pixel offsets replace the default margins on
     * every later draw.
     */
    private boolean mCustomOffsets;
    private boolean mClipDataToContent = true;
    private boolean mDrawData = true;
    private boolean mDrawAxes = true;
    private boolean mDrawGridBackground;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private float mMaxHighlightDistance = 500f;
    /**
     * The animated height factor each drawn y value is multiplied by. It starts at 1, so lines are
     * full height unless animateY runs.
     */
    private float mPhaseY = 1f;
    private float mXMin;
    private float mXMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets the chart draw its own X and Y axes (lines, grid lines and labels). */
    public void setAxisRenderer() {
        // Only sets mDrawAxes, which is already true by default. The axes are drawn by drawYAxis
        // and drawXAxis.
        mDrawAxes = true;
        invalidate();
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = true;
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        invalidate();
    }

    public void setClipDataToContent(boolean clip) {
        // Not followed by invalidate, so the change shows at the next redraw.
        mClipDataToContent = clip;
    }

    /** Whether the data sets are drawn; the axes are drawn either way. */
    public void setDrawData(boolean draw) {
        mDrawData = draw;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    @Override
    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setMaxHighlightDistance(float distance) {
        mMaxHighlightDistance = distance;
    }

    public void setData(LineData data) {
        mData = data;
        // Ranges are not cached: onDraw recomputes them, so a redraw is enough after the data
        // changes.
        notifyDataSetChanged();
    }

    public LineData getData_2() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Grows the lines up from the bottom over the given time. */
    public void animateY(int durationMillis) {
        // Each call starts a new animator of its own. The phase runs from 0 to 1, and every update
        // redraws with the lines scaled towards y = 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float dp(float value) {
        // On a screen of density 3, dp(10) is 30 px.
        return value * getResources().getDisplayMetrics().density;
    }

    private void computeRanges() {
        // Without data, or with no data sets, the y range defaults to 0..1. Both axes get the same
        // range.
        float yMin = mData != null && mData.getDataSetCount() > 0 ? mData.getYMin() : 0f;
        float yMax = mData != null && mData.getDataSetCount() > 0 ? mData.getYMax() : 1f;
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        mXMin = mData != null ? mData.getXMin() : 0f;
        mXMax = mData != null ? mData.getXMax() : 1f;
        // A zero or inverted x range, such as a single entry at x 5, is widened to 5..6 so
        // toPixelX never divides by zero.
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        mXAxis.calculate(mXMin, mXMax);
    }

    private float toPixelX(float x) {
        // With the content from 30 to 330 px and x from 0 to 10, x = 5 maps to 30 + 0.5 * 300 =
        // 180.
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float toPixelY(float y) {
        float min = mAxisLeft.getAxisMinimum();
        float max = mAxisLeft.getAxisMaximum();
        // Y is inverted: the left axis minimum lands on the content bottom and its maximum on the
        // top.
        return mContent.bottom - (y - min) / (max - min) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCustomOffsets) {
            mContent.set(mOffsetLeft, mOffsetTop, getWidth() - mOffsetRight, getHeight() - mOffsetBottom);
        } else {
            // The default margins are 30 dp on the left for the y labels, 20 dp at the bottom for
            // the x labels, and 10 dp on the top and right.
            mContent.set(dp(30), dp(10), getWidth() - dp(10), getHeight() - dp(20));
        }
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        // Ranges must be ready before any axis or data drawing, since the pixel mapping reads
        // them.
        computeRanges();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(mContent, mPaint);
        }
        // The axes are drawn before the data, so the lines and fills lie on top of the grid.
        if (mDrawAxes) {
            drawYAxis(canvas);
            drawXAxis(canvas);
        }
        if (mDrawData && mData != null) {
            // save and restore keep the content clip to the data sets alone.
            canvas.save();
            if (mClipDataToContent) {
                canvas.clipRect(mContent);
            }
            for (ILineDataSet set : mData.getDataSets()) {
                drawDataSet(canvas, set);
            }
            canvas.restore();
        }
    }

    private void setLinePaint(int color, float width, android.graphics.PathEffect effect) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        // Line widths are taken in dp and converted to pixels here.
        mPaint.setStrokeWidth(dp(width));
        mPaint.setPathEffect(effect);
    }

    private void setTextPaint(com.tencent.qqlivekid.view.charting.components.AxisBase axis) {
        mPaint.setStyle(Paint.Style.FILL);
        // The dash effect left over from drawing lines is cleared so text is not drawn with it.
        mPaint.setPathEffect(null);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTypeface(axis.getTypeface());
    }

    private void drawYAxis(Canvas canvas) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        // Grid lines and labels share the label values the axis computes, so each label sits on
        // its own grid line.
        float[] values = mAxisLeft.computeLabelValues();
        if (mAxisLeft.isDrawGridLinesEnabled()) {
            setLinePaint(mAxisLeft.getGridColor(), mAxisLeft.getGridLineWidth(), mAxisLeft.getGridDashPathEffect());
            for (float v : values) {
                float y = toPixelY(v);
                mPath.reset();
                mPath.moveTo(mContent.left, y);
                mPath.lineTo(mContent.right, y);
                canvas.drawPath(mPath, mPaint);
            }
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            setLinePaint(mAxisLeft.getAxisLineColor(), mAxisLeft.getAxisLineWidth(), mAxisLeft.getAxisLineDashPathEffect());
            mPath.reset();
            mPath.moveTo(mContent.left, mContent.top);
            mPath.lineTo(mContent.left, mContent.bottom);
            canvas.drawPath(mPath, mPaint);
        }
        setTextPaint(mAxisLeft);
        // Labels are right-aligned and end 2 dp plus the axis's x offset (in dp) left of the
        // content, inside the left margin.
        mPaint.setTextAlign(Paint.Align.RIGHT);
        float x = mContent.left - dp(mAxisLeft.getLabelXOffset()) - dp(2);
        for (float v : values) {
            // Moving the baseline down by a third of the text size roughly centres the label on
            // its grid line.
            canvas.drawText(mAxisLeft.getFormattedLabel(v), x, toPixelY(v) + mPaint.getTextSize() / 3, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        // Only the TOP and TOP_INSIDE positions move the axis to the content top. Any other
        // position puts it at the bottom.
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float axisY = top ? mContent.top : mContent.bottom;
        float[] values = mXAxis.computeLabelValues();
        if (mXAxis.isDrawGridLinesEnabled()) {
            setLinePaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis.getGridDashPathEffect());
            for (float v : values) {
                float x = toPixelX(v);
                mPath.reset();
                mPath.moveTo(x, mContent.top);
                mPath.lineTo(x, mContent.bottom);
                canvas.drawPath(mPath, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            setLinePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), mXAxis.getAxisLineDashPathEffect());
            mPath.reset();
            mPath.moveTo(mContent.left, axisY);
            mPath.lineTo(mContent.right, axisY);
            canvas.drawPath(mPath, mPaint);
        }
        setTextPaint(mXAxis);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Labels go 4 dp above a top axis. Below a bottom axis, the baseline is one text height
        // plus 4 dp down so the text clears the line.
        float textY = top ? axisY - dp(4) : axisY + mPaint.getTextSize() + dp(4);
        for (float v : values) {
            canvas.drawText(mXAxis.getFormattedLabel(v), toPixelX(v), textY, mPaint);
        }
    }

    /**
     * The path follows the entries in list order and uses the same phase-scaled y as the circles
     * and value labels.
     */
    private void buildLinePath(ILineDataSet set, List<Entry> values) {
        mPath.reset();
        Entry prev = null;
        for (Entry e : values) {
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY() * mPhaseY);
            if (prev == null) {
                mPath.moveTo(x, y);
            } else {
                float px = toPixelX(prev.getX());
                float py = toPixelY(prev.getY() * mPhaseY);
                if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = px + (x - px) / 2f;
                    // Both control points sit at the horizontal midpoint, which gives a flat
                    // tangent at every entry.
                    mPath.cubicTo(mid, py, mid, y, x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // The control points are moved inward from each end by intensity times the x
                    // gap. With intensity 0.2 from x 100 to 200 px they are at 120 and 180.
                    float dx = (x - px) * set.getCubicIntensity();
                    mPath.cubicTo(px + dx, py, x - dx, y, x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    // The step goes across at the previous height, then straight up or down to the
                    // new value.
                    mPath.lineTo(x, py);
                    mPath.lineTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            prev = e;
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<Entry> values = set.getValues();
        if (values == null || values.isEmpty()) {
            return;
        }
        // A fill needs at least two entries to enclose an area.
        if (set.isDrawFilledEnabled() && values.size() > 1) {
            buildLinePath(set, values);
            // The fill goes down to the formatter's y, or else to the left axis minimum, the
            // content bottom.
            float fillY = set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this) : mAxisLeft.getAxisMinimum();
            float baseline = toPixelY(fillY);
            // The line path is closed by dropping to the baseline under the last entry and running
            // back under the first.
            mPath.lineTo(toPixelX(values.get(values.size() - 1).getX()), baseline);
            mPath.lineTo(toPixelX(values.get(0).getX()), baseline);
            mPath.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(mPath);
                // The drawable spans the whole content area, and the clip cuts it to the filled
                // shape.
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                mPaint.setColor(set.getColor());
                // The fill uses the set's colour with the set's fill alpha, and full alpha is then
                // restored for the later drawing.
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(mPath, mPaint);
                mPaint.setAlpha(255);
            }
        }
        // The path is rebuilt because the fill step closed it down to the baseline.
        buildLinePath(set, values);
        setLinePaint(set.getColor(), set.getLineWidth(), null);
        canvas.drawPath(mPath, mPaint);
        if (set.isDrawCirclesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            for (Entry e : values) {
                // Circles sit on the same phase-scaled positions as the line, with a radius in dp.
                canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY() * mPhaseY), dp(set.getCircleRadius()), mPaint);
            }
        }
        // mData is non-null here because onDraw calls this only when data is set.
        if (mData.isDrawValuesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            mPaint.setTextSize(dp(mData.getValueTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : values) {
                // Each label shows the real y value, formatted by the left axis, 4 dp above the
                // point as drawn at the current phase.
                canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), toPixelX(e.getX()),
                        toPixelY(e.getY() * mPhaseY) - dp(4), mPaint);
            }
        }
    }
}

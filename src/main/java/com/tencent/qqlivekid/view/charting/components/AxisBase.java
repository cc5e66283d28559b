/*
 * Keeps an axis's settings and turns them into a range and label positions. calculate must run
 * before computeLabelValues, because it writes the minimum and maximum that computeLabelValues
 * reads: an end that was set by hand is kept, and otherwise the data's value is used. Labels are
 * formatted by the formatter when one is set, and otherwise as plain numbers.
 */
package com.tencent.qqlivekid.view.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.tencent.qqlivekid.view.charting.formatter.RadarValueFormatter;

/**
 * An axis: its range (set, or taken from the data), its labels and their formatter, its line and
 * its grid lines (either may be dashed).
 */
public abstract class AxisBase extends ComponentBase {
    /**
     * When this is null, labels are plain numbers and getRadarLabel gives null.
     */
    protected RadarValueFormatter mValueFormatter;
    /**
     * Kept between 2 and 25 by setLabelCount, so count − 1 is never zero in computeLabelValues.
     */
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mCenterAxisLabels;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected DashPathEffect mGridDashPathEffect;
    protected DashPathEffect mAxisLineDashPathEffect;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    public void setValueFormatter(RadarValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        if (mValueFormatter == null) {
            // Whole numbers lose their ".0": 3.0 gives "3", and 2.5 stays "2.5".
            return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
        }
        return mValueFormatter.getFormattedValue(value);
    }

    /** A radar spoke's label entry from the formatter, or null. */
    public com.tencent.qqlivekid.view.charting.data.AxisEntry getRadarLabel(float value) {
        return mValueFormatter == null ? null : mValueFormatter.getRadarFormattedValue(value);
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels evenly spread, rather than about count at round steps. */
    public void setLabelCount(int count, boolean force) {
        // Out-of-range counts are clamped: 1 becomes 2, and 30 becomes 25.
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setGranularity(float granularity) {
        // Setting a granularity also turns it on, and it then sets the smallest step
        // computeLabelValues may use.
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        // A space length of 0 or less clears the dash, so the line is drawn solid.
        mGridDashPathEffect = spaceLength > 0 ? new DashPathEffect(new float[]{lineLength, spaceLength}, phase) : null;
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void enableAxisLineDashedLine(float lineLength, float spaceLength, float phase) {
        mAxisLineDashPathEffect = spaceLength > 0 ? new DashPathEffect(new float[]{lineLength, spaceLength}, phase) : null;
    }

    public DashPathEffect getAxisLineDashPathEffect() {
        return mAxisLineDashPathEffect;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        // This only clears the flag; the next calculate takes the data's value again.
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Takes the data's range for each end that was not set. */
    public void calculate(float dataMin, float dataMax) {
        // With nothing set by hand and data from 0 to 87, the axis becomes 0 to 87.
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        // An empty or reversed range becomes one unit wide; data that is all 0 gives 0 to 1.
        if (max <= min) {
            max = min + 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** The values at which labels (and grid lines) go, from the minimum to the maximum. */
    public float[] computeLabelValues() {
        float range = mAxisMaximum - mAxisMinimum;
        float step;
        int count;
        // Forced labels always include both ends; a range of 100 with 6 labels gives a step of 20.
        if (mForceLabels) {
            count = mLabelCount;
            step = range / (count - 1);
        } else {
            // Rounds the step up to 1, 2 or 5 times a power of ten; a range of 87 with 6 labels
            // gives a raw step of 17.4, normalized 1.74, so the step is 20, and the labels are 0,
            // 20, 40, 60 and 80, the top label below the maximum.
            float rawStep = range / (mLabelCount - 1);
            if (mGranularityEnabled && rawStep < mGranularity) {
                // With granularity 1, a raw step of 0.2 becomes 1.
                rawStep = mGranularity;
            }
            double magnitude = Math.pow(10, Math.floor(Math.log10(rawStep)));
            double normalized = rawStep / magnitude;
            double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
            step = (float) (nice * magnitude);
            // The 1e-4 lets a quotient such as 4.99999 from float error still count the top label.
            count = (int) Math.floor(range / step + 1e-4) + 1;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            // Labels start at the minimum itself rather than at a multiple of the step; a minimum
            // of 3 with a step of 20 gives 3, 23 and so on.
            values[i] = mAxisMinimum + i * step;
        }
        return values;
    }
}

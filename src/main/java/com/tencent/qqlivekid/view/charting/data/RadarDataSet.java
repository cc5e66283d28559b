/*
 * Holds one radar polygon: its values and label, plus the colours, alpha, fill switch and line
 * width that IRadarDataSet exposes to the drawing side. The line and fill colours start out the
 * same but are set separately. The fill stays off until setDrawFilled(true).
 */
package com.tencent.qqlivekid.view.charting.data;

import android.graphics.Color;

import com.tencent.qqlivekid.view.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

/** The values of one radar polygon with its line and fill look. */
public class RadarDataSet implements IRadarDataSet {
    /**
     * The constructor replaces null with an empty list and the field is final, so getValues never
     * returns null. The caller's list is kept, not copied, so later changes to it show here.
     */
    private final List<RadarEntry> mValues;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private int mFillColor = Color.rgb(140, 234, 255);
    /**
     * Returned as stored; setFillAlpha does no range check.
     */
    private int mFillAlpha = 85;
    private boolean mDrawFilled;
    private float mLineWidth = 2.5f;
    private boolean mDrawHighlightCircle;
    private boolean mDrawHighlightIndicators = true;

    public RadarDataSet(List<RadarEntry> values, String label) {
        mValues = values == null ? new ArrayList<RadarEntry>() : values;
        mLabel = label;
    }

    @Override
    public List<RadarEntry> getValues() {
        return mValues;
    }

    /**
     * Not part of IRadarDataSet, so reading it needs a RadarDataSet reference.
     */
    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        mDrawHighlightCircle = enabled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }
}

/*
 * Holds one line series for a chart: its entries, label and drawing settings, read through
 * ILineDataSet by whatever draws it. Each setter stores its value as given, except that a null
 * entry list becomes an empty one and the cubic intensity is clamped. The four range getters scan
 * every entry on each call and return 0 when there are none.
 */
package com.tencent.qqlivekid.view.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.tencent.qqlivekid.view.charting.formatter.IFillFormatter;
import com.tencent.qqlivekid.view.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** A line of entries, drawn straight or as a curve, with optional circles and a filled area. */
public class LineDataSet implements ILineDataSet {
    /**
     * How consecutive points are joined; chosen with setMode, and a new set uses LINEAR.
     */
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    /**
     * This is the caller's list itself, not a copy, so entries added to it later count in the
     * range getters. It is never null after construction.
     */
    private List<Entry> mValues;
    private final String mLabel;
    private Mode mMode = Mode.LINEAR;
    /**
     * Only matters for the bezier modes, and setCubicIntensity keeps it within 0 to 1.
     */
    private float mCubicIntensity = 0.2f;
    private int mColor = Color.rgb(140, 234, 255);
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mCircleRadius = 4f;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;
    private int mFillAlpha = 85;
    private IFillFormatter mFillFormatter;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private boolean mDrawHorizontalHighlightIndicator = true;

    /**
     * A null list is replaced by an empty one, so the range getters can loop without a null check.
     * The label may be null.
     */
    public LineDataSet(List<Entry> values, String label) {
        mValues = values == null ? new ArrayList<Entry>() : values;
        mLabel = label;
    }

    public void setValues(List<Entry> values) {
        mValues = values == null ? new ArrayList<Entry>() : values;
    }

    @Override
    public List<Entry> getValues() {
        return mValues;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    /** Between 0.05 and 1; 0 draws the bezier as straight segments. */
    public void setCubicIntensity(float intensity) {
        // Clamps to 0..1: 1.5 becomes 1, -0.3 becomes 0, and 0.5 is kept.
        mCubicIntensity = Math.max(0f, Math.min(1f, intensity));
    }

    @Override
    public float getCubicIntensity() {
        return mCubicIntensity;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    @Override
    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        mFillFormatter = formatter;
    }

    @Override
    public IFillFormatter getFillFormatter() {
        return mFillFormatter;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    @Override
    public float getYMin() {
        // Starts at the largest float so the first entry always replaces it; entries with y = 3,
        // -1 and 5 give -1.
        float min = Float.MAX_VALUE;
        for (Entry e : mValues) {
            min = Math.min(min, e.getY());
        }
        // An empty set returns 0 rather than the untouched start value.
        return mValues.isEmpty() ? 0f : min;
    }

    @Override
    public float getYMax() {
        // Starts at -Float.MAX_VALUE, not Float.MIN_VALUE, because the latter is the smallest
        // positive float and would beat every negative y. Entries with y = -4 and -2 give -2.
        float max = -Float.MAX_VALUE;
        for (Entry e : mValues) {
            max = Math.max(max, e.getY());
        }
        return mValues.isEmpty() ? 0f : max;
    }

    /**
     * Runs the same scan as getYMin but over x. It is not part of ILineDataSet, so calling it
     * needs a LineDataSet reference.
     */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : mValues) {
            min = Math.min(min, e.getX());
        }
        return mValues.isEmpty() ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : mValues) {
            max = Math.max(max, e.getX());
        }
        return mValues.isEmpty() ? 0f : max;
    }
}

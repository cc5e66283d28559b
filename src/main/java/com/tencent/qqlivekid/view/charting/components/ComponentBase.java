package com.tencent.qqlivekid.view.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/** What every chart part shares: whether it is drawn, and its text look. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;
    protected Typeface mTypeface;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** In dp, as the chart draws it. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    /** Horizontal distance of the labels from where they belong, in dp. */
    public void setXOffset(float offset) {
        mXOffset = offset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    /** Vertical distance of the labels from where they belong, in dp. */
    public void setYOffset(float offset) {
        mYOffset = offset;
    }

    public float getYOffset() {
        return mYOffset;
    }
}

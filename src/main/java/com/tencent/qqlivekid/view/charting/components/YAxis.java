package com.tencent.qqlivekid.view.charting.components;

/** A vertical axis, on the left or the right of the chart. */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mDependency;
    private float mLabelXOffset;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }

    /** Moves the labels away from the axis line, in dp. */
    public void setLabelXOffset(float offset) {
        mLabelXOffset = offset;
    }

    public float getLabelXOffset() {
        return mLabelXOffset;
    }
}

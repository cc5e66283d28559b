package com.tencent.qqlivekid.fivedimension.view;

/**
 * The numbers from min to max, inclusive, for a WheelView. Each item is shown with the suffix
 * (for example "2019年"); getSelectValue gives the bare number.
 */
public class NumericWheelAdapter {
    private final int mMinValue;
    private final int mMaxValue;
    private String mSubfix = "";

    public NumericWheelAdapter(int minValue, int maxValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
    }

    public void setSubfix(String subfix) {
        mSubfix = subfix == null ? "" : subfix;
    }

    public int getItemsCount() {
        return Math.max(0, mMaxValue - mMinValue + 1);
    }

    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return (mMinValue + index) + mSubfix;
    }

    public String getSelectValue(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        return String.valueOf(mMinValue + index);
    }
}

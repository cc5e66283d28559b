/*
 * Holds a line chart's data sets and their value-text settings, and takes the X and Y ranges
 * across all sets. The Y range comes from each set's own minimum and maximum, while the X range
 * walks every entry. An empty list, or sets with no entries, give 0 instead of the sentinel start
 * values.
 */
package com.tencent.qqlivekid.view.charting.data;

import com.tencent.qqlivekid.view.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of a line chart, with whether and how their values are written on the chart. */
public class LineData {
    /**
     * Copied into an ArrayList, so the list can grow; getDataSets hands out this live list, and
     * changes made through it change this data.
     */
    private final List<ILineDataSet> mDataSets;
    private boolean mDrawValues = true;
    private float mValueTextSize = 10f;

    public LineData(ILineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        // An index out of range gives null, not an exception.
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    /** Nothing is cached from the sets, so a change to their values shows on the next draw. */
    public void notifyDataChanged() {
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            min = Math.min(min, set.getYMin());
        }
        // Without sets, 0 is returned instead of Float.MAX_VALUE.
        return mDataSets.isEmpty() ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            max = Math.max(max, set.getYMax());
        }
        return mDataSets.isEmpty() ? 0f : max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getX());
            }
        }
        // Float.MAX_VALUE still being here means no entries were found in any set.
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getX());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}

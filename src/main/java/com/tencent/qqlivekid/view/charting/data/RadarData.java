/*
 * Groups the radar chart's data sets with the shared settings for writing values on them. The
 * entry count and the highest value are worked out from the sets on every call, so changes to the
 * sets' lists show at once.
 */
package com.tencent.qqlivekid.view.charting.data;

import android.graphics.Color;

import com.tencent.qqlivekid.view.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

/** The polygons of a radar chart, with whether and how their values are written. */
public class RadarData {
    private final List<IRadarDataSet> mDataSets;
    private boolean mDrawValues = true;
    private float mValueTextSize = 10f;
    private int mValueTextColor = Color.BLACK;

    public RadarData(List<IRadarDataSet> dataSets) {
        // A null list becomes an empty one, and both scans below then return 0.
        mDataSets = dataSets == null ? new ArrayList<IRadarDataSet>() : dataSets;
    }

    public List<IRadarDataSet> getDataSets() {
        return mDataSets;
    }

    /** The number of spokes: the size of the largest set. */
    public int getEntryCount() {
        // Sets of 5 and 6 values give 6 spokes; no sets give 0.
        int count = 0;
        for (IRadarDataSet set : mDataSets) {
            count = Math.max(count, set.getValues().size());
        }
        return count;
    }

    public float getYMax() {
        // Starts at 0, so the result is never below 0: sets whose values are all negative, such as
        // -2 and -5, give 0.
        float max = 0f;
        for (IRadarDataSet set : mDataSets) {
            for (RadarEntry e : set.getValues()) {
                max = Math.max(max, e.getY());
            }
        }
        return max;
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

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }
}

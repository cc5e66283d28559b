package com.tencent.qqlivekid.view.charting.formatter;

import com.tencent.qqlivekid.view.charting.data.AxisEntry;

/**
 * Turns an axis or data value into its label: text for the line chart's axes, or for a radar
 * chart's spokes an AxisEntry (name, icon and colour). By default the value as it prints, and no
 * entry.
 */
public class RadarValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public AxisEntry getRadarFormattedValue(float value) {
        return null;
    }
}

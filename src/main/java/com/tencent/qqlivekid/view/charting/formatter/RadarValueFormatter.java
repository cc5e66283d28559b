package com.tencent.qqlivekid.view.charting.formatter;

/** Turns an axis or data value into its label; by default the value as it prints. */
public class RadarValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

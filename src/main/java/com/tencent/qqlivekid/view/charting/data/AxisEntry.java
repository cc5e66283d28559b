package com.tencent.qqlivekid.view.charting.data;

/** The label of one radar spoke: its key, its name and the icon and colour it is drawn with. */
public class AxisEntry {
    public final String key;
    public final String name;
    public final int iconRes;
    public final int color;

    public AxisEntry(String key, String name, int iconRes, int color) {
        this.key = key;
        this.name = name;
        this.iconRes = iconRes;
        this.color = color;
    }
}

package com.tencent.qqlivekid.view.charting.data;

/** One value of a radar data set; its x is its spoke's index, given by its place in the set. */
public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}

package com.tencent.qqlivekid.view.charting.utils;

/** A width and a height in pixels. */
public class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}

package com.tencent.qqlivekid.view.charting.interfaces.datasets;

import com.tencent.qqlivekid.view.charting.data.RadarEntry;

import java.util.List;

/** A polygon of values on a radar chart, one per spoke, and how it is drawn. */
public interface IRadarDataSet {
    List<RadarEntry> getValues();

    int getColor();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawFilledEnabled();

    float getLineWidth();
}

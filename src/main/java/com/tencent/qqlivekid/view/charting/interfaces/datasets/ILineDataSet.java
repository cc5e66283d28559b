/*
 * The read-only view of a line series that drawing code and fill formatters use. LineDataSet
 * implements it, and LineDataSet's setters are not part of this interface.
 */
package com.tencent.qqlivekid.view.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.tencent.qqlivekid.view.charting.data.Entry;
import com.tencent.qqlivekid.view.charting.data.LineDataSet;
import com.tencent.qqlivekid.view.charting.formatter.IFillFormatter;

import java.util.List;

/** A line of entries and how it is drawn. */
public interface ILineDataSet {
    List<Entry> getValues();

    String getLabel();

    LineDataSet.Mode getMode();

    float getCubicIntensity();

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillAlpha();

    IFillFormatter getFillFormatter();

    /**
     * LineDataSet returns 0 for both when it has no entries.
     */
    float getYMin();

    float getYMax();
}

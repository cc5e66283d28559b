package com.tencent.qqlivekid.view.charting.formatter;

import com.tencent.qqlivekid.view.charting.interfaces.dataprovider.LineDataProvider;
import com.tencent.qqlivekid.view.charting.interfaces.datasets.ILineDataSet;

/** The Y value down (or up) to which a data set's filled area reaches. */
public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}

package com.tencent.qqlivekid.view.charting.interfaces.dataprovider;

import com.tencent.qqlivekid.view.charting.components.YAxis;
import com.tencent.qqlivekid.view.charting.data.LineData;

/** A chart that draws line data, as fill formatters see it. */
public interface LineDataProvider {
    LineData getLineData();

    YAxis getAxisLeft();
}

/*
 * Declares what a feed ad layout config exposes: three int type values and one params object per
 * section (top, poster, bottom, whole feed, mask end and remarketing). The configs fill these
 * section objects, and callers read them back through the getters.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedUiParams;

/**
 * 信息流布局配置接口
 */
public interface IFeedLayoutConfig {

    /**
     * 提供不同平台Feed广告不同样式布局配置
     * 若只对某个平台的某个布局样式单独进行调整，可按需重写对应方法.
     */

    int getAdFeedType();

    int getAdFeedDataType();

    int getUiSizeType();

    QAdFeedBottomUiParams getBottomUIParams();

    QAdFeedPosterUiParams getPosterUIParams();

    QAdFeedTopUiParams getTopUIParams();

    QAdFeedUiParams getFeedUIParams();

    /**
     * Mask end and remarketing params are returned only as the base type, although the shown
     * configs place QAdMaskEndUiParams and QAdFeedRemarktingUiParams objects behind them.
     */
    QAdFeedBaseUiParams getMaskEndUIParams();

    QAdFeedBaseUiParams getRemarktingUIParams();
}

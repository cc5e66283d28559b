/*
 * Builds the feed and bottom params for this layout. The feed section uses "WF" margins on the
 * left and right and "H3" margins on the top and bottom, with no split view, all sized by the UI
 * size type. The bottom section is built from scratch rather than changed from the parent's.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 详情页巨屏图片播放态的配置
 *
 */
public class FeedDetailTitbitsLIRTHugeLayoutConfig extends RegularLayoutConfig {

    /**
     * Passes 1 as the UI size type when none is given.
     */
    public FeedDetailTitbitsLIRTHugeLayoutConfig(Context context, int feedStyle, int adFeedDataType) {
        super(context, feedStyle, adFeedDataType, 1);
    }

    public FeedDetailTitbitsLIRTHugeLayoutConfig(Context context, int feedStyle, int adFeedDataType, int uiSize) {
        super(context, feedStyle, adFeedDataType, uiSize);
    }

    /**
     * Sets margins here, where FeedDetailTitbitsLIRTLayoutConfig sets paddings with the same dimen
     * keys.
     */
    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setShowSplitView(false);
        mQAdFeedUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdFeedUiParams.setMarginBottom(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
    }

    /**
     * View position 4; the left margin is twice the "W2" dimen; a 16 dp gap below the action
     * button, converted to px; an "H1" gap below the title; at most 2 title lines; the
     * subtitle-invisible flag set to true.
     */
    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(4);
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("W2", getUiSizeType()) * 2);
        mQAdBottomUiParams.setSplitActionBtnLayoutBelow(QAdUIUtils.dip2px(16.f));
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
        mQAdBottomUiParams.setTitleMaxLine(2);
        mQAdBottomUiParams.setSubTitleInVisible(true);
    }

    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();
    }
}

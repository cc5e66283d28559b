/*
 * Sets feed margins from the "WF" and "H3" dimens and builds a bottom section with a two-line
 * title and the subtitle-invisible flag cleared. When the constructor's flag asks for it, the left
 * and right margins are zeroed after super returns.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 详情页超大图图集播放态的配置
 *
 */
public class FeedDetailTitbitsLIRTMaxLayoutConfig extends RegularLayoutConfig {

    /**
     * isNeedHorimargin true zeroes the left and right margins set by initFeedUIParams and keeps
     * the top and bottom margins. If the feed params are null, nothing changes.
     */
    public FeedDetailTitbitsLIRTMaxLayoutConfig(Context context, int feedStyle, int adFeedDataType, int uiSize, boolean isNeedHorimargin) {
        super(context, feedStyle, adFeedDataType, uiSize);

        if (isNeedHorimargin) {
            if (mQAdFeedUiParams != null) {
                mQAdFeedUiParams.setMarginLeft(0);
                mQAdFeedUiParams.setMarginRight(0);
            }
        }
    }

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
     * View position 4; the left margin is twice the "W2" dimen; a 9 dp gap below the action
     * button; an "H1" gap below the title; at most 2 lines; the subtitle-invisible flag cleared.
     */
    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(4);
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("W2", getUiSizeType()) * 2);
        mQAdBottomUiParams.setSplitActionBtnLayoutBelow(QAdUIUtils.dip2px(9.f));
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
        mQAdBottomUiParams.setTitleMaxLine(2);
        mQAdBottomUiParams.setSubTitleInVisible(false);
    }

    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();
    }
}

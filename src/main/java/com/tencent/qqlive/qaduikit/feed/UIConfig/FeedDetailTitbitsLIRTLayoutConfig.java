/*
 * Sets feed paddings from the "WF" and "H3" dimens and builds a bottom section with a two-line
 * title and a hidden subtitle. After the super constructor returns, resetUIParams uses the two
 * extra arguments. It can zero the horizontal padding and sets the feed width from the outer
 * poster width.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 详情页图集播放态的配置
 *
 */
public class FeedDetailTitbitsLIRTLayoutConfig extends RegularLayoutConfig {

    /**
     * posterOutWidth and isNeedHorimargin are used only after super returns, adjusting whatever
     * mQAdFeedUiParams holds at that point.
     */
    public FeedDetailTitbitsLIRTLayoutConfig(Context context, int feedStyle, int adFeedDataType, int uiSize, int posterOutWidth, boolean isNeedHorimargin) {
        super(context, feedStyle, adFeedDataType, uiSize);

        resetUIParams(posterOutWidth, isNeedHorimargin);
    }

    /**
     * When isNeedHorimargin is true, the left and right paddings are zeroed, while the top and
     * bottom paddings stay. The width is set whenever the feed params exist, whatever that flag
     * is.
     */
    private void resetUIParams(int outWidth, boolean isNeedHorimargin) {
        if (isNeedHorimargin) {
            if (mQAdFeedUiParams != null) {
                mQAdFeedUiParams.setPaddingLeft(0);
                mQAdFeedUiParams.setPaddingRight(0);
            }
        }

        if (mQAdFeedUiParams != null) {
            // The (int) cast drops any fractional part of the computed width.
            int width = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(), getUiSizeType(), outWidth);
            mQAdFeedUiParams.setWidth(width);
        }
    }

    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setShowSplitView(false);
        mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setPaddingTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdFeedUiParams.setPaddingBottom(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
    }

    /**
     * View position 4; the left margin is twice the "W2" dimen; an 8 dp gap below the action
     * button, converted to px; at most 2 title lines; the subtitle-invisible flag set to true. No
     * title gap is set here, unlike the Large and Huge configs.
     */
    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(4);
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("W2", getUiSizeType()) * 2);
        mQAdBottomUiParams.setSplitActionBtnLayoutBelow(QAdUIUtils.dip2px(8.f));
        mQAdBottomUiParams.setTitleMaxLine(2);
        mQAdBottomUiParams.setSubTitleInVisible(true);
    }


    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();
    }
}

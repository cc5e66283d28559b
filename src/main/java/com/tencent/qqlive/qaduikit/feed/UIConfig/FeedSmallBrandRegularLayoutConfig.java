/*
 * Configures the small card of the mini-program brand ad, the old mini-program style, on top of
 * the regular layout config. Bottom params are rebuilt with position 3, an H3 top margin, a
 * two-line title and the subtitle hidden. Feed params are rebuilt with WF side padding, H3 top and
 * bottom padding, and no split view. The parent's poster gets a 4dp rounded corner.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * @ClassName FeedSmallBrandRegularLayoutConfig
 * <p>
 * Feed-新小程序-小卡广告样式（旧小程序）
 */
public class FeedSmallBrandRegularLayoutConfig extends RegularLayoutConfig {

    public FeedSmallBrandRegularLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType) {
        super(context, adFeedType, uiSizeType, adFeedDataType);
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(16));
        mQAdBottomUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdBottomUiParams.setTitleMaxLine(2);
        mQAdBottomUiParams.setSubTitleInVisible(true);
    }

    @Override
    public void initFeedUIParams() {
        // Uses the same feed padding and hidden split view as the large brand card.
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setShowSplitView(false);
        mQAdFeedUiParams.setPaddingLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setPaddingRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setPaddingTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdFeedUiParams.setPaddingBottom(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        // No corner is applied when the parent leaves the poster params unset.
        if (mQAdPosterUiParams != null) {
            mQAdPosterUiParams.setHasRoundCorner(true);
            mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dpToPx(mContext, 4));
        }
    }
}

/*
 * Configures the large card of the new mini-program brand ad on top of the large layout config.
 * Its poster is sized from a cell width passed to the constructor instead of the screen. For that
 * reason the poster params are built in the constructor once that width is stored, and the usual
 * poster step does nothing. Bottom params are rebuilt with position 4, a doubled W2 left margin
 * and a two-line title. Feed params get WF side padding, H3 top and bottom padding, and no split
 * view.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * @ClassName FeedSmallBrandLargeLayoutConfig
 * <p>
 * Feed-新小程序-大卡广告样式
 */
public class FeedSmallBrandLargeLayoutConfig extends LargeLayoutConfig {

    /**
     * Width of the hosting cell, from which the poster width and height are derived.
     */
    private int mCellWidth;

    public FeedSmallBrandLargeLayoutConfig(Context context, int adFeedType, int uiSizeType,
                                           int adFeedDataType, int cellWidth) {
        super(context, adFeedType, uiSizeType, adFeedDataType);
        // Assigned before resetPosterUIParams because that method reads it. Calling the reset any
        // earlier would size the poster from the default 0.
        mCellWidth = cellWidth;
        resetPosterUIParams();
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedViewPostion(4);
        mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(16));
        // The left margin is twice the W2 dimension; for example, W2 = 8px gives 16px.
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("W2", getUiSizeType()) * 2);
        mQAdBottomUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdBottomUiParams.setSplitActionBtnLayoutBelow(QAdUIUtils.dip2px(16));
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
        mQAdBottomUiParams.setSubTitleInVisible(false);
        mQAdBottomUiParams.setTitleMaxLine(2);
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

    @Override
    public void initPosterUIParams() {
        // poster params are built in resetPosterUIParams once mCellWidth is known
    }

    private void resetPosterUIParams() {
        // Uses mCellWidth where the regular configs pass the screen width. The cast drops any
        // fraction, so for example 331.7 becomes 331.
        final int targetWidth = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(),
                getUiSizeType(), mCellWidth);
        mQAdPosterUiParams = new QAdFeedPosterUiParams();
        mQAdPosterUiParams.setUiSizeType(getUiSizeType());
        mQAdPosterUiParams.setAdFeedDataType(getAdFeedType());
        mQAdPosterUiParams.setAdFeedViewPostion(2);
        mQAdPosterUiParams.setWidth(targetWidth);
        // Height is derived from the same truncated width that is stored as the poster width, so
        // the two stay consistent.
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(targetWidth, getAdFeedType(), getUiSizeType()));
        // The play icon flag follows isVideoType for the data type.
        mQAdPosterUiParams.setHasPlayIcon(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
    }
}

/*
 * Builds the feed, bottom and poster params for this layout. The poster params are built from a
 * cell width passed to the constructor. The feed section gets only the UI size type and an "H3"
 * top margin. The bottom section uses view position 3, a two-line title and a hidden subtitle.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;

/**
 * 详情页图集暂停态的配置
 *
 */
public class FeedDetailTitbitsTIBTLayoutConfig extends RegularLayoutConfig {

    /**
     * Assigned only after super returns, so no init hook can read it; this is why the poster
     * params are built afterwards.
     */
    private final int mCellWidth;

    public FeedDetailTitbitsTIBTLayoutConfig(Context context, int feedStyle, int adFeedDataType, int uiSize, int cellWidth) {
        super(context, feedStyle, adFeedDataType, uiSize);
        mCellWidth = cellWidth;

        resetPosterUIParams();
    }

    /**
     * Replaces any poster params already in the field. The height is derived from the cell width,
     * the feed type and the UI size. The play icon is shown only when QAdFeedUIHelper.isVideoType
     * accepts the data type.
     */
    private void resetPosterUIParams() {
        int width = mCellWidth;

        mQAdPosterUiParams = new QAdFeedPosterUiParams();
        mQAdPosterUiParams.setUiSizeType(getUiSizeType());
        mQAdPosterUiParams.setAdFeedDataType(getAdFeedDataType());
        mQAdPosterUiParams.setAdFeedViewPostion(2);
        mQAdPosterUiParams.setWidth(width);
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(width,getAdFeedType(),getUiSizeType()));
        mQAdPosterUiParams.setHasPlayIcon(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
    }


    /**
     * Only the top margin is set; the other feed margins and paddings keep the QAdFeedUiParams
     * defaults.
     */
    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setUiSizeType(getUiSizeType());
        mQAdFeedUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
    }

    /**
     * Unlike the LIRT configs, no margins or gaps are set here, and the view position is 3.
     */
    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        mQAdBottomUiParams.setSubTitleInVisible(true);
        mQAdBottomUiParams.setTitleMaxLine(2);
    }

}

/*
 * Builds the UI parameter objects for each region of the regular-size feed ad layout, setting
 * fewer values than LargeLayoutConfig. Each init method replaces the matching inherited params
 * field and fills it from QAdFeedUIHelper dimension keys for the current UI size type. No feed
 * style is set on any region, so that base field stays 0. The bottom region uses view position 3
 * where the large layout uses 4.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedRemarktingUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 普通尺寸 UI 配置类
 */
public class RegularLayoutConfig extends FeedBaseLayoutConfig {

    public RegularLayoutConfig(Context context, int adDataType, int originSizeType, int adStyle) {
        super(context, adDataType, originSizeType, adStyle);
    }

    /**
     * Convenience constructor that fixes adStyle to 1 and delegates to the four-argument form.
     */
    public RegularLayoutConfig(Context context, int adDataType, int originSizeType) {
        this(context, adDataType, originSizeType, 1);
    }

    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setUiSizeType(getUiSizeType());
        // Only the top margin is set, so the other margins and the split-view flag keep their
        // defaults of 0 and false.
        mQAdFeedUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H2", getUiSizeType()));
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        // The bottom region gets top, left and right margins here, unlike the large layout, which
        // sets only the left one.
        mQAdBottomUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF",getUiSizeType()));
        mQAdBottomUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF",getUiSizeType()));
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1",getUiSizeType()));
    }

    @Override
    public void initTopUIParams() {
        mQAdTopUiParams = new QAdFeedTopUiParams();
        mQAdTopUiParams.setUiSizeType(getUiSizeType());
        mQAdTopUiParams.setAdFeedViewPostion(0);
    }

    @Override
    void initPosterUIParams() {
        int windoWidth = QAdUIUtils.getWindowScreenWidth(mContext);

        // Same width path as the large layout: the helper returns a float width, which is
        // truncated to int before the height is derived from it.
        int posterWidth = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(),getUiSizeType(),windoWidth);

        mQAdPosterUiParams = new QAdFeedPosterUiParams();
        mQAdPosterUiParams.setUiSizeType(getUiSizeType());
        // The data type is stored on the poster params and also decides, through isVideoType,
        // whether the play-icon flag is set.
        mQAdPosterUiParams.setAdFeedDataType(getAdFeedDataType());
        mQAdPosterUiParams.setAdFeedViewPostion(2);
        mQAdPosterUiParams.setWidth(posterWidth);
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(posterWidth,getAdFeedType(),getUiSizeType()));
        mQAdPosterUiParams.setHasPlayIcon(QAdFeedUIHelper.isVideoType(getAdFeedDataType()));
    }

    @Override
    public void initRemarktingUIParams(){
        mQAdFeedRemarktingUiParams = new QAdFeedRemarktingUiParams();
        mQAdFeedRemarktingUiParams.setHasRoundCorner(false);
    }
}

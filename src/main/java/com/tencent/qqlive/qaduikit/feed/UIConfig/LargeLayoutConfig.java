/*
 * Builds the UI parameter objects for each region of the large feed ad layout: top, poster,
 * bottom, the whole feed item and remarketing. Each init method replaces the matching inherited
 * params field with a new object and fills it. Most values are dimensions that QAdFeedUIHelper
 * looks up by key for the current UI size type. The top, poster and bottom params all get feed
 * style 1, with view positions 0, 2 and 4. The poster method reads the window width through
 * mContext, so the context must be usable when it runs.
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

public class LargeLayoutConfig extends FeedBaseLayoutConfig {

    public LargeLayoutConfig(Context context, int adDataType, int originSizeType, int adStyle) {
        super(context, adDataType, originSizeType, adStyle);
    }

    @Override
    public void initBottomUIParams() {
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(1);
        mQAdBottomUiParams.setAdFeedViewPostion(4);
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF",getUiSizeType()));
        // Title and subtitle split spacings use different keys, H1 and H5, while the left margin
        // reuses the WF key from the feed item margins.
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1",getUiSizeType()));
        mQAdBottomUiParams.setSplitSubTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H5", getUiSizeType()));
    }

    @Override
    public void initFeedUIParams() {
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setUiSizeType(getUiSizeType());
        mQAdFeedUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H5",getUiSizeType()));
        mQAdFeedUiParams.setMarginBottom(QAdFeedUIHelper.getDimenWithUiStype("H5",getUiSizeType()));
        mQAdFeedUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF",getUiSizeType()));
        mQAdFeedUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF",getUiSizeType()));
        // Split views are switched on here, and the two split margins below use the same H5 key as
        // the outer top and bottom margins.
        mQAdFeedUiParams.setShowSplitView(true);
        mQAdFeedUiParams.setTopSplitViewMarginBottom(QAdFeedUIHelper.getDimenWithUiStype("H5",getUiSizeType()));
        mQAdFeedUiParams.setBottomSplitViewMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H5",getUiSizeType()));
    }

    @Override
    public void initPosterUIParams() {
        int windoWidth = QAdUIUtils.getWindowScreenWidth(mContext);
        // The helper returns a float width from the ad feed type, size type and screen width, and
        // the cast truncates it toward zero, so 359.7 becomes 359.
        float temPosterWidth = QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(), getUiSizeType(),windoWidth);
        int posterWidth = (int) temPosterWidth;
        mQAdPosterUiParams = new QAdFeedPosterUiParams();
        mQAdPosterUiParams.setUiSizeType(getUiSizeType());
        mQAdPosterUiParams.setAdFeedStyle(1);
        mQAdPosterUiParams.setAdFeedViewPostion(2);
        mQAdPosterUiParams.setHasRoundCorner(true);
        // The corner radius is 4 dp, converted to pixels for this context's display.
        mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dpToPx(mContext, 4));
        mQAdPosterUiParams.setWidth(posterWidth);
        // Height is computed from the truncated int width rather than the raw float, so the stored
        // height always matches the stored width.
        mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(posterWidth, getAdFeedType(),getUiSizeType()));
    }

    @Override
    public void initRemarktingUIParams(){
        mQAdFeedRemarktingUiParams = new QAdFeedRemarktingUiParams();
        // Remarketing keeps square corners; false is also the field's default, so this only states
        // it explicitly.
        mQAdFeedRemarktingUiParams.setHasRoundCorner(false);
    }

    @Override
    public void initTopUIParams() {
        mQAdTopUiParams = new QAdFeedTopUiParams();
        mQAdTopUiParams.setUiSizeType(getUiSizeType());
        mQAdTopUiParams.setAdFeedStyle(1);
        mQAdTopUiParams.setAdFeedViewPostion(0);
    }
}

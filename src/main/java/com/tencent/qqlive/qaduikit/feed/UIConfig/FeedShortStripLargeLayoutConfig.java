/*
 * Large variant of the short-drama strip style, built on the regular strip config. It keeps that
 * parent's bottom params and adds a 7dp gap below the title. It also turns the parent's poster
 * into a full-width one whose height comes from a strip-specific width for the current screen.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * @ClassName FeedShortStripLargeLayoutConfig
 * <p>
 * Feed-短剧条幅原生1-优化样式
 */
public class FeedShortStripLargeLayoutConfig extends FeedShortStripRegularLayoutConfig {

    public FeedShortStripLargeLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType) {
        super(context, adFeedType, uiSizeType, adFeedDataType);
    }

    @Override
    public void initBottomUIParams() {
        // The parent builds a new bottom params object, so the null check only matters if that
        // changes. This step just adds the 7dp title gap.
        super.initBottomUIParams();
        if (mQAdBottomUiParams != null) {
            mQAdBottomUiParams.setSplitTitleBelow(QAdUIUtils.dpToPx(mContext, 7));
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            final int screenWidth = QAdUIUtils.getWindowScreenWidth(mContext);
            // The height is derived from this strip width rather than the parent's, and it
            // overwrites the parent's height. The poster itself stretches to its container through
            // MATCH_PARENT.
            final int targetWidth = QAdFeedUIHelper.handleShortStripPosterWidth(screenWidth, getUiSizeType());
            mQAdPosterUiParams.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(
                    targetWidth, getAdFeedType(), getUiSizeType()));
        }
    }
}

/*
 * Configures the short-drama ad style of the feed on top of the regular layout config. The bottom
 * section is rebuilt with a 16dp top margin, WF side margins and its title hidden. The poster
 * inherited from the parent is flagged to show a mask title.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * @ClassName FeedShortAdRegularLayoutConfig
 * <p>
 * Feed-短剧广告样式
 */
public class FeedShortAdRegularLayoutConfig extends RegularLayoutConfig {

    public FeedShortAdRegularLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType) {
        super(context, adFeedType, uiSizeType, adFeedDataType);
    }

    @Override
    public void initBottomUIParams() {
        // This is a fresh object, so no parent bottom settings survive. Unlike the strip styles,
        // no feed style is set on it.
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(16));
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdBottomUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdBottomUiParams.setTitleInVisible(true);
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        if (mQAdPosterUiParams != null) {
            // Runs only when the parent produced poster params; otherwise the mask title flag is
            // never set.
            mQAdPosterUiParams.setHasMaskTitle(true);
        }
    }
}

/*
 * Keeps everything it inherits except the bottom section, where it clears the subtitle-invisible
 * flag and limits the title to one line.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;

/**
 * 详情页精品图集播放态的配置
 *
 */
public class FeedDetailLIRTAdvancedLayoutConfig extends FeedDetailTitbitsLIRTLayoutConfig {

    public FeedDetailLIRTAdvancedLayoutConfig(Context context, int feedStyle, int adFeedDataType, int uiSize, int posterOutWidth, boolean isNeedHorimargin) {
        super(context, feedStyle, adFeedDataType, uiSize, posterOutWidth, isNeedHorimargin);
    }

    /**
     * The parent hook runs first to build mQAdBottomUiParams; the null check skips the changes if
     * it was not built.
     */
    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();

        QAdFeedBottomUiParams bottomUiParams = mQAdBottomUiParams;
        if (bottomUiParams != null) {
            bottomUiParams.setSubTitleInVisible(false);
            mQAdBottomUiParams.setTitleMaxLine(1);
        }
    }
}

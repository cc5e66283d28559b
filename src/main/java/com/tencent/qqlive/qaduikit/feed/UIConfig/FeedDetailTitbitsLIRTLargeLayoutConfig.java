/*
 * Reuses the parent's feed section and changes only the bottom section: a wider gap below the
 * action button, a title gap, one title line and a visible subtitle.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 详情页大图图集播放态的配置
 *
 */
public class FeedDetailTitbitsLIRTLargeLayoutConfig extends FeedDetailTitbitsLIRTLayoutConfig {

    public FeedDetailTitbitsLIRTLargeLayoutConfig(Context context, int feedStyle, int adFeedDataType, int uiSize, int posterOutWidth, boolean isNeedHorimargin) {
        super(context, feedStyle, adFeedDataType, uiSize, posterOutWidth, isNeedHorimargin);
    }

    /**
     * Starts from the parent's bottom params (8 dp gap, 2 lines, subtitle-invisible true) and
     * overrides them: the action-button gap becomes 16 dp, an "H1" title gap is added, the title
     * is limited to 1 line and the subtitle-invisible flag is cleared.
     */
    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();

        QAdFeedBottomUiParams bottomUiParams = mQAdBottomUiParams;
        if (bottomUiParams != null) {
            bottomUiParams.setSplitActionBtnLayoutBelow(QAdUIUtils.dip2px(16.f));
            mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
            mQAdBottomUiParams.setTitleMaxLine(1);
            mQAdBottomUiParams.setSubTitleInVisible(false);
        }
    }
}

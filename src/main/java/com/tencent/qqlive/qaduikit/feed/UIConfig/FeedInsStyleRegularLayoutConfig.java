/*
 * Configures the ins style of the feed ad on top of the regular layout config by blanking the
 * bottom bar and removing ins tags. The parent's bottom params keep their object but have the
 * title, subtitle and more button hidden and all four margins zeroed. The poster step clears the
 * tag on both the poster and the mask end params. The top params are rebuilt with only the size
 * type and position 1.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdMaskEndUiParams;

/**
 * Feed信息流ins样式-布局配置
 */
public class FeedInsStyleRegularLayoutConfig extends RegularLayoutConfig {

    public FeedInsStyleRegularLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType) {
        super(context, adFeedType, uiSizeType, adFeedDataType);
    }

    @Override
    public void initBottomUIParams() {
        super.initBottomUIParams();
        // If the parent left the bottom params unset, nothing is hidden and no margins are zeroed.
        if (mQAdBottomUiParams != null) {
            mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
            //屏蔽底部所有内容
            mQAdBottomUiParams.setTitleInVisible(true);
            mQAdBottomUiParams.setSubTitleInVisible(true);
            mQAdBottomUiParams.setMoreBtnInvisible(true);
            mQAdBottomUiParams.setMarginTop(0);
            mQAdBottomUiParams.setMarginLeft(0);
            mQAdBottomUiParams.setMarginRight(0);
            mQAdBottomUiParams.setMarginBottom(0);
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        //移除InsTag样式
        if (mQAdPosterUiParams != null) {
            mQAdPosterUiParams.setHasInsTag(false);
        }
        // Mask end params are created here when absent, even though this is the poster step, so
        // the unconditional setHasInsTag below never dereferences null.
        if (mQAdMaskEndUiParams == null) {
            mQAdMaskEndUiParams = new QAdMaskEndUiParams();
        }
        mQAdMaskEndUiParams.setHasInsTag(false);
    }

    @Override
    public void initTopUIParams() {
        // Built without calling the parent, so no margins or feed style reach the top section.
        mQAdTopUiParams = new QAdFeedTopUiParams();
        mQAdTopUiParams.setUiSizeType(getUiSizeType());
        mQAdTopUiParams.setAdFeedViewPostion(1);
    }
}

/*
 * Configures the normal headline style of the news feed ad on top of the regular layout config.
 * Bottom params are rebuilt from scratch with WF side margins, an H1 gap below the title, a d16
 * bottom margin and the more button hidden. Poster params and newly created mask end params are
 * given the ins tag. The ins subclass calls into these methods and then undoes or enlarges parts
 * of the result.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;

/**
 * 资讯信息流头条-布局配置
 */
public class FeedHeadlineNormalStyleLayoutConfig extends RegularLayoutConfig {

    public FeedHeadlineNormalStyleLayoutConfig(Context context, int adFeedType, int uiSizeType) {
        // Defaults adFeedDataType to 1 for callers that do not pass one.
        this(context, adFeedType, uiSizeType, 1);
    }

    public FeedHeadlineNormalStyleLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType) {
        super(context, adFeedType, uiSizeType, adFeedDataType);
    }

    /**
     * 底部栏
     */
    @Override
    public void initBottomUIParams() {
        // This replaces whatever the parent built, so no regular-layout bottom settings carry
        // over. Position 3 and the style from getAdFeedType are set here explicitly.
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        mQAdBottomUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdBottomUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdBottomUiParams.setSplitTitleBelow(QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType()));
        mQAdBottomUiParams.setMarginBottom(mContext.getResources().getDimensionPixelOffset(R.dimen.d16));
        mQAdBottomUiParams.setMoreBtnInvisible(true);
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
    }

    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();
        // The ins tag is set only on params created here. If the parent already built mask end
        // params, their tag is left as the parent set it.
        if (mQAdMaskEndUiParams == null) {
            mQAdMaskEndUiParams = new QAdMaskEndUiParams();
            mQAdMaskEndUiParams.setHasInsTag(true);
        }
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        // Poster params come from the parent and may be null, in which case no tag is set.
        if (mQAdPosterUiParams != null) {
            mQAdPosterUiParams.setHasInsTag(true);
        }
    }
}

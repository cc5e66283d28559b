/*
 * Lays out the headline ins variant of the news feed ad by reusing the normal headline config and
 * adjusting three sections. The top params are built fresh, with pixel margins taken from d08 and
 * d12. The bottom params start from the parent's object and get a larger, summed bottom margin.
 * The mask end params have the ins tag switched off, while the poster params are inherited
 * unchanged and so keep the ins tag the parent sets.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;

/**
 * 资讯信息流头条ins样式-布局配置
 */
public class FeedHeadlineInsStyleLayoutConfig extends FeedHeadlineNormalStyleLayoutConfig {

    /**
     * The three-argument form reaches the parent's three-argument constructor, which fills
     * adFeedDataType with 1.
     */
    public FeedHeadlineInsStyleLayoutConfig(Context context, int adFeedType, int uiSizeType) {
        super(context, adFeedType, uiSizeType);
    }

    public FeedHeadlineInsStyleLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType) {
        super(context, adFeedType, uiSizeType, adFeedDataType);
    }


    @Override
    public void initTopUIParams() {
        mQAdTopUiParams = new QAdFeedTopUiParams();
        mQAdTopUiParams.setUiSizeType(getUiSizeType());
        mQAdTopUiParams.setAdFeedViewPostion(1);
        mQAdTopUiParams.setMarginTop(mContext.getResources().getDimensionPixelOffset(R.dimen.d08));
        mQAdTopUiParams.setMarginBottom(mContext.getResources().getDimensionPixelOffset(R.dimen.d12));
    }

    @Override
    public void initBottomUIParams() {
        // This must run first, because the parent creates mQAdBottomUiParams. The lines below read
        // that object without a null check and replace its d16 bottom margin.
        super.initBottomUIParams();
        QAdFeedBottomUiParams qAdBottomUiParams = mQAdBottomUiParams;
        final int marginTopAdUi1 = mContext.getResources().getDimensionPixelOffset(R.dimen.d10);
        final int h1Dimen = QAdFeedUIHelper.getDimenWithUiStype("H1", getUiSizeType());
        final int h3Dimen = QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType());

        // Sums the three gaps in pixels. For example, d10 = 10, H1 = 6 and H3 = 12 give a bottom
        // margin of 28.
        int marginBottom = marginTopAdUi1 + h1Dimen + h3Dimen;
        qAdBottomUiParams.setMarginBottom(marginBottom);
    }

    @Override
    public void initMaskEndUIParams() {
        super.initMaskEndUIParams();
        if (mQAdMaskEndUiParams != null) {
            // After the parent's step the mask end params always exist, so clearing the tag here
            // leaves this style without it.
            mQAdMaskEndUiParams.setHasInsTag(false);
        }
    }

}

/*
 * Configures the regular short-drama strip style of the feed ad, rebuilding most sections instead
 * of inheriting them. Top params get a 12dp bottom margin and bottom params a 12dp top margin,
 * each with the feed style and positions 1 and 3. Feed params get an H3 top margin and WF side
 * margins, and the mask end, poster and remarketing params share a 4dp rounded corner. Only the
 * poster step starts from the parent's result; the large subclass then widens that poster.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedRemarktingUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * @ClassName FeedShortStripRegularLayoutConfig
 * <p>
 * Feed-短剧条幅原生1-优化样式
 */
public class FeedShortStripRegularLayoutConfig extends RegularLayoutConfig {

    public FeedShortStripRegularLayoutConfig(Context context, int adFeedType, int uiSizeType) {
        super(context, adFeedType, uiSizeType);
    }

    /**
     * This package-private four-argument form is reached from the large subclass and passes
     * adFeedDataType through. Public callers use the three-argument form instead.
     */
    FeedShortStripRegularLayoutConfig(Context context, int adFeedType, int uiSizeType, int adFeedDataType) {
        super(context, adFeedType, uiSizeType, adFeedDataType);
    }

    @Override
    public void initBottomUIParams() {
        // The title is hidden and no side margins are set. The large subclass adds its title gap
        // to this object after calling here.
        mQAdBottomUiParams = new QAdFeedBottomUiParams();
        mQAdBottomUiParams.setUiSizeType(getUiSizeType());
        mQAdBottomUiParams.setAdFeedStyle(getAdFeedType());
        mQAdBottomUiParams.setAdFeedViewPostion(3);
        mQAdBottomUiParams.setMarginTop(QAdUIUtils.dip2px(12));
        mQAdBottomUiParams.setTitleInVisible(true);
    }

    @Override
    public void initFeedUIParams() {
        // Margins come from the size-type dimension table, so they change with uiSizeType rather
        // than being fixed dp.
        mQAdFeedUiParams = new QAdFeedUiParams();
        mQAdFeedUiParams.setUiSizeType(getUiSizeType());
        mQAdFeedUiParams.setMarginTop(QAdFeedUIHelper.getDimenWithUiStype("H3", getUiSizeType()));
        mQAdFeedUiParams.setMarginLeft(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
        mQAdFeedUiParams.setMarginRight(QAdFeedUIHelper.getDimenWithUiStype("WF", getUiSizeType()));
    }

    @Override
    public void initMaskEndUIParams() {
        // Built fresh, without the parent's mask end settings. The 4dp radius matches the poster
        // and remarketing corners.
        mQAdMaskEndUiParams = new QAdMaskEndUiParams();
        mQAdMaskEndUiParams.setAdFeedStyle(getAdFeedType());
        mQAdMaskEndUiParams.setRoundRadius(QAdUIUtils.dpToPx(mContext, 4));
        mQAdMaskEndUiParams.setHasRoundCorner(true);
    }

    @Override
    public void initPosterUIParams() {
        super.initPosterUIParams();
        // When the parent leaves no poster params, none of the corner or height settings apply.
        if (mQAdPosterUiParams != null) {
            final int screenWidth = QAdUIUtils.getWindowScreenWidth(mContext);
            // This width is computed only to derive the height. It is cut to an int and never
            // written to the poster, whose width stays as the parent set it.
            final int initWidth = (int) QAdFeedUIHelper.handlePosterWidthFromUISize(getAdFeedType(), getUiSizeType(), screenWidth);
            mQAdPosterUiParams.setAdFeedStyle(getAdFeedType());
            mQAdPosterUiParams.setHasRoundCorner(true);
            mQAdPosterUiParams.setRoundRadius(QAdUIUtils.dpToPx(mContext, 4));
            mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(
                    initWidth, getAdFeedType(), getUiSizeType()));
        }
    }

    @Override
    public void initRemarktingUIParams() {
        // Replaces any parent remarketing params with a new set rounded at 4dp.
        mQAdFeedRemarktingUiParams = new QAdFeedRemarktingUiParams();
        mQAdFeedRemarktingUiParams.setHasRoundCorner(true);
        mQAdFeedRemarktingUiParams.setRadius(QAdUIUtils.dpToPx(mContext, 4));
    }

    @Override
    public void initTopUIParams() {
        mQAdTopUiParams = new QAdFeedTopUiParams();
        mQAdTopUiParams.setUiSizeType(getUiSizeType());
        mQAdTopUiParams.setAdFeedStyle(getAdFeedType());
        mQAdTopUiParams.setAdFeedViewPostion(1);
        mQAdTopUiParams.setMarginBottom(QAdUIUtils.dip2px(12));
    }
}

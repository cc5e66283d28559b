/*
 * Holds the layout params of each section (feed, top, poster, bottom, remarkting, mask end) for
 * one feed style, data type and UI size, and returns them through the IFeedLayoutConfig getters.
 * The constructor stores the three ints first and then runs six init hooks in a fixed order. Every
 * hook here is empty, so each params getter returns null unless a subclass overrides the hook that
 * fills that field. Hooks can read the ints through the getters because the ints are stored before
 * any hook runs.
 */
package com.tencent.qqlive.qaduikit.feed.UIConfig;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedRemarktingUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdMaskEndUiParams;

public class FeedBaseLayoutConfig implements IFeedLayoutConfig {

    static final int POSTER_ROUND_RADIUS = 4;

    Context mContext = null;

    /**
     * Package-private so that subclass hooks in this package can assign them directly.
     */
    QAdFeedUiParams mQAdFeedUiParams = null;
    QAdFeedPosterUiParams mQAdPosterUiParams = null;
    QAdFeedBottomUiParams mQAdBottomUiParams = null;
    QAdFeedTopUiParams mQAdTopUiParams = null;
    QAdFeedRemarktingUiParams mQAdFeedRemarktingUiParams = null;
    QAdMaskEndUiParams mQAdMaskEndUiParams = null;

    private int mAdFeedStyle;

    private int mUiSizeType;

    private int mAdFeedDataType;

    /**
     * The hooks are called from this constructor, so an override runs before the subclass's own
     * field initializers and constructor body. It therefore cannot see values the subclass stores
     * later, and such values have to be applied after super returns.
     */
    FeedBaseLayoutConfig(Context context, int feedStyle, int adFeedDataType, int uiSize) {
        mContext = context;
        mAdFeedStyle = feedStyle;
        mUiSizeType = uiSize;
        mAdFeedDataType = adFeedDataType;

        initFeedUIParams();
        initTopUIParams();
        initPosterUIParams();
        initBottomUIParams();
        initRemarktingUIParams();
        initMaskEndUIParams();
    }

    @Override
    public int getAdFeedDataType() {
        return mAdFeedDataType;
    }

    @Override
    public int getAdFeedType() {
        return mAdFeedStyle;
    }

    @Override
    public QAdFeedBottomUiParams getBottomUIParams() {
        return mQAdBottomUiParams;
    }

    @Override
    public QAdFeedUiParams getFeedUIParams() {
        return mQAdFeedUiParams;
    }

    @Override
    public QAdFeedBaseUiParams getMaskEndUIParams() {
        return mQAdMaskEndUiParams;
    }

    @Override
    public QAdFeedPosterUiParams getPosterUIParams() {
        return mQAdPosterUiParams;
    }

    @Override
    public QAdFeedTopUiParams getTopUIParams() {
        return mQAdTopUiParams;
    }

    @Override
    public int getUiSizeType() {
        return mUiSizeType;
    }

    @Override
    public QAdFeedRemarktingUiParams getRemarktingUIParams() {
        return mQAdFeedRemarktingUiParams;
    }

    /**
     * Default hooks do nothing and leave their fields null.
     */
    void initFeedUIParams() {

    }

    void initTopUIParams() {

    }

    void initPosterUIParams() {

    }

    void initBottomUIParams() {

    }

    void initRemarktingUIParams() {

    }

    void initMaskEndUIParams() {

    }
}

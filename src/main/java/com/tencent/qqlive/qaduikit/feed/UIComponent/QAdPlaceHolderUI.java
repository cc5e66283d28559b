/*
 * Shows a data-less placeholder cell in the ad feed. The placeholder has a skin background and a
 * bottom divider line. The constructor inflates the layout and keeps the divider reference.
 * initLayoutType then shows or hides the divider according to the feed style. Clicks on the whole
 * cell go to the feed listener.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdPlaceHolderUI extends QAdFeedBaseUI {

    private View mAdPlaceholderBottomLine;

    public QAdPlaceHolderUI(Context context) {
        this(context, null);
    }

    public QAdPlaceHolderUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdPlaceHolderUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is inflated here in the constructor, so the divider reference exists before
        // initLayoutType can run.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_place_holder_view, this);
        setBackground(getResources().getDrawable(R.drawable.skin_cbg_bg));
        setId(R.id.ad_feed_placeholder_layout);
        mAdPlaceholderBottomLine = findViewById(R.id.ad_place_holder_bottom_line);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener clickListener) {
        super.initFeedClickListener(clickListener);
        // The placeholder has no child targets, so only the root forwards clicks.
        setViewOnClickListener(this);
    }

    @Override
    public void initLayoutType(QAdFeedBaseUiParams uiParams) {
        super.initLayoutType(uiParams);
        // The superclass still handles the params first. Null params or a missing divider leave
        // the divider's visibility unchanged.
        if (uiParams == null || mAdPlaceholderBottomLine == null) {
            return;
        }
        int feedStyle = uiParams.getAdFeedStyle();
        //只有样式16显示底部分割线
        if (feedStyle == 16) {
            mAdPlaceholderBottomLine.setVisibility(VISIBLE);
        } else {
            mAdPlaceholderBottomLine.setVisibility(GONE);
        }
    }

    @Override
    public void setData(IQAdItem adModel) {
        // place holder not need set data
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        super.setSkinType(skinType);
        // The background is loaded again after the base class applies the skin, so it is not left
        // as the drawable loaded at construction.
        setBackground(getResources().getDrawable(R.drawable.skin_cbg_bg));
    }
}

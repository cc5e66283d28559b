/*
 * Shows the ad title above the feed content in a single TextView. The constructor inflates the
 * layout and finds the title view. initLayoutType, given QAdFeedTopUiParams, chooses either one
 * line or up to MAX_LINE lines, then copies the top and bottom margins into this view's current
 * FrameLayout parameters. setData only sets the title text.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.model.QAdTitleItem;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdFeedTitleTopUI extends QAdFeedBaseUI<QAdTitleItem> {
    /**
     * Line limit for the large style, which is used when the size type is anything other than 1.
     */
    private static final int MAX_LINE = 2;
    protected TextView mAdTopTitleView;

    public QAdFeedTitleTopUI(Context context) {
        this(context, null);
    }

    public QAdFeedTitleTopUI(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedTitleTopUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void setData( QAdTitleItem itemData) {
        if (itemData == null) {
            return;
        }
        if (mAdTopTitleView != null) {
            mAdTopTitleView.setText(itemData.title);
        }
    }

    @Override
    public void initLayoutType( QAdFeedBaseUiParams layoutParams) {
        if (layoutParams instanceof QAdFeedTopUiParams) {
            // 尺寸类型为 1 时单行显示 title，否则最多显示 MAX_LINE 行
            if (layoutParams.getUiSizeType() == 1) {
                initRegularStyle();
            } else {
                initLargeStyle();
            }
            // initMargin runs only inside this instanceof check, so its cast to QAdFeedTopUiParams
            // always succeeds here.
            initMargin(layoutParams);
        }
    }

    @Override
    public void initOnTouchListener( View.OnTouchListener onTouchListener) {
        super.initOnTouchListener(onTouchListener);
        setViewOnTouchListener(mAdTopTitleView);
    }

    @Override
    public void initFeedClickListener( OnFeedClickListener adFeedClickListener) {
        super.initFeedClickListener(adFeedClickListener);
        setViewOnClickListener(mAdTopTitleView, this);
    }

    protected void initView( Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_title_top_view, this);
        setId(R.id.ad_top_title_root);
        mAdTopTitleView = (TextView) findViewById(R.id.ad_top_title);
    }

    private void initLargeStyle() {
        if (mAdTopTitleView != null) {
            // setSingleLine(false) must come before setMaxLines, because turning single-line off
            // afterwards would clear the line limit.
            mAdTopTitleView.setSingleLine(false);
            mAdTopTitleView.setMaxLines(MAX_LINE);
        }
    }

    private void initRegularStyle() {
        if (mAdTopTitleView != null) {
            mAdTopTitleView.setSingleLine(true);
        }
    }

    private void initMargin( QAdFeedBaseUiParams layoutParams) {
        QAdFeedTopUiParams uiParams = (QAdFeedTopUiParams) layoutParams;
        // The margins are written only when this view already has layout params, that is, after it
        // has been added to a parent. The cast requires that parent to be a FrameLayout, or a
        // ClassCastException is thrown.
        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        if (rootParams == null || uiParams == null) {
            return;
        }
        rootParams.topMargin = uiParams.getMarginTop();
        rootParams.bottomMargin = uiParams.getMarginBottom();
    }
}

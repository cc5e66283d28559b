/*
 * Builds a landing-page title bar in code; init must be called after construction, since the
 * constructor only stores the context and every view field stays null until initDefault runs.
 * initDefault adds, to this RelativeLayout itself, a bottom divider, a zero-width bottom loading
 * strip, a left exit icon in its own container, a centred single-line title, and a hidden right
 * refresh/share icon with a hidden back icon laid out to its left. Sizes are dp values multiplied
 * by AdCoreUtils.sDensity, icons are drawn from asset images, and the getters return the created
 * views.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * 落地页titlebar的布局基类
 */
public class QADCommonLPTitleBar extends RelativeLayout {
    /**
     * Returned by getTitleBarHeightInDp; initDefault never applies it, so the bar's real height
     * comes from the layout params its parent gives it.
     */
    protected int mTitleBarHeightInDp = 45;
    protected RelativeLayout mTitleBar = null;
    protected ImageView mLoadingView = null;
    protected View mExitButton = null;
    protected View mExitView = null;
    protected TextView mTitleView = null;
    protected View mRefreshAndShareButton = null;
    protected View mBackButton = null;
    /**
     * Given to the refresh/share button so the back button can be placed with LEFT_OF it; it must
     * not clash with another child id in this layout.
     */
    protected static final int rightButtonId = 105;
    protected Context mContext;

    public QADCommonLPTitleBar(Context context) {
        super(context);
        mContext = context;
    }

    public View getRefreshAndShareButton() {
        return mRefreshAndShareButton;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getTitleBar() {
        return mTitleBar;
    }

    public ImageView getTitleBarLoadingView() {
        return mLoadingView;
    }

    public int getTitleBarHeightInDp() {
        return mTitleBarHeightInDp;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public View getExitButton() {
        return mExitButton;
    }

    public View getExitView() {
        return mExitView;
    }

    /**
     * Calling it twice adds a second set of children, since initDefault does not remove existing
     * ones.
     */
    public void init() {
        initDefault();
    }

    protected void initDefault() {
        // The bar is this view itself, so after init getTitleBar returns this.
        mTitleBar = this;
        mTitleBar.setBackgroundColor(0xFFFFFFFF);
        // 放到底部的分隔线
        {
            TextView divide = new TextView(mContext);
            // One dp high; with sDensity 3.0 that is 3 px, and the int cast truncates, e.g. 1.5
            // gives 1 px.
            LayoutParams lpDivide = new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (1.f * AdCoreUtils.sDensity));
            lpDivide.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            divide.setBackgroundColor(0x21000000);
            mTitleBar.addView(divide, lpDivide);
        }
        // 加载进度条
        {
            // loading view
            mLoadingView = new ImageView(mContext);
            mLoadingView.setBackgroundColor(0xFFFF7000);
            // Zero width means the orange strip shows nothing until its layout width is raised; at
            // density 2.0 it is 4 px high and shares the bottom edge with the divider, drawn over
            // it because it is added later.
            LayoutParams lpLoading = new LayoutParams(0,
                    (int) (2.f * AdCoreUtils.sDensity));
            lpLoading.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mTitleBar.addView(mLoadingView, lpLoading);
        }
        // exit
        {
            mExitButton = createImageButton("images/ad_close.png");
            // An unclickable ImageButton does not consume taps, so they are left to its container
            // mExitView, the view returned by getExitView.
            mExitButton.setClickable(false);
            int size = (int) (24 * AdCoreUtils.sDensity);
            LayoutParams lpInner = new LayoutParams(size, size);
            lpInner.addRule(RelativeLayout.CENTER_IN_PARENT);

            mExitView = new RelativeLayout(mContext);
            ((RelativeLayout) mExitView).addView(mExitButton, lpInner);

            // The container is the same 24 dp square as the icon, with a 24 dp left margin; at
            // density 2.0 that is a 48 px box starting 48 px from the left.
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size;
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mTitleBar.addView(mExitView, lp);
        }
        // 标题
        {
            FrameLayout containerView = new FrameLayout(mContext);
            mTitleView = new TextView(mContext);

            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            mTitleView.getPaint().setFakeBoldText(true);
            mTitleView.setSingleLine();
            mTitleView.setEllipsize(TruncateAt.END);
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setText("正在载入...");
            mTitleView.setTextColor(0xFF222222);
            FrameLayout.LayoutParams lpText = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lpText.gravity = Gravity.CENTER;
            containerView.addView(mTitleView, lpText);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // 88 dp on each side keeps the centred title clear of the exit icon on the left and
            // the icons on the right; longer titles are cut with an ellipsis at the end.
            lp.leftMargin = (int) (88 * AdCoreUtils.sDensity);
            lp.rightMargin = (int) (88 * AdCoreUtils.sDensity);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mTitleBar.addView(containerView, lp);
        }
        // share 默认隐藏
        {
            // share
            mRefreshAndShareButton = createImageButton("images/ad_refresh.png");
            // Set before adding so the LEFT_OF rule on the back button can find it.
            mRefreshAndShareButton.setId(rightButtonId);
            mRefreshAndShareButton.setVisibility(View.GONE);
            int size = (int) (24 * AdCoreUtils.sDensity);
            LayoutParams lp = new LayoutParams(size, size);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            // A right margin of one icon width mirrors the exit icon's left margin.
            lp.setMargins(0, 0, size, 0);
            mTitleBar.addView(mRefreshAndShareButton, lp);
        }
        // back 默认隐藏
        {
            mBackButton = createImageButton("images/ad_back.png");
            int size = (int) (24 * AdCoreUtils.sDensity);
            LayoutParams lpInner = new LayoutParams(size, size);
            lpInner.addRule(RelativeLayout.CENTER_VERTICAL);
            // Placed directly left of the refresh/share icon, with a one-icon left margin.
            lpInner.addRule(RelativeLayout.LEFT_OF, rightButtonId);
            lpInner.setMargins(size, 0, 0, 0);
            mTitleBar.addView(mBackButton, lpInner);
            mBackButton.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null path leaves a plain transparent background; otherwise the asset drawable
     * replaces it.
     */
    protected ImageButton createImageButton(String background) {
        ImageButton button = new ImageButton(mContext);
        button.setBackgroundColor(Color.TRANSPARENT);
        if (!TextUtils.isEmpty(background)) {
            button.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(
                    background, 1.0f));
        }
        return button;
    }

    /**
     * Uses the getter, so init must already have run or the button is null; only the icon changes,
     * not visibility or listeners.
     */
    public void switchRefreshAndShareImage(boolean isShare) {
        if (isShare) {
            getRefreshAndShareButton().setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_share.png", 1.0f));
        } else {
            getRefreshAndShareButton().setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_refresh.png", 1.0f));
        }
    }
}

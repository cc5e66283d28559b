/*
 * Builds the splash ad's view tree inside a FrameLayout and hands its parts to callers.
 * getImageLayout or getVideoLayout must run first: each creates a fresh mFrameLayout and stacks
 * the welcome image, placed over a video view in the video case. Each then calls createAdInforUI
 * to add the bottom logo and a top-left tag row, both hidden. layoutSkip later adds a skip view to
 * that same frame, and callers reveal pieces through hideWelcome, showTagLayout and the getters.
 * The host may pass in its own logo, skip view and params; where these are null, built-in defaults
 * are used.
 */
package com.tencent.tads.splash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.tads.service.AppTadConfig;
import com.tencent.tads.utility.TadUtil;
import com.tencent.tads.view.AdVideoViewWrapper;
import com.tencent.tads.view.SplashImageView;

public final class SplashLayout {
    private static final String TAG = "SplashLayout";
    private Context mContext;
    private LinearLayout tagLayout;
    private FrameLayout mFrameLayout;
    private View mBottomLogo;
    private View mSkipView;
    /**
     * When null, createAdInforUI builds full-width, bottom-gravity params on first use and keeps
     * them for later frames.
     */
    private android.widget.FrameLayout.LayoutParams mLogoParams;
    private android.widget.FrameLayout.LayoutParams mSkipParams;
    private AdVideoViewWrapper mAdVideoViewWrapper;
    private ImageView mWelcomeImgView;
    /**
     * Both tags start GONE; callers set their text and visibility through getAdvTag and getDspTag,
     * and showTagLayout only reveals the row around them.
     */
    private StrokeTextView mAdvTag;
    private StrokeTextView mDspTag;

    public SplashLayout(Context context, View logo, android.widget.FrameLayout.LayoutParams logoParams, View skip, android.widget.FrameLayout.LayoutParams skipParams) {
        this.mContext = context;
        this.mBottomLogo = logo;
        this.mLogoParams = logoParams;
        this.mSkipView = skip;
        this.mSkipParams = skipParams;
    }

    /**
     * Needs mFrameLayout already set, which is why it runs only at the end of getImageLayout or
     * getVideoLayout; called earlier, the addView calls would throw.
     */
    private void createAdInforUI() {
        boolean needLogoCover = SplashManager.needLogoCover;
        SLog.d(TAG, "createAdInforUI, mBottomLogo: " + this.mBottomLogo + ", needLogoCover: " + needLogoCover);
        if (this.mBottomLogo != null) {
            if (needLogoCover) {
                // Setting a listener makes the logo clickable, so taps on it are consumed by the
                // logo instead of reaching the splash views beneath it; the handler only logs and
                // reports the click.
                this.mBottomLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventCollector.getInstance().onViewClickedBefore(view);
                        SLog.d(TAG, "logo is clicked!");
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });
            }
            if (this.mLogoParams == null) {
                this.mLogoParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.mLogoParams.gravity = Gravity.BOTTOM;
            }
            // The same logo view is reused for every new frame, and a view that still has a parent
            // cannot be added again, so it is detached first.
            TadUtil.safeRemoveChildView(this.mBottomLogo);
            this.mFrameLayout.addView(this.mBottomLogo, this.mLogoParams);
            this.mBottomLogo.setVisibility(View.GONE);
        }

        // The tag row sits at the top-left with equal margins on all sides and stays GONE until
        // showTagLayout.
        tagLayout = new LinearLayout(this.mContext);
        android.widget.FrameLayout.LayoutParams tagLayoutPara = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayout.setOrientation(LinearLayout.HORIZONTAL);
        tagLayout.setVisibility(View.GONE);
        tagLayoutPara.gravity = Gravity.TOP | Gravity.LEFT;
        int margin = AdCoreUtils.dip2px(10);
        tagLayoutPara.setMargins(margin, margin, margin, margin);

        mAdvTag = new StrokeTextView(this.mContext);
        mAdvTag.setTextSize(10);
        mAdvTag.setTextColor(Color.WHITE);
        mAdvTag.setVisibility(View.GONE);
        mAdvTag.setPadding(0, 0, AdCoreUtils.dip2px(2), 0);
        tagLayout.addView(mAdvTag);
        mDspTag = new StrokeTextView(this.mContext);
        mDspTag.setTextSize(10);
        mDspTag.setTextColor(Color.parseColor("#7fffffff"));
        mDspTag.setVisibility(View.GONE);
        tagLayout.addView(mDspTag);
        mFrameLayout.addView(tagLayout, tagLayoutPara);
    }

    /**
     * Each call makes a new image view, so every layout call replaces mWelcomeImgView.
     */
    private ImageView genWelcomeImageView() {
        /* 广告图片 */
        return new SplashImageView(this.mContext);
    }

    public AdVideoViewWrapper getAdVideoViewWrapper() {
        return this.mAdVideoViewWrapper;
    }

    public StrokeTextView getAdvTag() {
        return mAdvTag;
    }

    public View getBottomLogo() {
        return mBottomLogo;
    }

    public StrokeTextView getDspTag() {
        return mDspTag;
    }

    /**
     * Replaces any earlier frame; views added by a previous call stay in the old one. Z-order is
     * the image, then the logo and tags, then whatever layoutSkip adds last.
     */
    public FrameLayout getImageLayout() {
        mFrameLayout = new FrameLayout(this.mContext);
        android.widget.FrameLayout.LayoutParams flp = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flp.gravity = Gravity.CENTER_HORIZONTAL;
        this.mWelcomeImgView = this.genWelcomeImageView();
        SLog.d(TAG, "getImageLayout, mWelcomeImgView.visibility: " + (this.mWelcomeImgView == null ? "null" : String.valueOf(this.mWelcomeImgView.getVisibility())));
        this.mWelcomeImgView.setVisibility(View.VISIBLE);
        this.mFrameLayout.addView(this.mWelcomeImgView, flp);
        createAdInforUI();
        return this.mFrameLayout;

    }

    public View getSkipView() {
        return this.mSkipView;
    }

    /**
     * The video view goes in first and the full-size welcome image above it, so the image covers
     * the video until hideWelcome sets it GONE. Only the video wrapper is built with the
     * application context.
     */
    public FrameLayout getVideoLayout() {
        mFrameLayout = new FrameLayout(this.mContext);
        this.mAdVideoViewWrapper = AdVideoViewWrapper.create(this.mContext.getApplicationContext());
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.mFrameLayout.addView(this.mAdVideoViewWrapper.getVideoView(), flp);
        FrameLayout.LayoutParams flp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.mWelcomeImgView = this.genWelcomeImageView();
        this.mFrameLayout.addView(this.mWelcomeImgView, flp1);
        createAdInforUI();
        return this.mFrameLayout;
    }

    public ImageView getWelcomeImgView() {
        return mWelcomeImgView;
    }

    public void hideWelcome() {
        if (this.mWelcomeImgView != null) {
            this.mWelcomeImgView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of three skip views, and the result is always added to the current frame last, so
     * it draws on top. A host view with params is detached and re-added; with a positive
     * logoHeight and the config flag, a text button is built above the logo; otherwise a hidden
     * image container goes at the top-right.
     */
    public void layoutSkip(int logoHeight,String skipText) {
        if (this.mSkipView != null && this.mSkipParams != null) {
            TadUtil.safeRemoveChildView(this.mSkipView);
        } else if (logoHeight > 0 && AppTadConfig.getInstance().isUseOrderSkip()) {
            SLog.d(TAG, "layoutSkip isUseOrderSkip = true, bottomMargin: " + logoHeight);
            this.mSkipParams = new FrameLayout.LayoutParams(
                    AdCoreUtils.dip2px(60), AdCoreUtils.dip2px(36));
            int margin = AdCoreUtils.dip2px(10);
            // The logo height is added to the bottom margin so the button clears the logo strip:
            // with a 20 px margin and a 150 px logo, the bottom margin is 170 px.
            this.mSkipParams.setMargins(margin, margin, margin, margin + logoHeight);
            this.mSkipParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // Overrides the right margin set just above, so only the right side uses 13 dp.
            this.mSkipParams.rightMargin = AdCoreUtils.dip2px(13);
            TextView skipTextView = new TextView(this.mContext);
            String skipContent = "跳过";
            // A null or whitespace-only skipText falls back to the built-in label.
            if (skipText != null && skipText.trim().length() > 0) {
                skipContent = skipText;
            }
            skipTextView.setText(skipContent);
            skipTextView.setTextSize(14);
            skipTextView.setTextColor(Color.WHITE);
            skipTextView.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#72000000"));
            background.setCornerRadius(AdCoreUtils.dip2px(4));
            // The stroke width is in pixels, not dp, so it does not scale with screen density.
            background.setStroke(3, Color.parseColor("#99ffffff"));
            skipTextView.setBackgroundDrawable(background);
            mSkipView = skipTextView;
        } else {
            LinearLayout skipLayout = new LinearLayout(this.mContext);

            skipLayout.setBackgroundColor(Color.alpha(0));

            this.mSkipParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            this.mSkipParams.gravity = Gravity.RIGHT | Gravity.TOP;
            this.mSkipParams.topMargin = AdCoreUtils.dip2px(3);
            this.mSkipParams.rightMargin = AdCoreUtils.dip2px(3);

            int margin = AdCoreUtils.dip2px(10);
            skipLayout.setPadding(margin, margin, margin, margin);

            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                    AdCoreUtils.dip2px(71), AdCoreUtils.dip2px(21));

            ImageView skip = new ImageView(this.mContext);
            Drawable skipDrawable = AdCoreUtils.drawableFromAssets(
                    "splash/images/ad_skip.png", 1.0f);

            SLog.d(TAG, "layoutSkip isUseOrderSkip = false, skipDrawable: " + skipDrawable);

            skip.setBackgroundDrawable(skipDrawable);
            skipLayout.addView(skip, tagParams);
            // Unlike the text button, this container starts GONE and has to be shown by the caller
            // through getSkipView.
            skipLayout.setVisibility(View.GONE);
            this.mSkipView = skipLayout;
        }
        this.mFrameLayout.addView(this.mSkipView, this.mSkipParams);
    }

    public void showTagLayout() {
        if (tagLayout != null) {
            tagLayout.setVisibility(View.VISIBLE);
        }
    }


}

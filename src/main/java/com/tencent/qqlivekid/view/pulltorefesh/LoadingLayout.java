/*
 * Renders the header shown while a list is pulled, in one of two styles chosen by the constructor.
 * Style 0 inflates a text label, an arrow image and a progress view. Style 1 inflates a single
 * loading view plus an optional theme image and text. Callers drive it through pullToRefresh,
 * releaseToRefresh, refreshing and the reset methods, and each of these checks isNeedResetView so
 * it touches only the views of its own style, because the other style's fields stay null.
 * isLoading records that refreshing ran without a later reset, so the progress animation can be
 * restarted when the view is attached to a window again.
 */
package com.tencent.qqlivekid.view.pulltorefesh;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.view.LoadingView;
import com.tencent.qqlivekid.view.TXImageView;

public class LoadingLayout extends RelativeLayout {

    public static final int LOADING_STYLE_0 = 0;
    public static final int LOADING_STYLE_1 = 1;

    /**
     * Starts as the class name; setTag replaces it with a prefixed value and passes that to the
     * style-1 loading view.
     */
    private String TAG = "LoadingLayout";
    /**
     * Last URL passed to updateTheme, kept so the next call can tell whether the theme went from
     * present to absent.
     */
    private String currentUrl;

    /**
     * Fixed by the constructor, and decides which set of child views exists.
     */
    private final int loadingStyle;

    private LoadingView mLoadingView;
    private TextView mHeaderText;
    private ImageView mHeaderImage;
    private LoadingView mHeaderProgress;

    private TXImageView mStarThemeView;
    private TextView mStarThemeTv;

    /**
     * Labels used by style 0 only; the setters below change them without updating the shown text,
     * so a new value appears only at the next state call that writes it.
     */
    private String mPullLabel;
    private String mReleaseLabel;
    private String mPageOverLabel;
    private String mPullFailedLabel;

    private Animation mRotateAnimation;
    private Animation mResetRotateAnimation;

    private final int DIP_40 = AppUIUtils.dip2px(40.0f);
    /**
     * True from refreshing until reset, resetFailed, resetOver, setInternalText or
     * setVisibility(GONE).
     */
    private boolean isLoading = false;
    private OnSizeChangeListener mOnSizeChangeListener;
    private int mScreenWidth;
    /**
     * Fired from updateTheme: with true when a theme image is shown, and with false when the theme
     * image is removed.
     */
    public interface OnSizeChangeListener {
        void onChange(boolean showPlaceHolder);
    }

    /**
     * Style 1 constructor: inflates pulldown_refresh_view into this layout, so mHeaderText,
     * mHeaderImage and mHeaderProgress stay null. The portrait screen width is cached for sizing
     * the theme image.
     */
    public LoadingLayout(Context context, int type) {
        super(context);
        loadingStyle = LOADING_STYLE_1;
        mScreenWidth = AppUIUtils.getVerticalScreenWidth(context);

        LayoutInflater.from(context).inflate(R.layout.pulldown_refresh_view, this, true);
        mStarThemeView = (TXImageView) findViewById(R.id.portrait_view);
        mStarThemeTv = (TextView) findViewById(R.id.portrait_text);
        mLoadingView = (LoadingView) findViewById(R.id.view_4_loading);
        mLoadingView.setTag(TAG);
    }

    /**
     * Style 0 constructor: mLoadingView and the theme views stay null, so onAttachedToWindow,
     * setVisibility and setTag skip them through their null checks.
     */
    public LoadingLayout(Context context, int mode, String releaseLabel, String pullLabel, String pageOverLabel) {
        super(context);
        loadingStyle = LOADING_STYLE_0;
        LayoutInflater lif = LayoutInflater.from(context);
        final View headerView = lif.inflate(R.layout.pull_to_refresh_header, this, true);
        mHeaderText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        mHeaderImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
        mHeaderProgress = (LoadingView) headerView.findViewById(R.id.pull_to_refresh_progress);

        final Interpolator interpolator = new LinearInterpolator();
        // Turns the arrow about its own centre from 0 to -180 degrees in 300 ms. setFillAfter
        // keeps the final angle after the animation ends, so the arrow stays flipped until the
        // reset animation below turns it back.
        mRotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(interpolator);
        mRotateAnimation.setDuration(300);
        mRotateAnimation.setFillAfter(true);

        mResetRotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mResetRotateAnimation.setInterpolator(interpolator);
        mResetRotateAnimation.setDuration(300);
        mResetRotateAnimation.setFillAfter(true);

        mReleaseLabel = releaseLabel;
        mPullLabel = pullLabel;
        mPageOverLabel = pageOverLabel;

        Resources res = context.getResources();
        // The failure text comes from resources and has no setter, unlike the other three labels.
        mPullFailedLabel = res.getString(R.string.pull_retry);
        // Mode 33 shows the pull label with an up arrow. Modes 20 and 36 hide the text and arrow
        // and show the progress view. Any other mode shows a down arrow and leaves the text as
        // inflated.
        switch (mode) {
            case 33:
                mHeaderText.setText(mPullLabel);
                mHeaderImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            case 20:
            case 36:
                // 这两种模式下只显示进度
                mHeaderText.setVisibility(View.GONE);
                mHeaderImage.setVisibility(View.GONE);
                mHeaderProgress.setVisibility(View.VISIBLE);
                break;
            default:
                mHeaderImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    private boolean isNeedResetView(){
        // 样式0时使用HeaderView
        return loadingStyle == LOADING_STYLE_0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restarts the animation that onDetachedFromWindow stopped, but only if a refresh was
        // still running and the view is visible.
        if(mLoadingView != null && mLoadingView.getVisibility() == VISIBLE && isLoading){
            mLoadingView.startLoading();
        }

        if(mHeaderProgress != null && mHeaderProgress.getVisibility() == VISIBLE && isLoading){
            mHeaderProgress.startLoading();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both loading animations whenever the view leaves the window; isLoading is left
        // unchanged, so a later attach can resume them.
        if(mLoadingView != null){
            mLoadingView.stopLoading();
        }

        if(mHeaderProgress != null){
            mHeaderProgress.stopLoading();
        }

        super.onDetachedFromWindow();
    }

    /**
     * Called while the drag is below the release point. Style 0 shows the pull label and turns the
     * arrow back to 0 degrees; style 1 fades the loading view out.
     */
    public void pullToRefresh() {
        if(isNeedResetView()) {
            mHeaderText.setVisibility(View.VISIBLE);
            mHeaderText.setText(mPullLabel);
            mHeaderImage.clearAnimation();
            mHeaderImage.startAnimation(mResetRotateAnimation);
        }else{
            // 结束loading
            mLoadingView.fadeOut();
        }
    }

    /**
     * Style 0 swaps the text and arrow for a running progress view. clearAnimation before hiding
     * the arrow drops its fill-after rotation.
     */
    public void refreshing() {
        isLoading = true;
        if(isNeedResetView()) {
            mHeaderText.setVisibility(View.GONE);
            mHeaderImage.clearAnimation();
            mHeaderImage.setVisibility(View.GONE);
            mHeaderProgress.setVisibility(View.VISIBLE);
            mHeaderProgress.startLoading();
        }else{
            mLoadingView.startLoading();
        }
    }

    /**
     * Counterpart of pullToRefresh once the drag passes the release point: style 0 turns the arrow
     * to -180 degrees, and style 1 fades the loading view in.
     */
    public void releaseToRefresh() {
        if(isNeedResetView()) {
            mHeaderText.setVisibility(View.VISIBLE);
            mHeaderText.setText(mReleaseLabel);
            mHeaderImage.clearAnimation();
            mHeaderImage.startAnimation(mRotateAnimation);
        }else{
            mLoadingView.fadeIn();
        }
    }

    /**
     * Only style 1 has theme views, so in style 0 this returns at once.
     */
    public void updateTheme(String imageUrl) {
        if (mStarThemeView == null || mStarThemeTv == null) {
            return;
        }
        final boolean beforeHasUrl = !TextUtils.isEmpty(currentUrl);
        final boolean nowHasUrl = !TextUtils.isEmpty(imageUrl);
        currentUrl = imageUrl;
        if (!TextUtils.isEmpty(currentUrl)) {
            // The image height is one third of the portrait screen width, so a 1080 px width gives
            // 360 px. The text view collapses to 0 height.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    mScreenWidth / 3);
            mStarThemeTv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));
            rl.topMargin = 0;
            mStarThemeView.setLayoutParams(rl);
            mStarThemeView.updateImageView(currentUrl, R.drawable.pic_background_default, true);
            // Visibility is switched, and the listener told true, only when a listener is set.
            // This happens on every non-empty URL, not just when the theme changes.
            if (mOnSizeChangeListener != null) {
                mStarThemeView.setVisibility(View.VISIBLE);
                mStarThemeTv.setVisibility(View.GONE);
                mOnSizeChangeListener.onChange(true);
            }
        } else {
            mStarThemeView.setVisibility(View.GONE);
            mStarThemeTv.setVisibility(View.GONE);
            mStarThemeView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));
            mStarThemeTv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));
            // Fires false only on a change from having a URL to having none. For example, "a" then
            // "" fires once, while "" then "" does not fire.
            if (beforeHasUrl != nowHasUrl) {
                if (mOnSizeChangeListener != null) {
                    mOnSizeChangeListener.onChange(false);
                }
            }
        }
    }

    /**
     * Style 0 returns to idle: pull label shown, arrow visible, progress stopped and hidden. Style
     * 1 fades the loading view out.
     */
    public void reset() {

        isLoading = false;

        if(isNeedResetView()){
            mHeaderText.setVisibility(View.VISIBLE);
            mHeaderText.setText(mPullLabel);

            mHeaderImage.setVisibility(View.VISIBLE);
            mHeaderProgress.setVisibility(View.GONE);
            mHeaderProgress.stopLoading();

        }else{
            // 结束loading
            mLoadingView.fadeOut();
        }

    }

    /**
     * Shows the pull_retry text with neither arrow nor progress. In style 1 it only clears
     * isLoading.
     */
    public void resetFailed() {

        isLoading = false;

        if(isNeedResetView()){
            mHeaderText.setVisibility(View.VISIBLE);
            mHeaderText.setText(mPullFailedLabel);

            mHeaderImage.setVisibility(View.GONE);
            mHeaderProgress.setVisibility(View.GONE);
            mHeaderProgress.stopLoading();

        }

    }

    public void resetOver() {

        isLoading = false;

        if(isNeedResetView()){
            // A null or empty page-over label hides the text, leaving the header blank.
            if(TextUtils.isEmpty(mPageOverLabel)) {
                mHeaderText.setVisibility(View.GONE);
            } else {
                mHeaderText.setVisibility(View.VISIBLE);
                mHeaderText.setText(mPageOverLabel);
            }

            mHeaderImage.clearAnimation();
            mHeaderImage.setVisibility(View.GONE);
            mHeaderProgress.setVisibility(View.GONE);
            mHeaderProgress.stopLoading();

        }

    }

    /**
     * Needs layout params already present, for example from being added to a parent; otherwise
     * getLayoutParams returns null. requestLayout applies the new size.
     */
    public void setHeight(int height) {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        requestLayout();
    }

    public void setWidth(int width) {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        requestLayout();
    }

    /**
     * Works like resetFailed, but shows the caller's text.
     */
    public void setInternalText(String text) {
        isLoading = false;

        if(isNeedResetView()){
            mHeaderText.setVisibility(View.VISIBLE);
            mHeaderText.setText(text);

            mHeaderImage.setVisibility(View.GONE);
            mHeaderProgress.setVisibility(View.GONE);
            mHeaderProgress.stopLoading();

        }
    }

    public void setReleaseImg(int resId) {
        if(isNeedResetView()){
            mHeaderImage.setImageResource(resId);
        }
    }

    public void setTextSize(float size) {
        if(isNeedResetView()){
            mHeaderText.setTextSize(size);
        }
    }

    public void setTextColor(int color) {
        if(isNeedResetView()){
            mHeaderText.setTextColor(color);
        }
    }

    public void setPullLabel(String pullLabel) {
        this.mPullLabel = pullLabel;
    }

    public void setPageOverLabel(String pageOverLabel) {
        this.mPageOverLabel = pageOverLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.mReleaseLabel = releaseLabel;
    }

    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        mOnSizeChangeListener = onSizeChangeListener;
    }

    /**
     * Passes the same visibility to the style-1 children before this layout. VISIBLE therefore
     * also shows the theme image and text, even if updateTheme had hidden them. GONE ends the
     * loading state, so a later attach does not restart the animation.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.GONE) {
            isLoading = false;
        }

        if(mLoadingView != null){
            mLoadingView.setVisibility(visibility);
        }

        if(mStarThemeView != null) {
            mStarThemeView.setVisibility(visibility);
        }

        if(mStarThemeTv != null) {
            mStarThemeTv.setVisibility(visibility);
        }

        super.setVisibility(visibility);
    }

    /**
     * This overload takes a String argument. It changes the log tag given to the loading view, not
     * this view's own View tag.
     */
    public void setTag(String tag){
        this.TAG = LogStringUtil.concatStrings("LoadingLayout_", tag);
        if(mLoadingView != null) {
            mLoadingView.setTag(TAG);
        }
    }
}

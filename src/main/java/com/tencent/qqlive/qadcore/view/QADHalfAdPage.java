/*
 * Bottom half-screen ad landing page built on AdCorePage. It slides up from the bottom of its
 * parent and slides back down before it closes. Its toolbar treats the whole left area as a back
 * button and has a close button on the right. The close button and adRemoveRichAd both go through
 * closeWithAnim, which hides the view and calls doClose only when the 200 ms slide-down ends.
 * Touch-down and move events are reported to an optional QADHalfAdPageEventListener before normal
 * dispatch, so an owner can track user activity. With isMaxViewPreload the page starts invisible
 * and its owner decides when to show it; with closeWhenFullScreen it closes itself after rotating
 * to landscape.
 */
package com.tencent.qqlive.qadcore.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;

public class QADHalfAdPage extends AdCorePage {

    /**
     * When true, a size change that leaves the screen in landscape, and different from
     * originOrientation, closes the page; this is checked in onSizeChanged.
     */
    protected boolean closeWhenFullScreen;
    /**
     * When true, popupFromBottom leaves the page INVISIBLE instead of running the base popup, so
     * the page stays hidden until its owner reveals it.
     */
    protected boolean isMaxViewPreload;
    /**
     * Null until setEventListener is called; dispatchTouchEvent skips the callback while it is
     * null.
     */
    protected QADHalfAdPageEventListener eventListener;

    public QADHalfAdPage(final Context context, final AdCorePageListener adPageListener, final boolean isPopover,
            final boolean useSafeInterface, final AdCoreServiceHandler serviceHandler , boolean closeWhenFullScreen, boolean isMaxViewPreload) {
        super(context, adPageListener, isPopover, useSafeInterface, serviceHandler);
        this.isMaxViewPreload = isMaxViewPreload;
        this.closeWhenFullScreen = closeWhenFullScreen;
    }

    @Override
    public void adRemoveRichAd() {
        // Removing the rich ad uses the same animated close as the close button, so doClose runs
        // only after the slide-down finishes.
        closeWithAnim();
    }

    public interface QADHalfAdPageEventListener {
        void onMoveEvent();
    }

    @Override
    protected void buildPreviousTitleButton() {
    }

    @Override
    protected void buildLeftTitleButtons(final RelativeLayout toolbar) {
        // The icon is made non-clickable so taps on it fall through to the toolbar's own listener
        // below, which makes the whole left area the hit target.
        mImgBtnPrevious = createImageButton(getAdBackImage());
        mImgBtnPrevious.setClickable(false);
        // The icon is 24 dp square: sDensity converts dp to pixels, so a density of 3.0 gives 72
        // px, truncated by the int cast.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (AdCoreUtils.sDensity * 24),
                (int) (AdCoreUtils.sDensity * 24));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        toolbar.addView(mImgBtnPrevious, params);
        // 整个左侧区域作为返回按钮的点击区域
        toolbar.setId(105);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Click reporting brackets the back action: onViewClickedBefore, then the
                // navigation, then onViewClicked.
                EventCollector.getInstance().onViewClickedBefore(view);
                onPreviousButtonClicked();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    private ImageButton mCloseBtn;

    @Override
    protected void buildRightTitleButtons(LinearLayout toolbar) {
        mCloseBtn = createImageButton(getAdCloseImage());
        mCloseBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        closeWithAnim();
                        EventCollector.getInstance().onViewClicked(v);
                    }
                }
        );
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (AdCoreUtils.sDensity * 24),
                (int) (AdCoreUtils.sDensity * 24));
        toolbar.addView(mCloseBtn, params);
    }

    /**
     * Asset path for the back icon; subclasses can override it to use another image.
     */
    protected String getAdBackImage() {
        return "images/ad_back.png";
    }

    protected String getAdCloseImage() {
        return "images/ad_close.png";
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showWithAnim() {
        // A detached page is left as it is and not animated.
        if (isDetached) {
            return;
        }
        // The page starts at the parent's bottom edge, so a parent height of 1800 px gives y =
        // 1800. It then animates y to 0 over 200 ms, sliding up to the parent's top.
        setY(((View) getParent()).getHeight()); // initial position height
        setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "y", getY(), 0);
        anim.setDuration(200);
        anim.start();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void closeWithAnim() {
        if (isDetached) {
            return;
        }
        // The parent is type-checked here because its height is the slide-down target.
        final ViewParent parent = getParent();
        if (!(parent instanceof View)) {
            return;
        }
        // Slides from the current y down to the parent's height, for example from 0 to 1800 over
        // 200 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "y", getY(), ((View) parent).getHeight());
        anim.setDuration(200);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // doClose runs only on animation end; onAnimationCancel does nothing, so a
                // cancelled animation does not close the page.
                setVisibility(View.GONE);
                doClose();
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        });
        anim.start();
    }

    private void setImageViewColor(ImageButton imageButton, @ColorRes int colorId) {
        if (imageButton != null) {
            Drawable buttonDrawable = imageButton.getBackground();
            if (buttonDrawable != null) {
                // mutate gives this button its own drawable state, so the colour filter does not
                // tint other views that share the same drawable.
                buttonDrawable.mutate();
                // SRC_ATOP paints the colour only over the drawable's opaque pixels, recolouring
                // the icon while keeping its shape.
                buttonDrawable.setColorFilter(ColorUtils.getColor(colorId), PorterDuff.Mode.SRC_ATOP);
            }
            imageButton.setBackground(buttonDrawable);
        }
    }

    @Override
    protected void initTitleBarColor() {
        // Applies skin colours: skin_cbg for the toolbar background, skin_c2 for both icons and
        // skin_c1 for the title. Each view is skipped if it was not built.
        if (mToolbarLayout != null) {
            mToolbarLayout.setBackgroundColor(ColorUtils.getColor(R.color.skin_cbg));
        }
        if (mImgBtnPrevious instanceof ImageButton) {
            setImageViewColor(((ImageButton)mImgBtnPrevious), R.color.skin_c2);
        }
        if (mCloseBtn != null) {
            setImageViewColor(mCloseBtn, R.color.skin_c2);
        }
        if (mTitleView != null) {
            mTitleView.setTextColor(ColorUtils.getColor(R.color.skin_c1));
        }
    }

    @Override
    protected void popupFromBottom() {
        if(isMaxViewPreload) {
            // 直接设为不可见，由fragment控制此View的可见性
            setVisibility(View.INVISIBLE);
        } else {
            super.popupFromBottom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 常驻页如果变成横屏直接关闭
        if(closeWhenFullScreen) {
            // The orientation check is deferred through HandlerUtils.post instead of running
            // inside onSizeChanged itself.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    int currentOrientation = Utils.getScreenOrientation(getContext());
                    // Closes only when the orientation differs from originOrientation and is
                    // landscape. A portrait-to-landscape change closes the page, while a page
                    // opened in landscape stays open on resize.
                    if (currentOrientation != originOrientation && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        closeLandingView();
                    }
                }
            });
        }
    }

    protected void onPreviousButtonClicked() {
        // Without a web view there is nothing to go back in, so the tap is ignored.
        if ((mWebViewWrapper == null) || (mWebViewWrapper.getWebview() == null)) {
            return;
        }
        // When the error layout is showing, back dismisses it and restores the web view and the
        // previous title instead of navigating. Otherwise the web view goes back in its history.
        if (null != mLnrError && mLnrError.isShown()) {
            mLnrError.setVisibility(View.GONE);
            // 如果错误页面为第一个页面，不能回退
            if (!mWebViewWrapper.canGoBack()) {
                hidePreviousButton();
            }
            if (mTitleView != null) {
                mTitleView.setText(mLastTitle);
            }
            mWebViewWrapper.getWebview().setVisibility(View.VISIBLE);
        } else {
            mWebViewWrapper.goBack();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent evt) {
        // Only DOWN and MOVE count as activity; the event is never consumed here and always
        // continues to super.
        if (evt.getAction() == MotionEvent.ACTION_MOVE || evt.getAction() == MotionEvent.ACTION_DOWN) {
            if (eventListener != null) {
                eventListener.onMoveEvent();
            }
        }
        return super.dispatchTouchEvent(evt);
    }

    public void setEventListener(QADHalfAdPageEventListener listener) {
        eventListener = listener;
    }
}

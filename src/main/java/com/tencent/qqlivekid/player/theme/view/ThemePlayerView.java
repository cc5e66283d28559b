/*
 * Animates a themed player between its laid-out size and full screen on tablets, and hands the
 * switch to the detail activity otherwise. The constructor records the player's starting size,
 * margin rect and on-screen position. setSmallSize and setFullScreenPlaySize both go through
 * setPlayerViewSize, which either delegates, ends at once or builds a 500 ms animator in
 * initAnimator. Each animation frame calls onAnimationUpdate, which works out layout size, view
 * offset and bottom-bar alpha from those recorded start values, so they must be filled in before
 * the animation begins.
 */
package com.tencent.qqlivekid.player.theme.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.player.ThemePlayer;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.videodetail.DetailActivity;

public class ThemePlayerView extends ThemePlayerBaseView {
    /**
     * Screen position and size of the player at its laid-out size; they stay zero if read before
     * layout, and setPlayerViewSize fills them in later.
     */
    private float mStartX;
    private float mStartY;
    /**
     * Margin rect of the root view; when it is null, setPlayerViewSize ends without animating.
     */
    private final Rect mPlayerRect;
    private int mStartHeight;
    private int mStartWidth;
    private final ThemeFrameLayout mBottomBar;
    private ThemePlayer mThemePlayer;


    public ThemePlayerView(Context context, ThemeFrameLayout rootView, ThemePlayer themePlayer, ThemeController controller) {
        super(rootView,controller);
        mBottomBar = (ThemeFrameLayout) mThemeController.findViewByControlID(rootView, "player-bottom-bar");

        mStartHeight = rootView.getHeight();
        mStartWidth = rootView.getWidth();
        mPlayerRect =rootView.getMargin();
        mThemePlayer = themePlayer;
        View view = mThemePlayer.getView();
        if(view != null) {
            int[] location = new int[2];
            // Read once here; a view not yet on screen gives zeros, which setPlayerViewSize reads
            // again.
            view.getLocationOnScreen(location);
            mStartX = location[0];
            mStartY = location[1];
        }

    }

    public void clearAnimation() {

    }

    private void initAnimator(final boolean isSmall, final Animator.AnimatorListener listener , final int nWidth, final int nHeight) {
        ValueAnimator animator;
        // The animated value is the fraction of the way toward the start size: isSmall runs 0 to 1
        // (full screen shrinking to the start size), otherwise 1 to 0 (growing to full screen).
        if(isSmall) {
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        } else {
            animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        }
        animator.setTarget(mThemePlayer);
        animator.setDuration(500).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ThemePlayerView.this.onAnimationUpdate(animation,nHeight,nWidth);
            }
        });
        // Forwards every lifecycle callback to the caller's listener, which may be null.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if(listener != null) {
                    listener.onAnimationCancel(animation);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(listener != null) {
                    listener.onAnimationEnd(animation);
                }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if(listener != null) {
                    listener.onAnimationRepeat(animation);
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                if(listener != null) {
                    listener.onAnimationStart(animation);
                }

            }
        });

    }

    private void onAnimationUpdate(ValueAnimator animation,final int nHeight, final int nWidth) {
        Object obj = animation.getAnimatedValue();
        if(obj==null) {
            return;
        }
        float value = (Float) obj;
        FrameLayout.LayoutParams lp = mThemePlayer.getLayoutParams();
        if(lp == null) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // Linear interpolation between screen size and start size; e.g. nHeight 1200, mStartHeight
        // 400 and value 0.5 give 1200 - 800 * 0.5 = 800.
        lp.height = (int) (nHeight - (nHeight - mStartHeight) * value);
        lp.width = (int) (nWidth - (nWidth - mStartWidth) * value);
        lp.gravity = Gravity.NO_GRAVITY;
        mThemePlayer.setLayoutParams(lp);
        // At value 0 the view is shifted by minus its start position, so its top-left meets the
        // screen origin; at 1 the shift is zero and it sits where it was laid out. The bottom bar
        // fades in as the player shrinks and is invisible at full screen.
        float remaining = 1.0f - value;
        mThemePlayer.setViewX(-mStartX*remaining);
        mThemePlayer.setViewY(remaining*-mStartY);
        mBottomBar.setAlpha(value);

    }

    public void setFullScreenPlaySize(Animator.AnimatorListener listener) {
        setPlayerViewSize(false,listener);
    }

    public void setPlayerViewSize(final boolean isSmall, final Animator.AnimatorListener listener) {


        BaseActivity baseActivity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
        // On phones no animation runs: the listener is told the animation ended, with a null
        // Animator, before the detail activity switches full-screen state, so listeners must
        // accept null.
        if (! AppUtils.isTabletDevice()) {
            if(listener != null)listener.onAnimationEnd(null);
            if(baseActivity instanceof DetailActivity) {
                DetailActivity activity = (DetailActivity)baseActivity;
                activity.changeFullscreenStatus(isSmall,listener);
            }
            return;
        }
        if(mPlayerRect == null) {
            if(listener != null)listener.onAnimationEnd(null);
            return;
        }



        // On tablets a live DetailActivity also takes over the switch; the local animation runs
        // only when no such activity is found.
        if(baseActivity instanceof DetailActivity) {
            DetailActivity activity = (DetailActivity)baseActivity;
            activity.changeFullscreenStatus(isSmall,listener);
            return;
        }


        // Reads the start size and position again in case the constructor ran before layout and
        // got zeros.
        if(mStartHeight == 0) {
            FrameLayout.LayoutParams lp = mThemePlayer.getLayoutParams();
            if(lp != null) {
                mStartHeight = lp.height;
                mStartWidth = lp.width;
            }
        }

        if(mStartX == 0) {
            View view = mThemePlayer.getView();
            if(view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                mStartX = location[0];
                mStartY = location[1];
            }

        }

        // The target size is the whole screen in pixels.
        int nWidth = AppUIUtils.getScreenWidthIntPx();
        int nHeight = AppUIUtils.getScreenHeightIntPx();
        initAnimator(isSmall,listener,nWidth,nHeight);
    }

    public void setSmallSize(Animator.AnimatorListener listener) {
        setPlayerViewSize(true,listener);
    }
}

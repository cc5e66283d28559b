/*
 * Hosts the video player and animates it between a small 16:9 box placed under a title bar and the
 * full landscape screen. Size is driven through the floatWidth/floatHeight property pair, which
 * rewrites the layout params, so ObjectAnimator can tween width and height together with
 * translationX/Y. setPlayerSize() must supply the title and bottom views before init() runs,
 * because init() derives from them the shared small-mode height and the offsets that
 * setSmallSize() later animates back to. Screen size is cached statically in landscape terms, and
 * the small-mode values are written into SavedState. Measured size changes are reported to a
 * weakly held listener.
 */
package com.tencent.qqlivekid.player.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.qqlive.mediaplayer.api.MediaPlayer;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;

import java.lang.ref.WeakReference;

import org.cocos2dx.lua.KEDetailVideoPlayInterface;

public class PlayerWrapperView extends RelativeLayout {
    public static final String TAG = "PlayerWrapperView";

    /**
     * Every width derived from a height uses this ratio: width = height * 16 / 9.
     */
    public static final float PLAYER_ASPECT_RATIO = 16f / 9f;

    /**
     * Filled lazily by setScreenSize(), where 0 means not read yet; screenWidth always holds the
     * longer display side and screenHeight the shorter, whatever the current orientation.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    /**
     * Small-mode player height, static and so shared by all instances; set by init(), filled from
     * layout params by onFinishInflate() or setSmallSize() while still 0, and restored from
     * SavedState.
     */
    public static int LIST_VIDEO_HEIGHT = 0;

    View mBottomView;
    View mTitleView;
    /**
     * Small-mode offsets computed in init(); the full-screen animation starts from them and
     * setSmallSize() returns to them.
     */
    float mTranslationX;
    float mTranslationY;

    /**
     * True from the start of a full-screen or small-size animation until that animation ends or is
     * cancelled.
     */
    boolean isFloatVideoAnimRunning = false;
    /**
     * Last spec sizes seen by onMeasure, kept so the listener only hears about changes.
     */
    private int measureWidth;
    private int measureHeight;
    private Context mContext;
    private VideoInfo videoInfo;
    private String mCurrentXItemId;
    private MediaPlayer mediaPlayer;

    public void setMediaPlayer(MediaPlayer tmpMediaPlayer) {
        mediaPlayer = tmpMediaPlayer;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        clearAnimation();
    }

    public PlayerWrapperView(Context context) {
        super(context);
        mContext = context;
    }

    public PlayerWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PlayerWrapperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void init() {
        // Posted so it runs after layout, when the title and bottom views report real heights
        // instead of 0.
        post(new Runnable() {
            @Override
            public void run() {
                if (mTitleView != null && mBottomView != null) {
                    // Example: a 1920x1080 screen with a 120 px title and 160 px bottom gives
                    // height 800, width 800 * 16 / 9 ≈ 1422.2, X offset (1920 - 1422.2) / 2
                    // truncated to 248 to center the box, and Y offset 120 so it sits just below
                    // the title.
                    LIST_VIDEO_HEIGHT = getScreenHeightIntPx() - mTitleView.getHeight() - mBottomView.getHeight();
                    mTranslationX = (int) ((getScreenWidthIntPx() - (LIST_VIDEO_HEIGHT * PLAYER_ASPECT_RATIO)) / 2);
                    mTranslationY = mTitleView.getHeight();
                    // When the detail activity is entered with a large window, the view is sized
                    // to the full screen height with no offset, but mTranslationX/Y are still
                    // computed above so setSmallSize() can later move it into the small position.
                    if (getContext() instanceof FingerVideoDetailActivity) {
                        if (!KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow()){
                            ViewHelper.a(PlayerWrapperView.this, mTranslationX);
                            ViewHelper.b(PlayerWrapperView.this, mTranslationY);
                            setFloatHeight(LIST_VIDEO_HEIGHT);
                            setFloatWidth(LIST_VIDEO_HEIGHT * PLAYER_ASPECT_RATIO);
                        }else{
                            setFloatHeight(getScreenHeightIntPx());
                            setFloatWidth(getScreenHeightIntPx() * PLAYER_ASPECT_RATIO);
                        }
                    } else {
                        ViewHelper.a(PlayerWrapperView.this, mTranslationX);
                        ViewHelper.b(PlayerWrapperView.this, mTranslationY);
                        setFloatHeight(LIST_VIDEO_HEIGHT);
                        setFloatWidth(LIST_VIDEO_HEIGHT * PLAYER_ASPECT_RATIO);
                    }
                }
                // Runs even when the title or bottom view was never set, leaving the view at its
                // inflated size and position.
                setVisibility(VISIBLE);
            }
        });
    }

    private WeakReference<IPlayerViewListener> listenerRef;

    public interface IPlayerViewListener {
        void onMeasured(int measuredW, int measuredH);
    }

    /**
     * Held weakly so this view does not keep the listener alive; passing null clears it.
     */
    public void setListener(IPlayerViewListener listener) {
        listenerRef = null;
        if (listener != null) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    /**
     * Returns null when no listener was set or the referenced one has been collected.
     */
    private IPlayerViewListener getListener() {
        if (listenerRef != null) {
            return listenerRef.get();
        }
        return null;
    }

    @NonNull
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Stores the small-mode offsets and shared height so a recreated view can still animate
        // back to the small box.
        return new SavedState(superState, mTranslationX, mTranslationY, LIST_VIDEO_HEIGHT);
    }

    @Override
    public void onRestoreInstanceState(@Nullable Parcelable state) {
        // State that is not a SavedState goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            mTranslationX = savedState.getNumber1();
            mTranslationY = savedState.getNumber2();
            // Writes the static field, so the restored height applies to every instance.
            LIST_VIDEO_HEIGHT = savedState.getNumber3();
        }
    }

    public int getMeasureWidth() {
        return measureWidth;
    }

    public int getMeasureHeight() {
        return measureHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Compares spec sizes rather than the final measured size, and notifies before the
        // superclass measures.
        if (measuredWidth != this.measureWidth || measuredHeight != this.measureHeight) {
            this.measureWidth = measuredWidth;
            this.measureHeight = measuredHeight;
            IPlayerViewListener listener = getListener();
            if (listener != null) {
                listener.onMeasured(measureWidth, measureHeight);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置播放器PlayerWrapperView高度
     */
    public void setPlayerSize(View titleView, View bottomView) {
        // Without both views, init() skips sizing and only makes the view visible.
        mTitleView = titleView;
        mBottomView = bottomView;
    }

    private void animatorAddUpdate(ObjectAnimator valueAnimator, float start, float end) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float newValue = (float) animation.k();
            }
        });
    }

    /**
     * 全屏
     */
    public void setFullScreenPlaySize(final Animator.AnimatorListener listener) {
        // Cleared only by the end and cancel callbacks below.
        isFloatVideoAnimRunning = true;
        int widthTo = getScreenWidthIntPx();
        int heightTo = getScreenHeightIntPx();
        android.view.animation.Interpolator interpolator = new AccelerateDecelerateInterpolator();
        // Starts from the stored small-mode offsets, not the current translation, and ends at 0,0
        // with the full screen size.
        float translationXFrom = mTranslationX;
        float translationXTo = 0;
        float translationYFrom = mTranslationY;
        float translationYTo = 0;

        AnimatorSet animSrc = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "translationX", translationXFrom, translationXTo);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "translationY", translationYFrom, translationYTo);
        // The property names resolve to getFloatWidth/setFloatWidth and
        // getFloatHeight/setFloatHeight, so each frame rewrites the layout params.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(this, "floatWidth", new float[]{getFloatWidth(), widthTo});
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(this, "floatHeight", new float[]{getFloatHeight(), heightTo});
        animSrc.a(animator1, animator2, animator3, animator4);
        animSrc.setInterpolator(interpolator);
        // Each callback is forwarded to the caller's listener when it is non-null; end and cancel
        // also clear isFloatVideoAnimRunning first.
        animSrc.a(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isFloatVideoAnimRunning = false;
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isFloatVideoAnimRunning = false;
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }

            }
        });
        animSrc.b(300L).a();
    }

    private boolean isFinger() {
        if (KEDetailVideoPlayInterface.getInstance().isForceLargeWindow()){
            return true;
        }
        return mContext instanceof FingerVideoDetailActivity && ((FingerVideoDetailActivity) mContext).isFinger() ||
                videoInfo != null && videoInfo.isFingerVideo();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 获取size
        if (LIST_VIDEO_HEIGHT == 0) {
            // The cast requires the parent to supply RelativeLayout params; the XML height is
            // taken only while no other path has set the shared height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            if (layoutParams != null) {
                LIST_VIDEO_HEIGHT = layoutParams.height;
            }
        }
    }

    public static int getScreenWidthIntPx() {
        // A 0 result is treated as unread, so setScreenSize() runs again on the next call.
        if (screenWidth == 0) {
            setScreenSize();
        }
        return screenWidth;
    }

    public static int getScreenHeightIntPx() {
        if (screenHeight == 0) {
            setScreenSize();
        }
        return screenHeight;
    }

    /**
     * 恢复到小屏
     */
    public void setSmallSize(final Animator.AnimatorListener listener) {
        isFloatVideoAnimRunning = true;
        // Same fallback as onFinishInflate(), for when init() never computed the height.
        if (LIST_VIDEO_HEIGHT == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            if (layoutParams != null) {
                LIST_VIDEO_HEIGHT = layoutParams.height;
            }
        }
        // Starts from the current size and translation, so it can reverse from any point; with
        // height 800 the target width is 800 * 16 / 9 ≈ 1422.2, truncated to 1422 in the layout
        // params.
        float widthFrom = getFloatWidth();
        float heightFrom = getFloatHeight();
        float widthTo = LIST_VIDEO_HEIGHT * PLAYER_ASPECT_RATIO;
        int heightTo = LIST_VIDEO_HEIGHT;
        float translationXFrom = getTranslationX();
        float translationXTo = mTranslationX;
        float translationYFrom = getTranslationY();
        float translationYTo = mTranslationY;
        long duration = 300L;

        AnimatorSet animSrc = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "floatWidth", widthFrom, widthTo);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "translationY", translationYFrom, translationYTo);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(this, "translationX", translationXFrom, translationXTo);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(this, "floatHeight", heightFrom, heightTo);
        animSrc.a(animator1, animator2, animator3, animator4);
        animSrc.a(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isFloatVideoAnimRunning = false;
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isFloatVideoAnimRunning = false;
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }

            }
        });
        animSrc.b(duration).a();
    }

    public static boolean isVirtualKeyShow(Context context) {
        // On API levels below 17 the result is always false; otherwise the framework bool is
        // looked up by name, and an id of 0 means it was not found.
        if (Build.VERSION.SDK_INT >= 17) {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            return id > 0 && rs.getBoolean(id);
        }
        return false;
    }

    public static void setScreenSize() {
        Display defaultDisplay = ((WindowManager) QQLiveKidApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outRealMetrics = new DisplayMetrics();
        // Real metrics include system decoration areas such as the navigation bar, so full screen
        // covers the whole physical display.
        defaultDisplay.getRealMetrics(outRealMetrics);
        int w = outRealMetrics.widthPixels;
        int h = outRealMetrics.heightPixels;
        // Example: a portrait 1080x1920 reading stores width 1920 and height 1080.
        screenWidth = Math.max(w, h);
        screenHeight = Math.min(w, h);
    }

    public float getFloatWidth() {
        // With no layout params yet, the screen width is reported as the starting value.
        return getLayoutParams() != null ? getLayoutParams().width : getScreenWidthIntPx();
    }

    /**
     * Fractional animator values are truncated by the int cast; without params, a MATCH_PARENT
     * pair is created first and only its width is replaced.
     */
    public void setFloatWidth(float result) {
        ViewGroup.LayoutParams lp;
        if (getLayoutParams() != null) {
            lp = getLayoutParams();
        } else {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        lp.width = (int) result;
        setLayoutParams(lp);
    }

    public float getFloatHeight() {
        return getLayoutParams() != null ? getLayoutParams().height : getScreenHeightIntPx();
    }

    /**
     * Same as setFloatWidth but for height; truncates and creates MATCH_PARENT params when none
     * exist.
     */
    public void setFloatHeight(float result) {
        ViewGroup.LayoutParams lp;
        if (getLayoutParams() != null) {
            lp = getLayoutParams();
        } else {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        lp.height = (int) result;
        setLayoutParams(lp);
    }

    private void calculateWidthAndHeight(int screenWidth, int screenHeight, int[] WxH) {
        if (((double) screenWidth) / screenHeight > (double) 4 / 3) {
            screenWidth = 4 * screenHeight / 3;
        } else {
            screenHeight = 3 * screenWidth / 4;
        }
        WxH[0] = screenWidth;
        WxH[1] = screenHeight;
    }

    /**
     * Parcels the small-mode translationX, translationY and list height after the superclass
     * state; getNumber1, getNumber2 and getNumber3 return them in that order.
     */
    public static class SavedState extends BaseSavedState {

        private final float translationX;
        private final float translationY;
        private final int listVideoHeight;

        SavedState(Parcelable source, float translationX, float translationY, int listVideoHeight) {
            super(source);
            this.translationX = translationX;
            this.translationY = translationY;
            this.listVideoHeight = listVideoHeight;
        }

        /**
         * Reads in the same order writeToParcel writes: two floats, then an int.
         */
        SavedState(Parcel source) {
            super(source);
            this.translationX = source.readFloat();
            this.translationY = source.readFloat();
            this.listVideoHeight = (int) source.readInt();
        }

        public float getNumber1() {
            return translationX;
        }

        public float getNumber2() {
            return translationY;
        }

        public int getNumber3() {
            return listVideoHeight;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(this.translationX);
            out.writeFloat(this.translationY);
            out.writeInt(this.listVideoHeight);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}

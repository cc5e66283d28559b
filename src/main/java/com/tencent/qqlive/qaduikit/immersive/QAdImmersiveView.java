/*
 * Hosts the immersive ad screen: init inflates a layout with a back button, feedback icon,
 * progress bar, bottom info area with an action button, a floating card and an end mask, then
 * reset() puts the bottom area and the card at hidden starting offsets. Two ValueAnimators bring
 * them in: popUpBottomView raises the bottom area by animating its bottom margin to 0, and
 * popUpFloatCard first fades the bottom area out and then slides the card in through its left
 * padding. dispatchTouchEvent records down and up positions into one shared QAdExtraInfo and hands
 * it to the registered listener before normal dispatch. The remaining public methods forward text,
 * icons, colors and progress to the child views.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdActionButtonProgressView;
import com.tencent.qqlive.qaduikit.feed.model.QAdExtraInfo;
import com.tencent.qqlive.qaduikit.feed.view.IQAdFeedViewListener;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

// 沉浸式View
public class QAdImmersiveView extends RelativeLayout {

    // icon 大小为 24 × 24
    public static final int IMMERSIVE_ACT_BTN_ICON_WIDTH = AppUIUtils.dip2px(24);
    /**
     * These pixel values are computed once, when the class is initialized, and the end mask and
     * floating card read them too, so all action buttons share the same sizes.
     */
    public static final int IMMERSIVE_ACT_BTN_ICON_HEIGHT = AppUIUtils.dip2px(24);
    // 字号为 14dp
    public static final int IMMERSIVE_ACT_BTN_TEXT_SIZE = AppUIUtils.dip2px(14);
    // 按钮背景圆角
    public static final int IMMERSIVE_ACT_BTN_BG_RADIUS = 6;
    /**
     * The starting bottom margin of -55dp pushes the bottom area 55dp below its normal place; the
     * pop-up animation moves it to 0.
     */
    private static final int ORIGIN_BOTTOM_LAYOUT_MARGIN = -AppUIUtils.dip2px(55);
    /**
     * The starting left padding of -291dp shifts the card's content 291dp to the left.
     * initAnimation uses the same 291dp, so the slide ends exactly at padding 0.
     */
    private static final int ORIGIN_FLOAT_CARD_PADDING = -AppUIUtils.dip2px(291);
    private ProgressBar mProgressBar; // P0，进度条
    private View mBottomLayout;
    private View mPublishLayout;
    private TextView mPublisherText;
    private View mAdTagView; // P0 广告标
    private TextView mVideoText; // P0 视频信息
    private View mBackBtn;

    private QAdActionButtonProgressView mAdActionBtn; // P0 action按钮

    private View mFeedBackIcon; // P1 意见反馈

    private QAdImmersiveFloatCardView mFloatCardView; // P1 浮窗视图
    private QAdImmersiveEndMaskView mEndMaskView; // P1 结束蒙层
    private ValueAnimator mBottomViewPopUpAnimation;
    private ValueAnimator mFloatCardPopUpAnimation;

    private IQAdFeedViewListener mIQAdFeedViewListener;
    /**
     * A single instance is reused for every touch: its fields are overwritten in place, and the
     * listener receives the same object each time.
     */
    private QAdExtraInfo mQAdExtraInfo = new QAdExtraInfo();

    public QAdImmersiveView(Context context) {
        super(context);
        init(context);
    }

    public QAdImmersiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The init steps that fetch child views must run before initAnimation and reset, because both
     * of those use mBottomLayout and mFloatCardView.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_immersive_layout, this);
        initBackBtn();
        initFeedback();
        initProgressBar();
        initBottomLayout();
        initFloatCard();
        initEndMaskView();
        initAnimation();

        reset();

    }

    private void initAnimation() {
        mBottomViewPopUpAnimation = ValueAnimator.ofFloat(0f, 1f);
        mBottomViewPopUpAnimation.setDuration(500);
        mBottomViewPopUpAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction runs from 0 to 1, so the margin moves from the full negative offset
                // to 0. For example, with a start of -110 px, a fraction of 0.25 gives 0.75 * -110
                // = -82.5, which is cast to -82.
                float ratio = animation.getAnimatedFraction();
                // The update is skipped when the bottom area has no params or params of another
                // type, since only RelativeLayout params carry the bottomMargin set here.
                if (mBottomLayout.getLayoutParams() instanceof LayoutParams) {
                    LayoutParams params = (LayoutParams) mBottomLayout.getLayoutParams();
                    float margin = (1 - ratio) * ORIGIN_BOTTOM_LAYOUT_MARGIN;
                    params.bottomMargin = (int) (margin);
                    mBottomLayout.setLayoutParams(params);
                    mBottomLayout.requestLayout();
                }
            }
        });

        final int padding = AppUIUtils.dip2px(291);
        // The value runs from 0 to 2 over 600ms. From 0 to 1 it fades the bottom area out while
        // the card stays fully offset, and from 1 to 2 it slides the card in.
        mFloatCardPopUpAnimation = ValueAnimator.ofFloat(0f, 2f);
        mFloatCardPopUpAnimation.setDuration(600);
        mFloatCardPopUpAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is used rather than the fraction, so that the 0 to 2 range is
                // seen. When reverse() runs, the value goes from 2 to 0: the card slides out
                // first, then the bottom area fades back in.
                float ratio = (float)animation.getAnimatedValue();
                if (ratio <= 1f) {
                    mBottomLayout.setAlpha(1 - ratio);
                    mFloatCardView.setPadding(-padding, 0, 0, 0);
                } else {
                    // At a value of 1.5, real is half the padding, so the card's left padding is
                    // -padding/2, halfway in. At 2 it reaches 0.
                    int real = (int) (padding * (ratio - 1));
                    mFloatCardView.setPadding(-(padding - real), 0, 0, 0);
                    // The alpha is pinned to 0 throughout the slide phase, because frames may skip
                    // past exactly 1 and would otherwise leave the bottom area faintly visible.
                    mBottomLayout.setAlpha(0f);
                }
            }
        });
    }

    private void initBackBtn() {
        mBackBtn = findViewById(R.id.immersive_back_btn);
    }

    private void initBottomLayout() {
        mBottomLayout = findViewById(R.id.bottom_view);

        mPublishLayout = findViewById(R.id.publisher_layout);
        mPublisherText = findViewById(R.id.publisher_tv);
        mAdTagView = findViewById(R.id.publisher_ad_tag);
        mVideoText = findViewById(R.id.video_info);

        mAdActionBtn = findViewById(R.id.ad_action_btn);
        mAdActionBtn.updateTextSizeAndIconSize(IMMERSIVE_ACT_BTN_TEXT_SIZE,
                IMMERSIVE_ACT_BTN_ICON_WIDTH, IMMERSIVE_ACT_BTN_ICON_HEIGHT, IMMERSIVE_ACT_BTN_BG_RADIUS);
        // 背景色与高亮色，progress为0
        mAdActionBtn.updateActionBgColor(ColorUtils.getColor(R.color.skin_button_bgc1));
        mAdActionBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));


        // This button starts at progress 0, while the end-mask and card buttons start at 100;
        // doBottomActionButtonBgHighLight switches this one between 0 and 100.
        mAdActionBtn.updateBtnProgress(0);
    }

    private void initEndMaskView() {
        mEndMaskView = findViewById(R.id.end_mask_view);
    }

    private void initFeedback() {
        mFeedBackIcon = findViewById(R.id.immersive_feedback_btn);
    }


    private void initFloatCard() {
        mFloatCardView = findViewById(R.id.float_card);
    }

    private void initProgressBar() {
        mProgressBar = findViewById(R.id.progress_bar);
        // The secondary progress is set once here; setProgress only changes the primary progress.
        mProgressBar.setSecondaryProgress(100);
    }


    /**
     * 进度条进度
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    /**
     * 设置被点击区域
     */
    public void setClick(OnClickListener onClickListener) {
        // The end mask and the floating card pass this same listener on to their own children, so
        // one listener receives clicks from the whole screen and must branch on the View.
        mBackBtn.setOnClickListener(onClickListener);
        mAdTagView.setOnClickListener(onClickListener);
        mFeedBackIcon.setOnClickListener(onClickListener);
        // The bottom area is clickable as a whole, in addition to the publisher layout, video text
        // and action button inside it.
        mBottomLayout.setOnClickListener(onClickListener);
        mPublishLayout.setOnClickListener(onClickListener);
        mAdActionBtn.setOnClickListener(onClickListener);
        mEndMaskView.setClick(onClickListener);
        mFloatCardView.setClick(onClickListener);
        mVideoText.setOnClickListener(onClickListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // view左上角在窗口中的位置
        int[] location = new int[2];
        // The position is read again on every event, so the recorded coordinates follow the view
        // if it moves between events.
        getLocationInWindow(location);
        int windowPosX = location[0];
        int windowPosY = location[1];
        switch (event.getAction()) {
            // Down events fill downX/downY, while up and cancel both fill upX/upY; other actions
            // change nothing but still notify the listener below.
            case MotionEvent.ACTION_DOWN:
                // RawX/RawY减去view的位置，得到相对于view自身的位置
                mQAdExtraInfo.downX = (int) event.getRawX() - windowPosX;
                mQAdExtraInfo.downY = (int) event.getRawY() - windowPosY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mQAdExtraInfo.upX = (int) event.getRawX() - windowPosX;
                mQAdExtraInfo.upY = (int) event.getRawY() - windowPosY;
                break;
            default:
                break;
        }
        // 通知监听者触摸位置
        if (mIQAdFeedViewListener != null) {
            // The listener is called for every event, moves included, always with the same object,
            // so downX/downY keep the last down position until the next one.
            mIQAdFeedViewListener.onTouch(mQAdExtraInfo);
        }
        // The result comes from normal dispatch, so recording coordinates never consumes or blocks
        // a touch.
        return super.dispatchTouchEvent(event);
    }

    public void popUpBottomView() {
        if (mBottomViewPopUpAnimation.isRunning()) {
            // A run in progress is cancelled, and start then begins again at fraction 0; the first
            // frame snaps the bottom area back to the full negative margin.
            mBottomViewPopUpAnimation.cancel();
        }
        mBottomViewPopUpAnimation.start();
    }

    public void popUpFloatCard(boolean reverse) {
        // The run is cancelled first so the animator is no longer running; reverse() on an
        // animator that is not running plays from the end value 2 down to 0.
        if (mFloatCardPopUpAnimation.isRunning()) {
            mFloatCardPopUpAnimation.cancel();
        }

        if (reverse) {
            mFloatCardPopUpAnimation.reverse();
        } else {
            mFloatCardPopUpAnimation.start();
        }


    }

    // 注册监听器，获取相关点击事件的坐标位置
    public void registerQAdFeedViewListener(IQAdFeedViewListener listener) {
        mIQAdFeedViewListener = listener;
    }

    public void reset() {
        mBottomLayout.setAlpha(1f);
        LayoutParams params = (LayoutParams) mBottomLayout.getLayoutParams();
        // If the layout has not given params yet, new ones are made (full width, wrap height,
        // placed above the progress bar), so the margin below always has a target.
        if (params == null) {
            params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, R.id.progress_bar);
        }
        // Both branches end with the starting -55dp margin, which undoes any earlier
        // popUpBottomView.
        params.bottomMargin = ORIGIN_BOTTOM_LAYOUT_MARGIN;
        mBottomLayout.setLayoutParams(params);

        // Moves the card back to its hidden offset. Together with alpha 1 and the negative margin,
        // this restores the state that both animations start from.
        mFloatCardView.setPadding(ORIGIN_FLOAT_CARD_PADDING, 0, 0, 0);
        requestLayout();
    }

    // 设置backBtn可见性
    public void setBackBtnVisibility(int visibility) {
        mBackBtn.setVisibility(visibility);
    }

    public void setBottomActionButtonBgColor(@ColorInt int bgColor) {
        mAdActionBtn.updateActionBgColor(bgColor);
    }

    public void setBottomActionButtonBgProgress(float currentProgress) {
        mAdActionBtn.updateBtnProgress(currentProgress);
    }

    // 底部的动作按钮的文字
    public void setBottomActionButtonTv(String actionTv) {
        mAdActionBtn.updateActionTv(actionTv);
    }

    // 底部的动作按钮的icon
    public void setBottomActionButtonIcon(String url, int defaultIconRes) {
        mAdActionBtn.updateActionIcon(url, defaultIconRes);
    }

    // 底部的动作按钮的文字颜色
    public void setBottomActionButtonColor(String color) {
        mAdActionBtn.updateActionColor(color);
    }

    // 底部的动作按钮的背景色 -- 高亮色
    public void setBottomActionButtonBgHighLightColor(@ColorInt int color) {
        mAdActionBtn.updateBtnHighLightColor(color);
    }

    // 高亮时进度置满并设置高亮色，否则进度置0
    public void doBottomActionButtonBgHighLight(@ColorInt int color, boolean needColor) {
        // When true, the progress is filled to 100 and the given color is used as the highlight.
        // When false, the progress drops to 0 and the earlier highlight color is kept.
        if (needColor) {
            mAdActionBtn.updateBtnProgress(100);
            mAdActionBtn.updateBtnHighLightColor(color);
        } else {
            mAdActionBtn.updateBtnProgress(0);
        }
    }

    // 视频播放结束，蒙层中actionBtn的背景进度
    public void setEndMaskActionBtnBgProgress(float progress) {
        mEndMaskView.setEndMaskActionBtnBgProgress(progress);
    }

    // 蒙层中动作按钮的背景色
    public void setEndMaskActionBtnBgColor(@ColorInt int bgColor) {
        mEndMaskView.setImmersiveEndMaskActionBtnBgColor(bgColor);
    }

    // 蒙层中动作按钮的背景高亮色
    public void setEndMaskActionBtnBgHighLightColor(@ColorInt int color) {
        mEndMaskView.setImmersiveEndMaskActionBtnBgHighLightColor(color);
    }

    // 视频播放结束，蒙层按钮中的icon
    public void setEndMaskActionBtnIcon(String url, int defaultIconRes) {
        mEndMaskView.setImmersiveEndMaskActionBtnIcon(url, defaultIconRes);
    }

    // 视频播放结束，蒙层按钮中的文字
    public void setEndMaskActionBtnTv(String actionTv) {
        mEndMaskView.setImmersiveEndMaskActionBtnText(actionTv);
    }

    // 应用的icon
    public void setEndMaskIcon(String url) {
        mEndMaskView.setImmersiveEndMaskAppIcon(url);
    }

    // 封面
    public void setEndMaskPlayerPoster(String url) {
        mEndMaskView.setImmersiveEndMaskPlayerPoster(url);
    }

    // 蒙层标题2
    public void setEndMaskSubTitle(String subTitle) {
        mEndMaskView.setImmersiveEndMaskSubTitle(subTitle);
    }

    // 蒙层标题1
    public void setEndMaskTitle(String title) {
        mEndMaskView.setImmersiveEndMaskTitle(title);
    }

    // 控制蒙层的显隐
    public void setEndMaskViewVisible(boolean visible) {
        // GONE rather than INVISIBLE removes the mask from layout, so it takes no space while
        // hidden.
        if (visible) {
            mEndMaskView.setVisibility(VISIBLE);
        } else {
            mEndMaskView.setVisibility(GONE);
        }
    }

    // 浮窗文字
    public void setFLoatCardActionBtnTv(String actionTv) {
        mFloatCardView.setImmersiveFloatCardActionBtnTv(actionTv);
    }

    // 意见反馈按钮可见性展示
    public void setFeedBackIconVisibility(int visibility) {
        mFeedBackIcon.setVisibility(visibility);
    }

    // 浮窗中动作按钮的背景高亮色
    public void setFloatCardActionBtnBgHighLightColor(@ColorInt int bgColor) {
        mFloatCardView.setImmersiveFloatCardActionBtnBgHighLightColor(bgColor);
    }

    /**
     * The float-card setters below each forward to one method of the card, which updates a single
     * child view.
     */
    public void setFloatCardActionBtnBgProgress(float currentProgress) {
        mFloatCardView.setImmersiveFloatCardActionBtnBgProgress(currentProgress);
    }

    public void setFloatCardActionBtnIcon(String url, int defaultIconRes) {
        mFloatCardView.setImmersiveFloatCardActionBtnIcon(url, defaultIconRes);
    }

    public void setFloatCardIcon(String url) {
        mFloatCardView.setImmersiveFloatCardIcon(url);
    }

    public void setFloatCardSubTitle(String subTitle) {
        mFloatCardView.setImmersiveFloatCardSubTitle(subTitle);
    }

    public void setFloatCardTitle(String title) {
        mFloatCardView.setImmersiveFloatCardTitle(title);
    }

    // 发布者文字
    public void setPublisherText(String text) {
        // The publisher text sits inside the bottom area, so it moves and fades with that area's
        // animations.
        mPublisherText.setText(text);
    }

    // 视频信息
    public void setVideoInfo(String videoDesc) {
        mVideoText.setText(videoDesc);
    }

}

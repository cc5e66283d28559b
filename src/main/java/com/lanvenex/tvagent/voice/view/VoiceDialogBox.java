/*
 * A titled box with a content area, built by inflating from XML. Child views are found in
 * onFinishInflate, and until then every setter returns without effect. Boxes stack: animateShow on
 * a new box pushes a visible box below it by the new box's height plus a spacing dimension, then
 * reveals itself with a scale animation. animatePushUp animates that margin from 0 to the given
 * distance over 160 ms.
 */
package com.lanvenex.tvagent.voice.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.ui.animation.AnimationChain;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.voice.view.utils.ViewHelper;

/**
 * 语音提示框，包括标题和内容两部分
 */
public class VoiceDialogBox extends LinearLayout {

    public static final String TAG = "VoiceDialogBox";

    private TextView mTitle;
    private FrameLayout mContent;

    private TextView mDebugInfo;

    /**
     * Becomes true only in onFinishInflate. A box that never goes through inflation keeps it false
     * and ignores all setters.
     */
    private boolean mIsInflated;

    public VoiceDialogBox(@NonNull Context context) {
        super(context);
    }

    public VoiceDialogBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceDialogBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public VoiceDialogBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 以动画方式将此控件向上推动
     *
     * @param distance 推动的距离（上边距的最终值）
     */
    public void animatePushUp(int distance) {
        // The animation always starts from 0, so a second push on the same box snaps back to 0
        // first rather than adding to the earlier distance.
        ValueAnimator anim = ValueAnimator.ofInt(0, distance);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                ViewHelper.setMargin(VoiceDialogBox.this, 3, val, true);
            }
        });
        anim.setDuration(160);
        anim.start();
    }

  /**
     * 初始显示
     *
     * @param beforeView 下层的 Box，需要被顶上来的
     */
    public void animateShow(VoiceDialogBox beforeView) {
      //已可见时不重复显示
        if (getVisibility() == VISIBLE) {
            // Because of this early return, a box that is already visible never pushes the box
            // below it a second time.
            return;
        }


        // Resets the margin before showing, so a reused box does not keep an earlier push.
        ViewHelper.setMargin(this, 3, 0, false);

        if (beforeView != null && beforeView.getVisibility() == View.VISIBLE) {
            int height = getMeasuredHeight();
            int width = getMeasuredWidth();
            ALog.i(TAG, "width=" + width + " height=" + height);
            // A box that has not been laid out yet, such as one that is still GONE, reports zero
            // size. It measures itself unconstrained here to get a real height for the push.
            if (width == 0 || height == 0) {
                //尺寸有问题，自己测量一下
                measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                height = getMeasuredHeight();
                width = getMeasuredWidth();
                ALog.i(TAG, "measure width=" + width + " height=" + height);
            }

            // 按自身高度加间距推动下层的 Box
            beforeView.animatePushUp(height + getResources().getDimensionPixelSize(R.dimen.voice_dialog_box_between_margin));
        }

        //设置好再动画显示自己
        this.setVisibility(VISIBLE);

        AnimationChain.animate(this, R.anim.voice_dialog_box_scale).start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTitle = (TextView) findViewById(R.id.voice_dialog_title);
        mContent = (FrameLayout) findViewById(R.id.voice_dialog_content);

        mDebugInfo = (TextView) findViewById(R.id.voice_dialog_debug_info);
        // Set last, after all three views are assigned, so the setters never see a partly
        // initialised box.
        mIsInflated = true;
    }

    public FrameLayout getContentContainer() {
        return mContent;
    }

    public void setTitle(CharSequence title) {
        if (!mIsInflated) return;
        mTitle.setText(title);
    }

    public void setContentView(View view) {
        if (!mIsInflated) return;
        // addView appends, so calling setContentView twice stacks both views in the content frame.
        mContent.addView(view);
    }

    public void showContent() {
        if (!mIsInflated) return;
        mContent.setVisibility(VISIBLE);
    }

    public void hideContent() {
        if (!mIsInflated) return;
        mContent.setVisibility(GONE);
    }

    public void showDebugInfo(String info) {
        if (!mIsInflated) return;
        // Null or empty info hides the debug line instead of showing blank text.
        if (!TextUtils.isEmpty(info)) {
            mDebugInfo.setVisibility(VISIBLE);
            mDebugInfo.setText(info);
        } else {
            mDebugInfo.setVisibility(GONE);
        }
    }


}

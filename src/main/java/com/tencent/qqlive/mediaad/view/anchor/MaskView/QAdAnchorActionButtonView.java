/*
 * A text button for an ad action that fades in after a delay. The delay is read from the control
 * info passed to setData. showWithAnimation only starts when the view is GONE. At the start of the
 * fade the view becomes visible and the callback fires, but only in landscape. isActionBtnShow is
 * set true once the fade ends, and resetVisible later uses it to restore or hide the button.
 */
package com.tencent.qqlive.mediaad.view.anchor.MaskView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qqlive.ona.protocol.jce.AdActionBtnControlInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.ObjectAnimatorUtils;

/**
 * Description: 独立大图广告行动按钮View
 */

public class QAdAnchorActionButtonView extends AppCompatTextView{

    public static final String TAG = "[QAd]" + QAdAnchorActionButtonView.class.getSimpleName();

    //动画时间
    public static final long ANIMATION_TIME = 500;

    private AdActionBtnControlInfo mAdActionBtnInfo;

    /**
     * False from the start of the fade-in and true once it ends. resetVisible only reveals the
     * button after that.
     */
    private volatile boolean isActionBtnShow = false;

    public QAdAnchorActionButtonView(Context context) {
        this(context, null);
    }

    public QAdAnchorActionButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdAnchorActionButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获得设备的横竖屏标志
     * @return 是否横屏
     */
    public boolean isLandscape(){
        return Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 重新根据锁屏情况和信息是否展示重置可见性
     */
    public void resetVisible(boolean isContinuePlay) {
        // When play does not continue, the button is hidden regardless. When it continues, it is
        // shown only if the fade-in has completed; otherwise visibility is left unchanged.
        if(!isContinuePlay){
            setVisibility(GONE);
        } else if(isActionBtnShow){
            setVisibility(VISIBLE);
        }
    }

    /**
     * 填充数据
     *
     * @param actionBtnInfo 行动按钮数据
     */
    public void setData(AdActionBtnControlInfo actionBtnInfo){
        mAdActionBtnInfo = actionBtnInfo;
    }

    /**
     * 根据动画展示出来
     */
    public void showWithAnimation( final OnActionBtnShowListener onActionBtnShowListener) {
        // Calls while the view is VISIBLE or INVISIBLE do nothing. In portrait the view stays
        // GONE, so another call can start a second animation.
        if(getVisibility() == View.GONE) {
            QAdLog.i(TAG, "showWithAnimation");
            ObjectAnimator showAnimator = ObjectAnimatorUtils.ofFloat(this, "alpha", 0f, 1f);
            showAnimator.setDuration(ANIMATION_TIME);
            // The delay comes from the control info, and is 0 when setData was never given info.
            showAnimator.setStartDelay(mAdActionBtnInfo != null ? mAdActionBtnInfo.showActionBtnDelayTime : 0);
            showAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    QAdLog.i(TAG, "showAnimator begin");
                    isActionBtnShow = false;
                    // In portrait the alpha still animates but the view stays hidden and the
                    // listener is not called. isActionBtnShow still becomes true at the end, so a
                    // later resetVisible(true) shows the button.
                    if(isLandscape() ) {
                        setVisibility(View.VISIBLE);
                        if (onActionBtnShowListener != null) {
                            onActionBtnShowListener.onShow();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    QAdLog.i(TAG, "showAnimator end");
                    isActionBtnShow = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            ObjectAnimatorUtils.start(showAnimator);
        }
    }

    /**
     * 接受更新标题细节文案
     */
    public void updateDetailText(String detailText) {
        setDetailText(detailText);
    }

    /**
     * 填充标题细节文案
     */
    public void setDetailText(String detailText) {
        QAdLog.i(TAG, "setDetailText, text = " + detailText);
        setText(detailText);
    }

    /**
     * 展示逻辑回调
     */
    public interface OnActionBtnShowListener {
        /**
         * 按钮展示回调
         */
        void onShow();
    }


}

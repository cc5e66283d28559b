package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.animation.Animator;

/**
 * Told of an animation view's start, end, cancel and repeat.
 */
public interface VBLottieAnimatorListener {
    void onAnimationStart(VBLottieAnimationView view, Animator animation);

    void onAnimationEnd(VBLottieAnimationView view, Animator animation);

    void onAnimationCancel(VBLottieAnimationView view, Animator animation);

    void onAnimationRepeat(VBLottieAnimationView view, Animator animation);
}

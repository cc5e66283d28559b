package com.lanvenex.aiagent.base.ui.animation.chain;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * Listener of a node of an animation chain. It serves view animations and animators alike and
 * hands both to the three argument-less callbacks, which do nothing unless overridden.
 */
public class AnimChainListener implements Animation.AnimationListener, Animator.AnimatorListener {

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationRepeat() {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        onAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        onAnimationRepeat();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        onAnimationRepeat();
    }
}

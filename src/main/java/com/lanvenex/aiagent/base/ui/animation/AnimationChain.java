/*
 * Plays view animation resources one after another on a single view. Static animate builds the
 * first node, and each instance animate appends and returns a new node for the same view. play on
 * a node starts that node's animation. When it ends, the node's listener is notified and mNext
 * plays, so the chain runs on to its last node.
 */
package com.lanvenex.aiagent.base.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.ui.animation.chain.AbstractAnimChain;
import com.lanvenex.aiagent.base.ui.animation.chain.AnimChainListener;

public class AnimationChain extends AbstractAnimChain {
    private static final String TAG = "AnimationChain";
    private int mAnimationResId;
    private View mView;

    /**
     * The previous node goes to the base class; the listener is optional and may be null.
     */
    private AnimationChain(AnimationChain animationChain, View view, int i, AnimChainListener animChainListener) {
        super(animationChain, null, animChainListener);
        this.mView = view;
        this.mAnimationResId = i;
    }

    public AnimationChain animate(int i) {
        return animate(i, (AnimChainListener) null);
    }

    @Override
    public void play() {
        int i = this.mAnimationResId;
        // A resource id of 0 is skipped with a log, and the nodes after it are not played either.
        if (i == 0) {
            ALog.i(TAG, "mAnimationResId is 0");
            return;
        }
        ALog.i(TAG, LogStringUtil.newBuilderWithString("play mAnimationResId=").append(i).toString());
        // Clears any animation running on the view so the new one replaces it.
        this.mView.clearAnimation();
        Animation loadAnimation = AnimationUtils.loadAnimation(this.mView.getContext(), this.mAnimationResId);
        this.mView.setAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new AnimChainListener() {
            @Override
            public void onAnimationEnd() {
                ALog.i(AnimationChain.TAG, "mAnimationResId=" + AnimationChain.this.mAnimationResId + " onAnimationEnd");
                // Posting moves the listener call and the next play onto a later pass of the
                // view's message queue, instead of running them inside the animation's end
                // callback.
                AnimationChain.this.mView.post(new Runnable() {
                    public void run() {
                        if (AnimationChain.this.mListener != null) {
                            AnimationChain.this.mListener.onAnimationEnd();
                        }
                        if (AnimationChain.this.mNext != null) {
                            AnimationChain.this.mNext.play();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat() {
                ALog.i(AnimationChain.TAG, "mAnimationResId=" + AnimationChain.this.mAnimationResId + " onAnimationRepeat");
                AnimationChain.this.mView.post(new Runnable() {
                    public void run() {
                        if (AnimationChain.this.mListener != null) {
                            AnimationChain.this.mListener.onAnimationRepeat();
                        }
                    }
                });
            }

            @Override
            public void onAnimationStart() {
                ALog.i(AnimationChain.TAG, "mAnimationResId=" + AnimationChain.this.mAnimationResId + " onAnimationStart");
                AnimationChain.this.mView.post(new Runnable() {
                    public void run() {
                        if (AnimationChain.this.mListener != null) {
                            AnimationChain.this.mListener.onAnimationStart();
                        }
                    }
                });
            }
        });
        this.mView.startAnimation(loadAnimation);
    }

    /**
     * Replaces any earlier successor of this node. The new node is returned so calls can be
     * chained, and play on it starts from that node, not from the first one.
     */
    public AnimationChain animate(int i, AnimChainListener animChainListener) {
        this.mNext = new AnimationChain(this, this.mView, i, animChainListener);
        return (AnimationChain) this.mNext;
    }

    public static AnimationChain animate(View view, int i) {
        return new AnimationChain(null, view, i, null);
    }

    public static AnimationChain animate(View view, int i, AnimChainListener animChainListener) {
        return new AnimationChain(null, view, i, animChainListener);
    }
}

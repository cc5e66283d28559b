/*
 * Plays Lottie assets one after another in a single LottieView. The static animate methods build
 * the first node, and the instance ones append and return the next node, which shares the same
 * view. play on a node loads and starts its asset. When that asset ends, the node's listener is
 * notified and mNext plays. preload loads a list of assets into throwaway views ahead of use.
 */
package com.lanvenex.aiagent.base.ui.animation;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.ui.animation.chain.AbstractAnimChain;
import com.lanvenex.aiagent.base.ui.animation.chain.AnimChainListener;

public class LottieChain extends AbstractAnimChain {
    private static final String TAG = "LottieChain";
    private String mAssetName;
    /**
     * Whether the asset repeats; it is passed to loop() before playback starts.
     */
    private boolean mLoop;
    private LottieView mView;

    private LottieChain(LottieChain lottieChain, LottieView lottieView, String assetName, boolean loop, AnimChainListener animChainListener) {
        super(lottieChain, null, animChainListener);
        this.mView = lottieView;
        this.mAssetName = assetName;
        this.mLoop = loop;
    }

    /**
     * Does nothing for a null context or a null or empty array. Each name gets its own temporary
     * view loaded with mode 2, while play uses mode 1.
     */
    public static void preload(Context context, String[] assetNames) {
        if (!(context == null || assetNames == null || assetNames.length <= 0)) {
            for (String assetName : assetNames) {
                ALog.i(TAG, "preload lottie: " + assetName);
                new LottieView(context).setAnimation(assetName, 2);
            }
        }
    }

    public LottieChain animate(String assetName) {
        return animate(assetName, false, (AnimChainListener) null);
    }

    @Override
    public void play() {
        // An empty or null asset name is skipped with a log, and the chain stops there.
        if (TextUtils.isEmpty(this.mAssetName)) {
            ALog.i(TAG, "mAssetName is null");
            return;
        }
        LogStringUtil.logAppendedInfo(LogStringUtil.newBuilderWithString("play mAssetName="), this.mAssetName, TAG);
        // All nodes share one view and each adds its own listener, so the previous animation and
        // listeners are removed first. Otherwise an earlier node's end listener would fire again
        // and replay its successor.
        this.mView.cancelAnimation();
        this.mView.removeAllAnimatorListeners();
        this.mView.setAnimation(this.mAssetName, 1);
        this.mView.loop(this.mLoop);
        this.mView.addAnimatorListener(new AnimChainListener() {
            @Override
            public void onAnimationEnd() {
                ALog.d(LottieChain.TAG, "mAssetName=" + LottieChain.this.mAssetName + " onAnimationEnd");
                // Posting runs the listener and the next play later from the view's message queue,
                // outside the end callback.
                LottieChain.this.mView.post(new Runnable() {
                    public void run() {
                        if (LottieChain.this.mListener != null) {
                            LottieChain.this.mListener.onAnimationEnd();
                        }
                        if (LottieChain.this.mNext != null) {
                            LottieChain.this.mNext.play();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat() {
                ALog.d(LottieChain.TAG, "mAssetName=" + LottieChain.this.mAssetName + " onAnimationRepeat");
                LottieChain.this.mView.post(new Runnable() {
                    public void run() {
                        if (LottieChain.this.mListener != null) {
                            LottieChain.this.mListener.onAnimationRepeat();
                        }
                    }
                });
            }

            @Override
            public void onAnimationStart() {
                ALog.d(LottieChain.TAG, "mAssetName=" + LottieChain.this.mAssetName + " onAnimationStart");
                LottieChain.this.mView.post(new Runnable() {
                    public void run() {
                        if (LottieChain.this.mListener != null) {
                            LottieChain.this.mListener.onAnimationStart();
                        }
                    }
                });
            }
        });
        this.mView.playAnimation();
    }

    public LottieChain animate(String assetName, AnimChainListener animChainListener) {
        return animate(assetName, false, animChainListener);
    }

    public LottieChain animate(String assetName, boolean loop) {
        return animate(assetName, loop, (AnimChainListener) null);
    }

    /**
     * Replaces any earlier successor. The returned node is the new tail, and play on it starts
     * from there, not from the first node.
     */
    public LottieChain animate(String assetName, boolean loop, AnimChainListener animChainListener) {
        this.mNext = new LottieChain(this, this.mView, assetName, loop, animChainListener);
        return (LottieChain) this.mNext;
    }

    public static LottieChain animate(LottieView lottieView, String assetName) {
        return animate(lottieView, assetName, false, (AnimChainListener) null);
    }

    public static LottieChain animate(LottieView lottieView, String assetName, AnimChainListener animChainListener) {
        return animate(lottieView, assetName, false, animChainListener);
    }

    public static LottieChain animate(LottieView lottieView, String assetName, boolean loop) {
        return animate(lottieView, assetName, loop, (AnimChainListener) null);
    }

    /**
     * In the shorter overloads, loop defaults to false and the listener to null.
     */
    public static LottieChain animate(LottieView lottieView, String assetName, boolean loop, AnimChainListener animChainListener) {
        return new LottieChain(null, lottieView, assetName, loop, animChainListener);
    }
}

package com.lanvenex.aiagent.base.ui.animation;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Lottie view that takes an asset with a cache strategy: 0 keeps no composition cached, any other
 * value caches it, so a later play of the same asset starts at once.
 */
public class LottieView extends LottieAnimationView {

    public LottieView(Context context) {
        super(context);
    }

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimation(String assetName, int cacheStrategy) {
        setCacheComposition(cacheStrategy != 0);
        setAnimation(assetName);
    }
}

/*
 * Pairs a Lottie composition with an optional image asset delegate so the downloader's result can
 * pass through IVBLottieComposition; VBLottieAnimationView casts back to this type and applies
 * both.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieComposition;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieComposition;

class VBLottieCompositionImpl implements IVBLottieComposition {

    private final LottieComposition mComposition;
    /**
     * May be null, in which case setAnimationFromComposition keeps the view's current delegate.
     */
    private final ImageAssetDelegate mAssetDelegate;

    public VBLottieCompositionImpl(LottieComposition composition, ImageAssetDelegate assetDelegate) {
        this.mComposition = composition;
        this.mAssetDelegate = assetDelegate;
    }

    protected ImageAssetDelegate getAssetDelegate() {
        return mAssetDelegate;
    }

    protected LottieComposition getLottieComposition() {
        return mComposition;
    }
}

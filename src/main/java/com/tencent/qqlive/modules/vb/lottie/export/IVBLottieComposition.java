package com.tencent.qqlive.modules.vb.lottie.export;

/**
 * A loaded animation, ready to be set on an animation view.
 */
public interface IVBLottieComposition {
}

package com.tencent.qqlive.modules.vb.lottie.export;

/**
 * Told when an animation loaded from a URL is ready, or why it could not be loaded.
 */
public interface IVBLottieDownloadListener {
    void onSuccess(String url, IVBLottieComposition composition);

    void onFailure(String url, int errorCode, String msg);
}

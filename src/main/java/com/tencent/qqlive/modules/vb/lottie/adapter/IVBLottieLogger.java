/*
 * Tagged debug, warning and error logging for the animation module; debug and warning come with or
 * without a throwable, error only with one.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

/**
 * The log the animation module writes to.
 */
public interface IVBLottieLogger {
    void d(String tag, String msg);

    void d(String tag, String msg, Throwable throwable);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);
}

package com.tencent.qqlive.h5;

import android.os.Message;

/**
 * Page events of a {@link QQLiveKidWebView} for a screen that hosts it; details travel in the Message
 * (url or title in obj, progress or error code in arg1).
 */
public interface WebViewCallback {

    void onReceivedError(Message msg);

    void onReceivedTitle(Message msg);

    void onPageStarted(Message msg);

    void onPageFinished(Message msg, boolean bResumePlay);

    void onProgressChanged(Message msg);

    void onShowCustomView(Message msg);

    void onHideCustomView(Message msg);

    void onOverrideUrl(Message msg);
}

package com.tencent.qqlive.h5;

import android.os.Message;

/**
 * Page events of a {@link QQLiveKidWebView} for a themed screen with back and forward controls;
 * details travel in the Message (url or title in obj, progress or error code in arg1).
 */
public interface WebViewEventListener {

    void onPageStarted(Message msg);

    void onReceivedTitle(Message msg);

    void onReceivedError(Message msg);

    void onProgressChanged(Message msg);

    void onShowCustomView(Message msg);

    void onPageFinished(Message msg, boolean canGoBackForward);

    void onHideCustomView(Message msg);

    void onOverrideUrlLoading(Message msg);
}

/*
 * Callbacks for web page loading events; each receives the event as an Android Message, and
 * onPageFinished also gets an instantCard flag.
 */
package com.tencent.qqlive.h5;

import android.os.Message;

public interface IHtml5LoadingListener {

    void onOverrideUrl(Message message);

    void onPageFinished(Message message, boolean instantCard);

    void onPageLoadProgress(Message message);

    void onPageRetry(Message message);

    void onPageStarted(Message message);

    void onReceiveError(Message message);

    void onReceiveTitle(Message message);

    void onStartSpecialUrl(Message message);

}

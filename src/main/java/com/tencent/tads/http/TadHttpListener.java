package com.tencent.tads.http;

/**
 * What a queued request of TadHttpService tells its sender: started, the answer, or failure.
 */
public interface TadHttpListener {
    void onStart();

    void onReceived(String response);

    void onFailed();
}

package com.tencent.ads.provider;

/**
 * The host's channel (jce) for lview ad requests, handed in through AdManager.setAdLoadProvider:
 * it sends the query params and headers and tells the handler how the request went.
 */
public interface AdLoadProvider {

    interface AdLoadHandler {
        void onRequestStart(int id);

        void onRequestFinish(int id, String result, String cookies);

        void onRequestFailed(int id, String error);
    }

    void loadAsync(String requestId, String params, String headers, AdLoadHandler handler);
}

package com.tencent.ads.data;

import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import android.text.TextUtils;

/** A preloaded ad: the request it was loaded for, when, and its response or error. */
public class LoadAdItem {
    private AdRequest adRequest;
    private AdResponse adResponse;
    private ErrorCode errorCode;
    private long requestTime;

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * Usable for a request of the same video and ad type, within the preload interval (hours) of
     * the config.
     */
    public boolean isValidAd(AdRequest request) {
        if (request == null || adRequest == null) {
            return false;
        }
        long maxAge = AdConfig.getInstance().getVideoAdPreloadInterval() * 60L * 60 * 1000;
        return request.getAdType() == adRequest.getAdType()
                && TextUtils.equals(request.getVid(), adRequest.getVid())
                && System.currentTimeMillis() - requestTime <= maxAge;
    }
}

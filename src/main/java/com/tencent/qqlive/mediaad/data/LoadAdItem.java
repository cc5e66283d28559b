/*
 * Caches one inside-video ad request together with its response, its error code and the time it
 * was made, and decides whether a new request may reuse that cached result.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;

public class LoadAdItem {
    /**
     * Ten minutes in milliseconds (600,000); an entry older than this is never reused.
     */
    private static final long EXPIRED_TIME = 10 * 60 * 1000;

    private AdInsideVideoRequest adRequest;
    private AdInsideVideoResponse adResponse;
    private ErrorCode errorCode;
    private long requestTime;


    public AdInsideVideoRequest getAdRequest() {
        return adRequest;
    }

    public AdInsideVideoResponse getAdResponse() {
        return adResponse;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * 判断adRequest是否可以复用
     */
    public boolean isValidAd(AdInsideVideoRequest request) {
        boolean valid = false;

        // If either the stored or the incoming request is missing, valid stays false.
        if (adRequest != null && request != null) {

            if (adRequest.requestAdType != request.requestAdType) {
                return false;
            }

            AdVideoInfo requestVideoInfo = adRequest.adVideoInfo;
            if (requestVideoInfo == null || request.adVideoInfo == null) {
                return false;
            }

            String vid = requestVideoInfo.vid;
            // Read through adRequest.adVideoInfo, which is the same object as requestVideoInfo and
            // was already checked for null.
            String coverId = adRequest.adVideoInfo.coverId;
            int adVipState = adRequest.adVipState;

            long cur = System.currentTimeMillis();

            // Reuse needs equal non-null vid and coverId, equal vip state and an age under the
            // limit. For example, with requestTime 1,000,000 the entry is valid at 1,599,999 and
            // not at 1,600,000. requestTime is compared against System.currentTimeMillis, and
            // while it stays 0 the age always exceeds the limit.
            if (vid != null && vid.equals(request.adVideoInfo.vid)
                    && coverId != null && coverId.equals(request.adVideoInfo.coverId)
                    && (cur - requestTime) < EXPIRED_TIME
                    && adVipState == request.adVipState) {
                valid = true;
            }
        }

        return valid;
    }

    public void setAdRequest(AdInsideVideoRequest adRequest) {
        this.adRequest = adRequest;
    }

    public void setAdResponse(AdInsideVideoResponse adResponse) {
        this.adResponse = adResponse;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
}

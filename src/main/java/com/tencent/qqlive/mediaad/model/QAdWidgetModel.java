/*
 * Loads widget ad data as two parallel requests: a normal one built by the caller and a rate one
 * (adType 17) derived from it. Each request is served from its own file cache or else fetched over
 * the network. doRequest builds the rate request, checks both caches, and either reports hits
 * straight to the callback or sends the matching request. Network replies pass through
 * onProtocolRequestFinish, which saves the ad cookie and reports rate failures. They then reach
 * onLoadFinish, which sorts a response by adType into the matching field and cache before
 * notifying the callback, so the callback can fire twice per doRequest, once per kind.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.mediaad.cache.FileCacheManager;
import com.tencent.qqlive.mediaad.cache.strategy.WidgetAdCacheStrategy;
import com.tencent.qqlive.mediaad.cache.strategy.WidgetRateAdCacheStrategy;
import com.tencent.qqlive.mediaad.view.widget.QAdWidgetAdManager;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.util.HashMap;

public class QAdWidgetModel extends AdCommonModel<AdInsidePreloadAdResponse> implements AbstractModel.IModelListener {
    private static final String TAG = "QAdWidgetModel";
    private onModelLoadFinishCallback mListener;
    private FileCacheManager adCache;
    private FileCacheManager adRateCache;
    /**
     * Last known responses and current requests for each ad kind; saveAdResponseToCache keys by
     * the stored request, so a reply is cached under whatever request doRequest last set.
     */
    private AdInsidePreloadAdResponse mResponse = null;
    private AdInsidePreloadAdRequest mRequest = null;
    private AdInsidePreloadAdResponse mRateResponse;
    private AdInsidePreloadAdRequest mRateRequest;

    /**
     * Each ad kind gets its own cache with its own strategy, and the model registers itself as its
     * own listener.
     */
    public QAdWidgetModel(onModelLoadFinishCallback listener) {
        this.mListener = listener;
        adCache = new FileCacheManager(new WidgetAdCacheStrategy());
        adRateCache = new FileCacheManager(new WidgetRateAdCacheStrategy());
        register(this);
    }

    /**
     * The key depends only on adType: a request with adType 17 maps to
     * "ADInsidePreloadRateAdResponse", and any other request, including null, maps to
     * "ADInsidePreloadAdResponse".
     */
    public static String createAdResponseCacheKey(AdInsidePreloadAdRequest request) {
        if(isRateAd(request))
            return "ADInsidePreloadRateAdResponse";
        else
            return "ADInsidePreloadAdResponse";
    }

    /**
     * Response-side twin of the request check at the end of the class; a null response counts as a
     * normal ad.
     */
    private static boolean isRateAd(AdInsidePreloadAdResponse mResponse) {
        return mResponse != null && mResponse.adType == 17;
    }

    /**
     * Persists the cookie only when it is present and non-empty.
     */
    private void saveCookie(AdInsidePreloadAdResponse rsp) {
        if(rsp != null && !TextUtils.isEmpty(rsp.adCookie))
        {
            QAdLog.d(TAG, "saveCookie, response cookie=" + rsp.adCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(rsp.adCookie);
        }
    }

    /**
     * With isReadCache true the cache lookup is skipped, so the hit checks below see whatever
     * mResponse and mRateResponse hold from earlier loads, null on the first call. A null request
     * does nothing.
     */
    public void doRequest(AdInsidePreloadAdRequest request, boolean isReadCache) {
        QAdLog.i(TAG,"doRequest");
        if(request != null)
        {
            mRequest = request;
            // 创建平台广告请求
            mRateRequest = new AdInsidePreloadAdRequest();
            mRateRequest.adType = 17;
            mRateRequest.adVipState = mRequest.adVipState;

            mRateRequest.adSdkRequestInfo = new AdSdkRequestInfo();
            mRateRequest.adSdkRequestInfo.requestid = AdCoreUtils.getUUID();
            QAdWidgetAdManager.getInstance().setRateADReRequestId(mRateRequest.adSdkRequestInfo.requestid);
            // Without SDK info on the caller's request, the rate request's SDK info carries only
            // its new id.
            if(mRequest.adSdkRequestInfo != null) {
                mRateRequest.adSdkRequestInfo.appversion = mRequest.adSdkRequestInfo.appversion;
                mRateRequest.adSdkRequestInfo.deduplicationOids = mRequest.adSdkRequestInfo.deduplicationOids;
                mRateRequest.adSdkRequestInfo.requestCookie = mRequest.adSdkRequestInfo.requestCookie;
                mRateRequest.adSdkRequestInfo.sdkversion = mRequest.adSdkRequestInfo.sdkversion;
            }
            mRateRequest.adVideoPlatformInfo = mRequest.adVideoPlatformInfo;

            if(!isReadCache) {
                // 读取缓存
                mResponse = readAdResponseFromCache(mRequest);
                mRateResponse = readAdResponseFromCache(mRateRequest);
            }

            // The two kinds are decided independently: a cached normal ad with no cached rate ad
            // gives one immediate callback with isCache true, plus one network request for the
            // rate ad.
            if(mResponse != null) {
                // 命中了缓存数据，此时不需要发送请求
                QAdLog.i(TAG,"doRequest cache hit!!!");
                if(mListener != null) {
                    mListener.onLoadFinish(0, true, mResponse);
                }
            } else {
                // 没有命中缓存数据，此时需要发送请求网络数据
                QAdLog.i(TAG,"doRequest sendRequest");
                sendRequest();
            }

            if(mRateResponse != null) {
                // 命中了缓存数据，此时不需要请求网络数据
                QAdLog.i(TAG,"doRateRequest cache hit!!!");
                if(mListener != null) {
                    mListener.onLoadFinish(0, true, mRateResponse);
                }
            } else {
                // 没有命中缓存数据，此时需要发送网络请求平台广告数据
                QAdLog.i(TAG,"doRateRequest sendRequest");
                sendRateRequest();
            }
        }
    }


    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object data) {
        QAdLog.i(TAG,"onLoadFinish errCode = " + errCode + " isCache = " + isCache);

        // 这里判读是否是平台广告
        boolean isRate = false;
        // Only a successful AdInsidePreloadAdResponse is stored; adType 17 routes it to the rate
        // field and rate cache, anything else to the normal ones.
        if(errCode == 0 && data instanceof AdInsidePreloadAdResponse) {
            AdInsidePreloadAdResponse rsp = (AdInsidePreloadAdResponse) data;
            if(isRateAd(rsp)) {
                isRate = true;
                mRateResponse = rsp;
                saveAdResponseToCache(mRateRequest, rsp);
            } else {
                isRate = false;
                mResponse = rsp;
                saveAdResponseToCache(mRequest, rsp);
            }
        }

        if(null != mListener) {
            // Errors leave isRate false, so any error, even from the rate request, is reported
            // with the current mResponse, which may be null.
            if(!isRate) {
                mListener.onLoadFinish(errCode, isCache, mResponse);
            }else{
                // The success event fires only for fresh network rate results, not for cached
                // ones.
                if(!isCache && errCode == 0) {
                    // 非缓存rate广告结果达到确认
                    QAdMTAReportUtils.reportUserEvent("QAdRateRequestSuccess", new HashMap<String, String>());
                }
                mListener.onLoadFinish(errCode, isCache, mRateResponse);
            }
        }
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
        QAdLog.i(TAG,"onProtocolRequestFinish requestId = " + request + " errCode = " + errCode);
        // The cookie is saved before the base class processes the reply.
        if(errCode == 0)
        {
            if(response instanceof AdInsidePreloadAdResponse)
            {
                saveCookie((AdInsidePreloadAdResponse) response);
            }
        }
        // Only failed rate requests (adType 17) are reported, with the error code as the single
        // parameter.
        if(errCode != 0 && request instanceof AdInsidePreloadAdRequest && ((AdInsidePreloadAdRequest) request).adType == 17) {
            HashMap<String, String> param = new HashMap<>();
            param.put("errorCode", String.valueOf(errCode));
            QAdMTAReportUtils.reportUserEvent("QAdRateRequestFail", param);
        }
        super.onProtocolRequestFinish(requestId, errCode, request, response);
    }

    /**
     * Reads from the cache that matches the request's kind, under the key from
     * createAdResponseCacheKey; a null request goes to the normal cache.
     */
    public AdInsidePreloadAdResponse readAdResponseFromCache(AdInsidePreloadAdRequest request) {
        QAdLog.i(TAG,"readAdResponseFromCache");
        if(isRateAd(request)) {
            return adRateCache.getValidCache(createAdResponseCacheKey(request), new AdInsidePreloadAdResponse());
        } else {
            return adCache.getValidCache(createAdResponseCacheKey(request), new AdInsidePreloadAdResponse());
        }
    }

    /**
     * Mirrors the read path, so a response lands in the cache chosen by the request, not by the
     * response's own adType.
     */
    public void saveAdResponseToCache(AdInsidePreloadAdRequest request, AdInsidePreloadAdResponse rsp) {
        QAdLog.i(TAG,"saveAdResponseToCache");
        if(isRateAd(request)) {
            adRateCache.saveCache(createAdResponseCacheKey(request), rsp);
        } else {
            adCache.saveCache(createAdResponseCacheKey(request), rsp);
        }
    }


    /**
     * Logs a start event before sending, the counterpart to the success and failure events; this
     * model is passed as the request's listener.
     */
    protected Object sendRateRequest() {
        QAdLog.i(TAG,"sendRateRequest");
        QAdMTAReportUtils.reportUserEvent("QAdRateRequestStart");
        return QAdRequestHelper.sendJceRequest(mRateRequest, this);
    }

    @Override
    protected Object sendRequest() {
        QAdLog.i(TAG,"sendRequest");
        return QAdRequestHelper.sendJceRequest(mRequest, this);
    }

    private static boolean isRateAd(AdInsidePreloadAdRequest request) {
        return request != null && request.adType == 17;
    }

    /**
     * 广告加载结果
     */
    public interface onModelLoadFinishCallback {
        public void onLoadFinish(int errCode, boolean isCache, AdInsidePreloadAdResponse response);
    }
}

/*
 * Specialises PlayerAdView for normal player ads. doLoadAd moves on to requestAd only when the
 * base load set no error, handlerAdResponse turns a received response into onReceiveAd or a
 * failure, and fetchFodder checks the first AdItem and preloads its image. Both close and
 * fireFailedEvent end by calling destroy(). The first element of the response's item array is used
 * as the current ad item.
 */
package com.tencent.ads.v2.normalad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.PlayerAdView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;

public class NormalAdView extends PlayerAdView implements NormalAd {

    private static final String TAG = NormalAdView.class.getSimpleName();

    public NormalAdView(Context context) {
        super(context);
    }

    /**
     * Adds the runtime class name, e.g. "NormalAdView (SomeSubclass)", so logs from subclasses can
     * be told apart.
     */
    private String TAG() {
        return TAG + " (" + getClass().getSimpleName() + ")";
    }

    @Override
    public void close() {
        super.close();
        destroy();
    }

    @Override
    protected void doLoadAd(AdRequest adRequest) {
        super.doLoadAd(adRequest);
        // mErrorCode is null only when the base load found no problem; the old view is removed and
        // the state reset before the new request.
        if (mErrorCode == null) {
            remove();
            mViewState = ViewState.DEFAULT;
            requestAd(adRequest);
        }
    }

    @Override
    public ErrorCode fetchFodder(VideoInfo videoInfo) {
        // Only the ad item array of the response is checked.
        return fetchFodder(videoInfo.getAdItem());
    }

    @Override
    protected ViewGroup findAnchor(ViewGroup parent) {
        // The ad root layout is preferred when present; otherwise the base lookup is used.
        ViewGroup adRootLayout = findAdRootLayout(parent);
        if (adRootLayout != null) {
            return adRootLayout;
        }
        return super.findAnchor(parent);
    }

    public void onH5StageReady() {
        if (mBaseMraidAdView != null) {
            AdItem adItem = getCurrentAdItem();
            if (adItem != null) {
                // The duration is divided by 1000 before it is passed, e.g. 15000 becomes 15.
                mBaseMraidAdView.onVideoDurationChanged(adItem.getDuration() / 1000);
            }
        }
    }

    @Override
    protected AdItem getCurrentAdItem() {
        // Returns null for a missing response, a missing array or an empty array, so callers must
        // handle null.
        if (mAdResponse == null || mAdResponse.getAdItemArray() == null
                || mAdResponse.getAdItemArray().length == 0) {
            return null;
        }
        return mAdResponse.getAdItemArray()[0];
    }

    @Override
    public void handlerAdResponse(AdResponse resp) {
        super.handlerAdResponse(resp);
        if (mAdListener != null) {
            try {
                int adType = mAdType;
                if (mAdResponse != null) {
                    // When the request marks a Tencent Video VIP, Utils.isVip is false for this
                    // response and items exist, the load fails with code 230 and onReceiveAd is
                    // not called.
                    if (Utils.isTencentVideoVip(mAdRequest)
                            && !Utils.isVip(mAdResponse, mAdRequest)
                            && mAdResponse.getAdItemArray().length > 0) {
                        SLog.d(TAG(), "User is vip with Ad.");
                        ErrorCode errorCode = new ErrorCode(
                                230, "User is vip with Ad.");
                        fireFailedEvent(errorCode);
                        return;
                    }
                    if (mAdResponse.getAdItemArray().length > 0 && mAdResponse.getAdItemArray()[0].isBlurBgAd()) {
                        // A blur-background first item is reported with ad type -1 instead of
                        // mAdType.
                        adType = -1;
                    }
                }
                // The listener gets a null first argument and the chosen type.
                mAdListener.onReceiveAd(null, adType);
            } catch (Exception e) {
                SLog.e(TAG(), e);
            }
        }
    }

    @Override
    protected void handleMonitorPing() {
        // The step ping with the error is sent only while hasMonitorPinged is false, before the
        // base handling runs.
        if (!hasMonitorPinged && mErrorCode != null && mAdMonitor != null) {
            mAdMonitor.setErrorCode(mErrorCode);
            AdPing.doStepPing(mAdRequest, mErrorCode, 0, getCurrentAdItem());
        }
        super.handleMonitorPing();
    }

    @Override
    public void fireFailedEvent(ErrorCode errorCode) {
        super.fireFailedEvent(errorCode);
        // The view is destroyed after the base class has reported the failure.
        destroy();
    }

    protected ErrorCode fetchFodder(AdItem[] adItemArray) {
        if (mAdRequest == null) {
            return null;
        }
        AdMonitor adMonitor = mAdRequest.getAdMonitor();
        // The array must have at least one element; index 0 is read without a check.
        AdItem adItem = adItemArray[0];
        // 判断是否有广告
        if (adItem.getOid() == 1) {
            // no ad
            adMonitor.addOid("1");
            return new ErrorCode(101, "no ad for this vid.");
        }

        // Types 5 and 8, and type 6 on the TV app, need no image, so they succeed at once.
        if (mAdType == 5 || mAdType == 8
                || (mAdType == 6 && AdCoreSetting.getApp() == AdCoreSetting.APP.TV)) {
            return null;
        }

        long start = System.currentTimeMillis();
        ArrayList<String> urlList = adItem.getUrlList();
        if (urlList != null && urlList.size() > 0) {
            // Only the first URL is loaded, checked against the item's MD5; the load time is
            // recorded as oid2img on success.
            Bitmap bitmap = FileCache.loadImage(urlList.get(0), adItem.getMd5());
            long end = System.currentTimeMillis();
            if (bitmap != null) {
                adMonitor.setOid2img(end - start);
                adItem.setAdImage(bitmap);
                return null;
            }
        }

        // Code 220 covers both an empty URL list and an image that failed to load.
        return new ErrorCode(220,
                "Failed loading ad image or video failed.");
    }

    @Override
    public void createUI(ViewGroup adContainer) {
    }
}

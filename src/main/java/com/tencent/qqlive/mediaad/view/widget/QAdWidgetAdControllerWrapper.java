/*
 * Routes widget ad calls either to a QAdWidgetController or to SdkDependency's widget ad
 * functions, chosen by the isUseNewSDK flag. The AppInfoProvider given to the constructor supplies
 * vip state, sdtfrom and platform to both the old loading path and the preload request. Callers
 * set the video info with setAdVideoInfo before getAd, which reads it from the field. getAd
 * returns null whenever the network is unavailable.
 */
package com.tencent.qqlive.mediaad.view.widget;

import com.tencent.qqlive.mediaad.controller.QAdWidgetController;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.AppInfoProvider;
import com.tencent.qqlive.util.QAdStore;

/**
 * 微冲浪广告控制器包装类
 */
public class QAdWidgetAdControllerWrapper {
    private static final String TAG = "QAdWidgetAdControllerWrapper";
    private QAdWidgetController newController;
    /**
     * Set only in the constructor, which sets it to true; getAd, informAdExposure and preload all
     * branch on it.
     */
    private boolean isUseNewSDK;
    /**
     * Opaque handle passed to SdkDependency's widget ad calls; destroy releases it only when it is
     * non-null.
     */
    private Object oldController;
    private AppInfoProvider infoProvider;
    /**
     * Set by setAdVideoInfo and read by getAd, so until it is set getAd passes null to either SDK.
     */
    private AdVideoInfo videoInfo;

    // Note: 创建新版微冲浪广告管理器，新版需要infoProvider参数
    public QAdWidgetAdControllerWrapper(AppInfoProvider infoProvider) {
        this.infoProvider = infoProvider;
        isUseNewSDK = true;
        newController = new QAdWidgetController();
        QAdLog.d(TAG, "create wrapper, use new sdk");
    }

    // Note: 老版SDK加载计算加载微冲浪广告需要的参数
    private QAdWidgetAdItem loadAdByOldSDK(AdVideoInfo videoInfo, int adType) {
        // Reads vip state, sdtfrom and platform from infoProvider and the mid from QAdStore on
        // each call; a null result from the old SDK yields null rather than an empty item.
        Object oldAd = SdkDependency.loadWidgetAd(oldController, videoInfo, adType, infoProvider.vipState(), infoProvider.sdtfrom(),
                infoProvider.platform(), QAdStore.getInstance().getMid());
        return null == oldAd ? null : new QAdWidgetAdItem(oldAd);
    }

    public void destroy() {
        if (null != oldController) {
            SdkDependency.destroyWidgetAdController(oldController);
        }
    }

    public QAdWidgetAdItem getAd(int adType) {
        // The network check comes before both SDK paths, so offline playback of a cached video
        // gets null from either.
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.w(TAG, "getAd (type=" + adType + ") return null because is playing cache video in offline");
            return null;
        }
        if (isUseNewSDK) {
            return newController.getAd(videoInfo, adType);
        }
        return loadAdByOldSDK(videoInfo, adType);
    }

    public void informAdExposure(QAdWidgetAdItem adItem) {
        if (isUseNewSDK) {
            newController.informAdExposure(adItem);
        } else {
            // The old path needs the opaque ad held inside the item, so adItem must be non-null
            // here.
            SdkDependency.informWidgetAdExposure(oldController, adItem.getOldAd());
        }
    }

    public void preload(boolean isPreload) {
        if (isUseNewSDK) {
            QAdLog.d(TAG, "preload, use new sdk");
            // The request is assembled by QAdWidgetAdUtils from newController's own request id and
            // infoProvider's values.
            newController.preload(QAdWidgetAdUtils.createPeloadAdRequest(newController.getRequestId(), infoProvider), isPreload);
        } else {
            QAdLog.d(TAG, "preload, use old sdk");
            SdkDependency.preloadWidgetAd( isPreload);
        }
    }

    public void setAdVideoInfo(AdVideoInfo info) {
        videoInfo = info;
    }
}

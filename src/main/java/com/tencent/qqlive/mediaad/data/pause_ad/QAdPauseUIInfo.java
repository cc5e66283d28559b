/*
 * Builds the UI model for a pause-screen ad from protocol items. Both createUIInfo overloads end
 * in createBaseInfo. The ADX item goes in directly as GP_PAUSE_AD. The SPA item is first copied
 * into a new ADX-shaped item and tagged SPA_PAUSE_AD, with no request id or definition.
 * createBaseInfo pulls title, action type, installed state, rich-media flag, md5, poster URL and
 * rich-media item through null-guarded helpers. The poster bitmap starts null and arrives later
 * through setPosterImg, which also sets posterImgRatio. recycle releases the bitmap and drops the
 * referenced protocol objects.
 */
package com.tencent.qqlive.mediaad.data.pause_ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideTitleInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdxPauseOrderItem;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

/**
 * 暂停UI界面数据model
 */
public class QAdPauseUIInfo {

    private static final String TAG = "QAdPauseBaseUIInfo";
    /**
     * Values stored in adType: the ADX overload passes GP_PAUSE_AD and the SPA overload passes
     * SPA_PAUSE_AD.
     */
    public static final int GP_PAUSE_AD = 1;
    public static final int SPA_PAUSE_AD = 2;
    /**
     * Both bounds are exclusive: getPosterImgRatio keeps a ratio only when it lies strictly
     * between these two values.
     */
    private static float MIN_POSTER_RATIO = 1.0f; // 最小正常比例
    private static float MAX_POSTER_RATIO = 2.0f; // 最大正常比例
    /**
     * Set only by setPosterImg, so it stays 0 until a bitmap is supplied, and is -1 when the
     * bitmap is null or its shape is out of range.
     */
    public float posterImgRatio;
    public int adType;
    public AdInsideTitleInfo adTitleInfo;
    public int adActionType;
    public boolean isInstall;
    public boolean isRichMedia;
    public boolean isBlurBg;
    public String md5;
    public String posterImgUrl;
    public AdRichMediaItem richMediaItem;
    public Bitmap posterImg;
    public String definition;
    public int screenMode;
    public String requestId;

    /**
     * posterImgRatio is not computed here, so a bitmap passed in this way has no ratio until
     * setPosterImg runs; createBaseInfo always passes null.
     */
    private QAdPauseUIInfo(int adType, Bitmap posterImg, AdInsideTitleInfo adTitleInfo,
                           int adActionType, boolean isInstall, boolean isRichMedia, boolean isBlurBg,
                           String md5, String posterImgUrl, AdRichMediaItem richMediaItem, String requestId, String definition, int screenMode) {
        this.adType = adType;
        this.posterImg = posterImg;
        this.adTitleInfo = adTitleInfo;
        this.adActionType = adActionType;
        this.isInstall = isInstall;
        this.isRichMedia = isRichMedia;
        this.isBlurBg = isBlurBg;
        this.md5 = md5;
        this.posterImgUrl = posterImgUrl;
        this.richMediaItem = richMediaItem;
        this.requestId = requestId;
        this.definition = definition;
        this.screenMode = screenMode;
    }

    public static QAdPauseUIInfo createUIInfo(Context context, AdInsideCoolAdxPauseItem adItem, String requestId, String definition, int screenMode) {
        QAdLog.d(TAG, "AdInsideAdxPauseItem is created");
        return createBaseInfo(context, adItem, GP_PAUSE_AD, requestId ,definition, screenMode);
    }

    /**
     * transformItem is never null, so even a null SPA item reaches createBaseInfo and produces an
     * instance built from the empty item.
     */
    public static QAdPauseUIInfo createUIInfo(Context context, AdInsideCoolSpaPauseItem adItem, int screenMode) {
        AdInsideCoolAdxPauseItem transformItem = new AdInsideCoolAdxPauseItem();
        if (adItem != null) {
            transformItem.titleInfo = adItem.titleInfo;
            transformItem.poster = adItem.poster;
            // The helpers read the order through adxOrderItem.pauseOrderItem, so the SPA order has
            // to be wrapped in a fresh AdxPauseOrderItem to be found.
            transformItem.adxOrderItem = new AdxPauseOrderItem();
            transformItem.adxOrderItem.pauseOrderItem = adItem.pauseOrderItem;
        }
        QAdLog.d(TAG, "AdInsideStandardPauseItem is created");
        return createBaseInfo(context, transformItem, SPA_PAUSE_AD, null, null, screenMode);
    }

    /**
     * Returns null only when the item itself is null; missing inner parts become null, false or 0
     * through the helpers.
     */
    private static QAdPauseUIInfo createBaseInfo(Context context, AdInsideCoolAdxPauseItem adItem, int adType, String requestId, String definition, int screenMode) {
        if (adItem != null) {
            return new QAdPauseUIInfo(adType, null, QAdPauseUIInfo.getTitleInfo(adItem),
                    QAdPauseUIInfo.getActionType(adItem), isInstall(context, adItem), isRichMedia(adItem), isBlurBg(),
                    getMd5(adItem), getPosterUrl(adItem), getRichMediaItem(adItem), requestId, definition, screenMode);
        }
        return null;
    }

    private static AdInsideTitleInfo getTitleInfo(AdInsideCoolAdxPauseItem adItem) {
        if (adItem.titleInfo != null) {
            QAdLog.d(TAG, "AdTitle: "  + "Title:" + adItem.titleInfo.title + "FirstTitle:" + adItem.titleInfo.firstSubTitle + "SecondTitle:" + adItem.titleInfo.secondSubTitle);
            return adItem.titleInfo;
        }
        return null;
    }

    /**
     * Walks the order down to its AdAction, then chooses a check by action type. Type 1 tests the
     * download package and type 2 the open-app package, both by package name. Type 4 tests the
     * open-app URL through OpenAppUtil. Types 100 and 102 depend only on whether WeChat is
     * installed. Any other type, or a break in the chain, yields false.
     */
    private static boolean isInstall(Context context, AdInsideCoolAdxPauseItem adItem) {
        if (adItem.adxOrderItem != null &&
                adItem.adxOrderItem.pauseOrderItem != null &&
                adItem.adxOrderItem.pauseOrderItem.orderItem != null &&
                adItem.adxOrderItem.pauseOrderItem.orderItem.adAction != null) {
            AdAction adAction = adItem.adxOrderItem.pauseOrderItem.orderItem.adAction;
            // getActionType repeats the same null checks, which already passed here, so it returns
            // the real action type rather than 0.
            switch (QAdPauseUIInfo.getActionType(adItem)) {
                case 1:
                    if (adAction.actionItem != null && adAction.actionItem.adDownload != null) {
                        return !TextUtils.isEmpty(adAction.actionItem.adDownload.packageName) && PauseAdUtils.isAppInstalled(context, adAction.actionItem.adDownload.packageName);
                    }
                    return false;
                case 2:
                    if (adAction.actionItem != null && adAction.actionItem.adOpenApp != null) {
                        return !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageName) && PauseAdUtils.isAppInstalled(context, adAction.actionItem.adOpenApp.packageName);
                    }
                    return false;
                case 4:
                    if (adAction.actionItem != null &&  adAction.actionItem.adOpenApp != null
                            && adAction.actionItem.adOpenApp.packageAction != null) {
                        return !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageAction.url) &&
                                OpenAppUtil.isAppInstall(context, adAction.actionItem.adOpenApp.packageAction.url);
                    }
                    return false;
                // actions that depend on WeChat being installed
                case 100:
                case 102:
                    return ProductFlavorHandler.isWeixinInstalled();
            }
        }
        return false;
    }

    /**
     * Applies the same action-type switch to a bare AdOrderItem. orderItem must be non-null, since
     * it is dereferenced at once; a missing adAction yields false.
     */
    public static boolean getIsInstallByOrderItem(Context context, AdOrderItem orderItem) {
        if (orderItem.adAction != null) {
            AdAction adAction = orderItem.adAction;
            switch (orderItem.adAction.actionType) {
                case 1:
                    if (adAction.actionItem != null && adAction.actionItem.adDownload != null) {
                        return !TextUtils.isEmpty(adAction.actionItem.adDownload.packageName) && PauseAdUtils.isAppInstalled(context, adAction.actionItem.adDownload.packageName);
                    }
                    return false;
                case 2:
                    if (adAction.actionItem != null && adAction.actionItem.adOpenApp != null) {
                        return !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageName) && PauseAdUtils.isAppInstalled(context, adAction.actionItem.adOpenApp.packageName);
                    }
                    return false;
                case 4:
                    if (adAction.actionItem != null &&  adAction.actionItem.adOpenApp != null
                            && adAction.actionItem.adOpenApp.packageAction != null) {
                        return !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageAction.url) &&
                                OpenAppUtil.isAppInstall(context, adAction.actionItem.adOpenApp.packageAction.url);
                    }
                    return false;
                // actions that depend on WeChat being installed
                case 100:
                case 102:
                    return ProductFlavorHandler.isWeixinInstalled();
            }
        }
        return false;
    }

    /**
     * Only a non-empty URL that AppUtils accepts as http is kept; anything else yields null, so
     * the view has no poster to load.
     */
    private static String getPosterUrl(AdInsideCoolAdxPauseItem adItem) {
        if (adItem.poster != null && !TextUtils.isEmpty(adItem.poster.imageUrl)
                && AppUtils.isHttpUrl(adItem.poster.imageUrl)) {
            return adItem.poster.imageUrl;
        }
        return null;
    }

    /**
     * Requires both a non-empty rich-media URL and an http check, so an item with a non-http URL
     * still sets richMediaItem but reports false here.
     */
    private static boolean isRichMedia(AdInsideCoolAdxPauseItem adItem) {
        if (adItem.adxOrderItem != null && adItem.adxOrderItem.richMediaItem != null &&
                !TextUtils.isEmpty(adItem.adxOrderItem.richMediaItem.richMediaUrl)
                && AppUtils.isHttpUrl(adItem.adxOrderItem.richMediaItem.richMediaUrl)) {
            return true;
        }
        return false;
    }

    /**
     * Constant false, so every instance is built with isBlurBg unset.
     */
    private static boolean isBlurBg() {
        return false;
    }

    private static String getMd5(AdInsideCoolAdxPauseItem adItem) {
        if (adItem.adxOrderItem != null && adItem.adxOrderItem.pauseOrderItem != null) {
            return adItem.adxOrderItem.pauseOrderItem.md5;
        }
        return null;
    }

    private static AdRichMediaItem getRichMediaItem(AdInsideCoolAdxPauseItem adItem) {
        return adItem.adxOrderItem != null ? adItem.adxOrderItem.richMediaItem : null;
    }

    /**
     * Returns 0 when any link is missing, and 0 matches no case in isInstall, which then reports
     * false.
     */
    private static int getActionType(AdInsideCoolAdxPauseItem adItem) {
        if (adItem.adxOrderItem != null && adItem.adxOrderItem.pauseOrderItem != null &&
                adItem.adxOrderItem.pauseOrderItem.orderItem != null && adItem.adxOrderItem.pauseOrderItem.orderItem.adAction != null) {
            QAdLog.d(TAG, "getActionType" + adItem.adxOrderItem.pauseOrderItem.orderItem.adAction.actionType);
            return adItem.adxOrderItem.pauseOrderItem.orderItem.adAction.actionType;
        }
        return 0;
    }

    /**
     * Width over height, or -1 when rejected. A 1280x720 bitmap gives about 1.78 and is kept. A
     * 720x720 bitmap gives 1.0 and a 1440x720 bitmap gives 2.0; both equal a bound and become -1.
     */
    private float getPosterImgRatio(Bitmap bm) {
        float posterRatio =  -1;
        // The height check keeps a zero-height bitmap from producing an infinite or NaN ratio.
        if (bm != null && bm.getHeight() > 0) {
            posterRatio = (float)bm.getWidth() / bm.getHeight();
            if (posterRatio <= MIN_POSTER_RATIO || posterRatio >= MAX_POSTER_RATIO) {
                posterRatio = -1;
            }
        }
        return posterRatio;
    }

    public void setPosterImg(Bitmap posterImg) {
        this.posterImg = posterImg;
        // Recomputed on every call, so passing null resets the ratio to -1.
        posterImgRatio = getPosterImgRatio(posterImg);

    }

    /**
     * Recycles the bitmap only if it is not already recycled, so a second call skips it. The
     * posterImg field still references the bitmap afterwards, while the two protocol references
     * are cleared.
     */
    public void recycle() {
        if (posterImg != null && !posterImg.isRecycled()) {
            QAdLog.e("QAdPauseController", "拉取图片没有被回收,现在进行回收");
            posterImg.recycle();
        }
        richMediaItem = null;
        adTitleInfo = null;
    }
}

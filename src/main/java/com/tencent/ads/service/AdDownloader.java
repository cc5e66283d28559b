package com.tencent.ads.service;

import android.content.Context;

import com.tencent.ads.data.DownloadItem;
import com.tencent.ads.utility.Utils;

/**
 * The app download of an ad. The app store's downloader SDK is not in this app, so whether to use
 * it is only kept; downloads go through the system (Utils.downloadApp).
 */
public class AdDownloader {
    /** Where the ad's app stands: installed (at the wanted version) or not. */
    public enum AppAndDownloaderStatus {
        AppReady, AppNotReady
    }

    /** Told when the download is offered on a web page instead. */
    public interface AdDownloadListener {
        void onShowH5Page(String url);
    }

    private static boolean sUseDownloaderSDK;

    private final DownloadItem item;
    private Context context;
    private int adType;
    private String via;

    public AdDownloader(DownloadItem item) {
        this.item = item;
    }

    public static void setUseDownloaderSDK(boolean use) {
        sUseDownloaderSDK = use;
    }

    public static boolean getUserDownloaderSDK() {
        return sUseDownloaderSDK;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** The ad type and click url the download comes from. */
    public void setVia(int adType, String clickUrl) {
        this.adType = adType;
        this.via = clickUrl;
    }

    public AppAndDownloaderStatus checkAppAndDownloaderStatus(Context context) {
        if (item != null && Utils.isAppInstalled(context, item.pname, item.versionCode)) {
            return AppAndDownloaderStatus.AppReady;
        }
        return AppAndDownloaderStatus.AppNotReady;
    }

    @Override
    public String toString() {
        return "AdDownloader[pname=" + (item == null ? null : item.pname) + ", adType=" + adType + ", via=" + via + "]";
    }
}

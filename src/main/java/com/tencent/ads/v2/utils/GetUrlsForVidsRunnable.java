/*
 * Looks up play urls for a list of vids in one VidInfo request and maps each vid to its first url
 * in a JSON object. It then injects a call of the named JS function with that object, but only
 * while the ad view still exists.
 */
package com.tencent.ads.v2.utils;

import android.text.TextUtils;

import com.tencent.adcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.VidInfo;
import com.tencent.ads.view.AdRequest;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Resolves the play urls of the vids a rich media creative asks for and answers its JS callback
 * with {vid: url}.
 */
public class GetUrlsForVidsRunnable implements Runnable {
    private final String[] vids;
    private final AdRequest adRequest;
    private final WeakReference<AdCoreBaseMraidAdView> mraidAdView;
    private final String callback;

    public GetUrlsForVidsRunnable(String[] vids, AdRequest adRequest, AdCoreBaseMraidAdView mraidAdView, String callback) {
        this.vids = vids;
        this.adRequest = adRequest;
        // Held weakly, so a pending lookup does not keep the ad view alive; a collected view
        // simply gets no answer.
        this.mraidAdView = new WeakReference<AdCoreBaseMraidAdView>(mraidAdView);
        this.callback = callback;
    }

    @Override
    public void run() {
        if (vids == null || vids.length == 0 || TextUtils.isEmpty(callback)) {
            return;
        }
        try {
            VidInfo vidInfo = new VidInfo(adRequest, TextUtils.join("|", vids));
            JSONObject urls = new JSONObject();
            for (VidInfo.UrlItem item : vidInfo.getUrlItemList()) {
                // Vids with no url are left out of the map.
                if (!item.getUrlList().isEmpty()) {
                    urls.putOpt(item.getVid(), item.getUrlList().get(0));
                }
            }
            AdCoreBaseMraidAdView view = mraidAdView.get();
            if (view != null) {
                // The JSON goes in as a quoted JS string, e.g. cb("{\"v1\":\"u1\"}"), so the page
                // receives text rather than an object.
                view.injectJavaScript(callback + "(" + JSONObject.quote(urls.toString()) + ")");
            }
        } catch (Exception e) {
            // Any failure is only logged, and the callback is then not called.
            SLog.e("GetUrlsForVidsRunnable", "failed", e);
        }
    }
}

/*
 * Resolves playable URLs for a set of video ids and hands them to a JavaScript callback in a
 * rich-media ad view. run joins the ids into one request, lets QAdVidUrlInfo fetch and parse the
 * video info, maps each requested id to the url of every returned video with the same vid, and
 * injects a call to the callback with that map as a quoted JSON string. Any exception is logged
 * and no callback is made.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class GetUrlsForVidsRunnable implements Runnable {
    private String[] vidArray;
    private String callback;
    /**
     * Weak references let the format string and the view be collected while the request runs; a
     * collected view means the result is dropped.
     */
    private WeakReference<String> vidFmtWeakReference;
    private WeakReference<AdCoreBaseMraidAdView> baseMraidAdViewWeakReference;

    public GetUrlsForVidsRunnable(String[] vidArray, String vidFmt, AdCoreBaseMraidAdView mraidAdView, String callback) {
        this.vidArray = vidArray;
        this.vidFmtWeakReference = new WeakReference<>(vidFmt);
        this.baseMraidAdViewWeakReference = new WeakReference<>(mraidAdView);
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // For example {"a","b"} becomes "a|b", so all ids go out in one request.
            String vidsInOnePiece = TextUtils.join("|",this.vidArray);
            String vidFmt = vidFmtWeakReference.get();
            QAdVidUrlInfo vidUrlInfo = new QAdVidUrlInfo(vidsInOnePiece, vidFmt);
            vidUrlInfo.requestAndParseVideoInfo();
            ArrayList<QAdVidUrlInfo.Video> videoArr = vidUrlInfo.getVideos();

            JSONObject urlInfoJsonObject = new JSONObject();

            for(String vid:vidArray) {

                // If several returned videos share a vid, the last url wins because putOpt
                // overwrites; putOpt also skips null urls.
                for (QAdVidUrlInfo.Video video:videoArr) {

                    if (vid.equals(video.vid)) {

                        urlInfoJsonObject.putOpt(vid, video.url);
                    }
                }
            }


            AdCoreBaseMraidAdView adView = baseMraidAdViewWeakReference.get();
            if (adView!=null) {
                // JSONObject.quote turns the JSON text into a JavaScript string literal, so a map
                // {"a":"u"} arrives as cb("{\"a\":\"u\"}") and the page must parse it.
                adView.injectJavaScript(this.callback + "(" + JSONObject.quote(urlInfoJsonObject.toString()) + ")");
            }
        } catch (Exception e) {
            QAdLog.e("GetUrlsForVidsRunnable ",e);
        }
    }
}

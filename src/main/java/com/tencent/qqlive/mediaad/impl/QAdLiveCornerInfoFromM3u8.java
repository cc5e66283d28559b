/*
 * Parses a live-ad HLS tag into its fields. The tag must start with the prefix, text up to the
 * first "@" is dropped, and the rest is Base64-decoded as UTF-8 JSON whose six string fields are
 * copied out. Any failure returns null.
 */
package com.tencent.qqlive.mediaad.impl;

import android.text.TextUtils;
import android.util.Base64;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdLiveCornerInfoFromM3u8 {
    private static final String TAG = "[QAd]" + QAdLiveCornerInfoFromM3u8.class.getSimpleName();
    public static final String LIVE_AD_HLS_M3U8_EVENT_ID = "10001";
    public static final String LIVE_AD_HLS_M3U8_TAG_PREFIX = "#EXT-QQHLS-AD:";
    public String seqId;//播放标识
    public String eventId;//事件id，直播为10001
    public String eventMsg;//事件信息
    public String version;
    public String encrypt;
    public String showApp;
    public String fullDesc;//json原文

    /**
     * Called with "" for a missing tag, which takes the first early return.
     */
    public static QAdLiveCornerInfoFromM3u8 parseLiveIvbInfo(String eventMsg) {
        if (TextUtils.isEmpty(eventMsg)) {
            QAdLog.i(TAG, "[frame] ad process , player_m3u8_tag , tag is null");
            return null;
        }
        if (!eventMsg.startsWith(LIVE_AD_HLS_M3U8_TAG_PREFIX)) {
            QAdLog.i(TAG, "[frame] ad process , player_m3u8_tag , tag not startwith prefix");
            return null;
        }
        QAdLog.i(TAG, "[ivb] ad process , player_m3u8_tag , tag : " + eventMsg);
        String temp = eventMsg.substring(LIVE_AD_HLS_M3U8_TAG_PREFIX.length());
        if (TextUtils.isEmpty(temp)) {
            return null;
        }
        // With no "@", indexOf gives -1 and substring(0) keeps the whole remainder; with "x@body"
        // only "body" remains.
        int index = temp.indexOf("@");
        temp = temp.substring(index + 1);
        QAdLog.i(TAG, "[ivb] ad process , player_m3u8_tag , bas64 json : " + temp);
        if (TextUtils.isEmpty(temp)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which this broad catch
            // turns into null.
            temp = new String(Base64.decode(temp, Base64.DEFAULT), "UTF-8");
            QAdLog.i(TAG, "[ivb] ad process , player_m3u8_tag , json : " + temp);
        } catch (Exception e) {
            LogStringUtil.logQAdException(e, LogStringUtil.newBuilderWithString("[ivb] ad , json decoder exception : "),TAG);
            return null;
        }
        if (TextUtils.isEmpty(temp)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(temp);
            QAdLiveCornerInfoFromM3u8 info = new QAdLiveCornerInfoFromM3u8();
            // getString throws when a key is missing, so all six keys are required; one absent key
            // fails the whole parse.
            info.seqId = jsonObject.getString("seqId");
            info.eventId = jsonObject.getString("eventId");
            info.eventMsg = jsonObject.getString("eventMsg");
            info.version = jsonObject.getString("version");
            info.encrypt = jsonObject.getString("encrypt");
            info.showApp = jsonObject.getString("showApp");
            // Keeps the decoded JSON text rather than the Base64 form from the tag.
            info.fullDesc = temp;
            return info;
        } catch (JSONException jsonException) {
            QAdLog.e(TAG, LogStringUtil.newBuilderWithString("[ivb] ad , json to event info exception : ").append(jsonException.getMessage()).toString());
            return null;
        }
    }
}

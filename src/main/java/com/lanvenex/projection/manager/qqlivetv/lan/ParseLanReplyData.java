/*
 * Turns JSON replies from the TV into projection entities. parseVideoInfo fills a TsVideoInfo with
 * ids, titles, position, duration, state, the current clarity, the clarity list and the first play
 * URL. parseVolume builds a Volume and its percent. Both read with the opt getters, so a missing
 * key yields an empty string, 0 or null rather than an exception. parseVideoInfo can update an
 * object the caller already holds; an exception it does hit is logged, and the partly filled
 * object is returned.
 */
package com.lanvenex.projection.manager.qqlivetv.lan;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;
import com.lanvenex.projection.common.util.VolumeUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseLanReplyData {

    private static final String TAG = "ParseLanReplyData";

    /**
     * Creates the TsVideoInfo when null, otherwise overwrites fields on the given instance and
     * returns it. Fields skipped by a guard keep their earlier values, so a reply with no usable
     * cid title or with a negative pos leaves the old value in place.
     */
    public static TsVideoInfo parseVideoInfo(JSONObject data, TsVideoInfo tsVideoInfo){
        // 数据解析
        try {
            if (tsVideoInfo == null) {
                tsVideoInfo = new TsVideoInfo();
            }
            tsVideoInfo.cid = data.optString("cid");
            tsVideoInfo.vid = data.optString("vid");
            // cidName falls back to cid_title, and cidTitle is replaced only when one of them is
            // non-empty. vidTitle below is always overwritten, possibly with an empty string.
            String cidName = data.optString("cidName");
            if (TextUtils.isEmpty(cidName)) {
                cidName = data.optString("cid_title");
            }
            if (!TextUtils.isEmpty(cidName)) {
                tsVideoInfo.cidTitle = cidName;
            }
            tsVideoInfo.vidTitle = data.optString("vidName");
            if (TextUtils.isEmpty(tsVideoInfo.vidTitle)) {
                tsVideoInfo.vidTitle = data.optString("vid_title");
            }
            // optLong gives 0 for a missing key, so a reply without pos sets offset to 0; only a
            // negative value such as -1 is ignored.
            long pos = data.optLong("pos");
            if (pos >= 0) {
                tsVideoInfo.offset = pos;
            }
            long duration = data.optLong("duration");
            if (duration >= 0) {
                tsVideoInfo.duration = duration;
            }
            tsVideoInfo.status = data.optString("state");
            tsVideoInfo.result = data.optString("result");
            //current clarity
            JSONObject defJsonObject = data.optJSONObject("def");
            if (defJsonObject != null) {
                String defName = defJsonObject.optString("name");
                String defValue = defJsonObject.optString("value");
                // A def object always replaces clarity, but name and value are copied only when
                // both are non-empty, so {"name":"hd"} alone yields a ClarityInfo with unset
                // fields.
                tsVideoInfo.clarity = new ClarityInfo();
                if (!TextUtils.isEmpty(defName) && !TextUtils.isEmpty(defValue)) {
                    tsVideoInfo.clarity.name = defName;
                    tsVideoInfo.clarity.value = defValue;
                }
            }
            //clarity list
            tsVideoInfo.clarityList = new CopyOnWriteArrayList<>();
            JSONArray defList = data.optJSONArray("defList");
            if (defList != null) {
                int defLength = defList.length();
                if (defLength > 0) {
                    tsVideoInfo.clarityList.clear();
                    for (int i = 0; i < defLength; i++) {
                        JSONObject definition = defList.getJSONObject(i);
                        String name = definition.optString("name");
                        String value = definition.optString("value");
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                            continue;
                        }
                        ClarityInfo clarityInfo = new ClarityInfo();
                        clarityInfo.name = name;
                        clarityInfo.value = value;
                        tsVideoInfo.clarityList.add(clarityInfo);
                    }
                }
            }

            //playUrls
            JSONObject onlineurl = data.optJSONObject("play_urls");
            if (onlineurl != null) {
                JSONArray lists = onlineurl.optJSONArray("lists");
                if(lists != null && lists.length() > 0){
                    JSONArray list0 = lists.optJSONArray(0);
                    if(list0 != null && list0.length() > 0){
                        JSONObject firstUrl = list0.optJSONObject(0);
                        String title = firstUrl.optString("title");
                        String url = firstUrl.optString("url");
                        UrlListVideo urlListVideo;
                        SingleUrlVideo singleUrlVideo = new SingleUrlVideo(url, title);
                        singleUrlVideo.result = tsVideoInfo.result;
                        singleUrlVideo.duration = duration;
                        singleUrlVideo.offset = pos;
                        urlListVideo = new UrlListVideo(singleUrlVideo);
                        tsVideoInfo.playUrls = urlListVideo;
                    }
                }
            }
        } catch (Exception e) {
            ICLog.e(TAG, "parseVideoInfo:" + e.toString());
        }
        return tsVideoInfo;
    }

    /**
     * data must not be null. percent keeps its default when max is 0 or missing; for example, cur
     * 30 and max 100 call VolumeUtil.valueToPercent(30, 100).
     */
    public static Volume parseVolume(JSONObject data) {
        Volume volume = new Volume();
        volume.value = data.optInt("cur");
        volume.max = data.optInt("max");
        if (volume.max != 0) {
            volume.percent = VolumeUtil.valueToPercent(volume.value, volume.max);
        }
        return volume;
    }
}

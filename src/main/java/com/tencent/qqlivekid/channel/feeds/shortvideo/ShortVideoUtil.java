/*
 * Sends click and view analytics for the short-video feed. Each method starts a map with page_id
 * and a reportKey, adds its own fields, and passes the map with an event key to
 * MTAReportNew.reportUserEvent.
 */
package com.tencent.qqlivekid.channel.feeds.shortvideo;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.base.log.MTAReportNew;

import java.util.HashMap;

public class ShortVideoUtil {
    public static void reportEvent(String key, String reportKey, String dataType, String pf, String pageId) {
        // The caller supplies both the event key and the reportKey. pf is sent as mod_id.
        HashMap params = LogStringUtil.mapOfTwoPairs("page_id", pageId, "reportKey", reportKey);
        params.put("data_type", dataType);
        params.put("mod_id", pf);
        MTAReportNew.reportUserEvent(key, params);
    }

    public static void reportItemClick(String vid, String pageId) {
        // The event key is fixed to "clck", and reportKey is fixed to "shortvideo".
        HashMap params = LogStringUtil.mapOfTwoPairs("page_id", pageId, "reportKey", "shortvideo");
        params.put("vid", vid);
        MTAReportNew.reportUserEvent("clck", params);
    }

    public static void reportLikeBtn(String key, String vid, String pageId) {
        HashMap params = LogStringUtil.mapOfTwoPairs("page_id", pageId, "reportKey", "like_button");
        params.put("data_type", "button");
        params.put("vid", vid);
        MTAReportNew.reportUserEvent(key, params);
    }

    public static void reportRelatedView(String key, String cid, String vid, String pageId) {
        HashMap params = LogStringUtil.mapOfTwoPairs("page_id", pageId, "reportKey", "poster");
        params.put("cid", cid);
        params.put("vid", vid);
        MTAReportNew.reportUserEvent(key, params);
    }
}

/*
 * Builds the app card of a linkage ad from a JSON object through the static factory, and the
 * getters then return its fields unchanged. Missing string keys become empty strings through
 * optString rather than null. The star rating is kept within 0 to 5.
 */
package com.tencent.ads.data;

import org.json.JSONObject;

import java.io.Serializable;

/** The app card shown beside a linkage ad: name, type, star rating, icon and download action url. */
public class LinkageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appName;
    private String appType;
    private double star;
    private String imageUrl;
    private String imageMd5;
    private String actionUrl;

    /** Reads the "linkagedata" plugin object; null for none. */
    public static LinkageInfo instanceFromJsonObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        LinkageInfo info = new LinkageInfo();
        info.appName = json.optString("appname");
        info.appType = json.optString("apptype");
        // Clamped to 0..5: a star of 7 becomes 5, -1 becomes 0, and a missing or non-numeric value
        // falls back to 0.
        info.star = Math.max(0, Math.min(5, json.optDouble("star", 0)));
        info.imageUrl = json.optString("imageurl");
        info.imageMd5 = json.optString("imagemd5");
        info.actionUrl = json.optString("actionurl");
        return info;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppType() {
        return appType;
    }

    public double getStar() {
        return star;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageMd5() {
        return imageMd5;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}

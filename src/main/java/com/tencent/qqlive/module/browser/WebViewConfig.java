/*
 * Keeps process-wide WebView rules in static lists: per-URL jump configs, a scheme blacklist, and
 * a download whitelist of hosts and URL prefixes. setConfig replaces them from a JSON object and
 * writes the blacklist and whitelist text to KidMMKV under "webview_scheme_blacklist" and
 * "webview_download_whitelist". Before checking, isSchemeBlocked and hasDownloadRight reload their
 * lists from AppConfig when those lists are empty, so both work before setConfig has run. Only
 * parseSchemeBlackList is synchronized; the other lists are read and replaced without a lock.
 */
package com.tencent.qqlive.module.browser;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlivekid.base.log.AppConfig;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewConfig {

    private static final String TAG = "WebViewConfig";
    
    /**
     * Each list stays null until its first parse. The source and URL lists are refilled in place,
     * while the download lists are replaced by new objects.
     */
    private static ArrayList<SourceConfig> sSourceConfigList;
    private static ArrayList<UrlConfig> sUrlConfigList;
    private static ArrayList<String> sSchemeBlackList;
    private static ArrayList<String> sDownloadHostWhiteList;
    private static ArrayList<String> sDownloadUrlWhiteList;

    /**
     * Empties the list before refilling, so a new "sources" array fully replaces the old one.
     * Missing keys become "" and jumpType defaults to 0.
     */
    private static void addSourceConfigList(JSONArray arr) {
        if (sSourceConfigList == null) {
            sSourceConfigList = new ArrayList<>();
        }
        sSourceConfigList.clear();
        int len = arr.length();
        JSONObject obj;
        SourceConfig mSourceConfig;
        for (int i = 0; i < len; i++) {
            mSourceConfig = new SourceConfig();
            obj = arr.optJSONObject(i);
            mSourceConfig.setUserAgent(obj.optString("ua"));
            mSourceConfig.setSource(obj.optString("source"));
            mSourceConfig.setCnName(obj.optString("cnName"));
            mSourceConfig.setJumpType(obj.optInt("jumpType", 0));
            sSourceConfigList.add(mSourceConfig);
        }
    }


    /**
     * Same replacement rule for "urls". These entries are what getJumpConfig searches.
     */
    private static void addUrlConfigList(JSONArray arr) {
        if (sUrlConfigList == null) {
            sUrlConfigList = new ArrayList<>();
        }
        sUrlConfigList.clear();
        int len = arr.length();
        JSONObject obj;
        UrlConfig mUrlConfig;
        for (int i = 0; i < len; i++) {
            mUrlConfig = new UrlConfig();
            obj = arr.optJSONObject(i);
            mUrlConfig.setUserAgent(obj.optString("ua"));
            mUrlConfig.setCnName(obj.optString("cnName"));
            mUrlConfig.setUrl(obj.optString("url"));
            mUrlConfig.setJumpType(obj.optInt("jumpType", 0));
            sUrlConfigList.add(mUrlConfig);
        }
    }

    /**
     * 获取打开其他appjump的配置
     * @param url appurl
     * @return 根据 url 找到匹配的 jump 配置（取最后一个匹配项），如果没有找到返回 null
     */
    public static JumpConfig getJumpConfig(String url) {
        JumpConfig jumpConfig = null;
        if (!TextUtils.isEmpty(url) && sUrlConfigList != null) {
            for (UrlConfig mUrlConfig : sUrlConfigList) {
                if (mUrlConfig != null && mUrlConfig.getUrl() != null
                        && url.contains(mUrlConfig.getUrl())) {
                    jumpConfig = mUrlConfig;
                }
            }
        }
        return jumpConfig;
    }

    public static boolean isValidUserAgent(String uA) {
        // Whitespace-only strings count as invalid: "  " trims to length 0.
        return uA != null && uA.trim().length() > 0;
    }

    public static void setConfig(JSONObject obj) {
        if (obj == null) {
            return;
        }
        try {
            // "sources" and "urls" are replaced only when present as arrays. Otherwise the old
            // lists stay.
            if (obj.has("sources")) {
                JSONArray sourceArr = obj.optJSONArray("sources");
                if (sourceArr != null) {
                    addSourceConfigList(sourceArr);
                }
            }
            if (obj.has("urls")) {
                JSONArray urlArr = obj.optJSONArray("urls");
                if (urlArr != null) {
                    addUrlConfigList(urlArr);
                }
            }
            // Both keys are processed on every call, even when absent. A missing
            // "scheme_blackList" clears the blacklist and removes its stored value. A missing
            // "download_whitelist" removes its stored value but leaves the in-memory lists.
            JSONObject downloadWhiteListObj = obj.optJSONObject("download_whitelist");
            parseDownloadWhiteList(downloadWhiteListObj, true);
            JSONArray jsonArray = obj.optJSONArray("scheme_blackList");
            parseSchemeBlackList(jsonArray, true);
        } catch (Throwable e) {
            LogService.e(TAG, e);
        }
    }

    private static void loadSchemeBlackList() {
        // Reloads only while the list is empty, so an empty blacklist is re-read from AppConfig on
        // each isSchemeBlocked call. A blank setting gives a null array, which leaves the list
        // empty.
        if (Utils.isEmpty(sSchemeBlackList)) {
            try {
                String json = AppConfig.getConfig("webview_scheme_blacklist", "");
                JSONArray arr = TextUtils.isEmpty(json) ? null : new JSONArray(json);
                parseSchemeBlackList(arr, false);
            }catch (Exception e) {
                LogService.e(TAG, e);
            }
        }
    }

    private static synchronized void parseSchemeBlackList(JSONArray arr, boolean saveToPreferences) {
        if (sSchemeBlackList == null) {
            sSchemeBlackList = new ArrayList<>();
        }

        // Non-empty strings are collected into a separate list first. A null array leaves the
        // blacklist cleared.
        ArrayList<String> list = null;
        if (arr != null) {
            list = new ArrayList<>();
            int len = arr.length();
            for (int index = 0; index < len; index++) {
                String currentItem = arr.optString(index);
                if (!TextUtils.isEmpty(currentItem)) {
                    list.add(currentItem);
                }
            }
        }
        sSchemeBlackList.clear();
        if (!Utils.isEmpty(list)) {
            sSchemeBlackList.addAll(list);
        }

        if (saveToPreferences) {
            // Stores the raw array text, including any empty entries the in-memory list dropped. A
            // null array removes the stored key.
            saveSchemeBlackListToPreferences(arr != null ? arr.toString() : null);
        }
    }

    /**
     * The match is exact and case-sensitive, so blocking "market" does not block "Market".
     */
    public static boolean isSchemeBlocked(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        loadSchemeBlackList();
        return sSchemeBlackList != null && sSchemeBlackList.contains(scheme);
    }

    private static void saveSchemeBlackListToPreferences(String schemeBlackListStr) {
        if (TextUtils.isEmpty(schemeBlackListStr)) {
            KidMMKV.removeValueForKey("webview_scheme_blacklist");
        } else {
            KidMMKV.putString("webview_scheme_blacklist", schemeBlackListStr);
        }
    }

    /**
     * An empty URL, or one with no host, is refused before any list is loaded.
     */
    public static boolean hasDownloadRight(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return false;
        }
        Uri uri = Uri.parse(downloadUrl);
        String downloadHost = uri.getHost();
        if (TextUtils.isEmpty(downloadHost)) {
            return false;
        }

        loadDownloadWhiteList();
        // When both lists are still empty after reloading, every download is refused.
        if (Utils.isEmpty(sDownloadHostWhiteList) && Utils.isEmpty(sDownloadUrlWhiteList)) {
            return false;
        }

        if (sDownloadHostWhiteList != null) {
            for (String currentHost : sDownloadHostWhiteList) {
                if (downloadHost.equals(currentHost)) {
                    return true;
                }
            }
        }
        if (sDownloadUrlWhiteList != null) {
            for (String currentUrl : sDownloadUrlWhiteList) {
                if (downloadUrl.startsWith(currentUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void loadDownloadWhiteList() {
        // Reloads only when both lists are empty. The default "{}" has no keys, so the lists are
        // left unchanged.
        if (Utils.isEmpty(sDownloadHostWhiteList) && Utils.isEmpty(sDownloadUrlWhiteList)) {
            try{
                String str = AppConfig.getConfig("webview_download_whitelist", "{}");
                JSONObject obj = new JSONObject(str);
                parseDownloadWhiteList(obj, false);
            } catch (JSONException e) {
                LogService.e(TAG, e);
            }
        }
    }

    private static void parseDownloadWhiteList(JSONObject obj, boolean saveToPreferences) {
        // A null object removes the stored whitelist whatever saveToPreferences says, and keeps
        // the in-memory lists.
        if (obj == null) {
            saveDownloadWhiteListToPrefrences(null);
            return;
        }
        // Only keys that are present replace their list. A non-array value gives an empty list
        // through parseWhiteList.
        if (obj.has("host")) {
            sDownloadHostWhiteList = parseWhiteList(obj.optJSONArray("host"));
        }
        if (obj.has("url")) {
            sDownloadUrlWhiteList = parseWhiteList(obj.optJSONArray("url"));
        }
        if (saveToPreferences) {
            saveDownloadWhiteListToPrefrences(obj.toString());
        }
    }

    private static void saveDownloadWhiteListToPrefrences(String jsonObjectStr) {
        if (TextUtils.isEmpty(jsonObjectStr)) {
            KidMMKV.removeValueForKey("webview_download_whitelist");
        } else {
            KidMMKV.putString("webview_download_whitelist", jsonObjectStr);
        }
    }

    private static ArrayList<String> parseWhiteList(JSONArray arr) {
        // Always returns a new list, never null. Empty strings are skipped, and a null array
        // yields an empty list.
        ArrayList<String> list = new ArrayList<>();
        if (arr != null) {
            int len = arr.length();
            for (int index = 0; index < len; index++) {
                String currentItem = arr.optString(index);
                if (!TextUtils.isEmpty(currentItem)) {
                    list.add(currentItem);
                }
            }
        }
        return list;
    }

    /**
     * Holds the fields parsed from one JSON entry. jumpType is 0 unless the entry gives another
     * value.
     */
    public static class JumpConfig {
        private String userAgent;
        private String cnName;
        private int jumpType = 0;

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public String getCnName() {
            return cnName;
        }

        public int getJumpType() {
            return jumpType;
        }

    }

    /**
     * Adds the "source" field read from each "sources" entry.
     */
    public static class SourceConfig extends JumpConfig{
        private String source;

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return source;
        }
    }

    /**
     * Adds the "url" field that getJumpConfig tests as a substring of the requested URL.
     */
    public static class UrlConfig extends JumpConfig{
        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}

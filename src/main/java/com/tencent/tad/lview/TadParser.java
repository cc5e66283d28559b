/*
 * Turns an ad server JSON response into per-channel slot items and a map of orders keyed by order
 * id, then hands both to a LviewTransfer. parseAdJson checks the envelope and builds one
 * ChannelAdItem per "index" entry through parseAdItem, reading only the splash slot or the stream,
 * focus and seed slots depending on the transfer's runtime type. parserOrderMap then turns each
 * "order" entry into a TadOrder through parseOrder, which walks every key of the order and hands
 * nested report, click, share, params, webp, video and download data to the private helpers.
 * Exceptions that reach parseAdJson are reported through TadPing and make it return false, while
 * an exception inside parseOrder discards only that order.
 */
package com.tencent.tad.lview;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.ads.data.ReportItem;
import com.tencent.qqlivekid.utils.imagecache.ImageCacheManager;
import com.tencent.tad.data.ChannelAdItem;
import com.tencent.tad.data.TadLocItem;
import com.tencent.tad.data.TadOrder;
import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.report.TadPing;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static parsing helpers; only parseAdJson is reachable from outside the
 * class.
 */
public class TadParser {

    /**
     * Returns true only when transfer is non-null, data is non-empty, "ret" is 0 and "index"
     * exists; both maps are then set even if empty, so {"ret":0,"index":[]} yields true with two
     * empty maps. A non-zero ret returns false without a ping, while a missing or non-integer ret
     * throws, is pinged, and also returns false.
     */
    public static boolean parseAdJson(String data, LviewTransfer transfer) {
        TLog.d("parseAdJson:" + data);
        boolean splash;
        if (transfer != null && !TextUtils.isEmpty(data)) {
            // The runtime type of transfer alone decides which slot keys are read and whether
            // orders get the splash default icon text.
            splash = transfer instanceof SplashLview;
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.getInt("ret") == 0 && jsonObject.has("index")) {
                    // The same request id is stamped on every TadLocItem built below, so all slots
                    // from this response share it.
                    String requestId = transfer.getRequestId();
                    HashMap<String, ChannelAdItem> channelMap = new HashMap<String, ChannelAdItem>();
                    HashMap<String, TadOrder> orderMap = new HashMap<String, TadOrder>();
                    JSONArray indexArray = jsonObject.getJSONArray("index");
                    int len = indexArray.length();
                    for (int i = 0; i < len; i++) {
                        // Null entries in "index" are skipped, but a non-null entry without
                        // "channel" makes getString throw and fails the whole parse.
                        if (!indexArray.isNull(i)) {
                            JSONObject indexItem = indexArray.getJSONObject(i);
                            String channel = indexItem.getString("channel");
                            ChannelAdItem adItem = new ChannelAdItem();
                            adItem.setChannel(channel);
                            if (splash) {
                                TadLocItem splashItem = parseAdItem("splash", indexItem, requestId);
                                adItem.setSplashAd(splashItem);
                            } else {
                                TadLocItem streamItem = parseAdItem("stream", indexItem, requestId);
                                adItem.setStreamAd(streamItem);
                                TadLocItem focusItem = parseAdItem("focus", indexItem, requestId);
                                adItem.setFocusAd(focusItem);
                                // 种子流广告
                                TadLocItem seedItem = parseAdItem("seed", indexItem, requestId);
                                adItem.setSeedAd(seedItem);
                            }
                            // A repeated channel name replaces the item stored for the earlier
                            // entry.
                            channelMap.put(channel, adItem);
                        }
                    }

                    // When "order" is absent the empty order map is still handed to the transfer;
                    // parserOrderMap rechecks the key itself.
                    if (jsonObject.has("order")) {
                        parserOrderMap(orderMap, jsonObject, splash);
                    }
                    transfer.setOrderMap(orderMap);
                    transfer.setChannelMap(channelMap);
                    return true;
                }
            } catch (Throwable throwable) {
                TadPing.pingException(throwable, "<--wrong_news_ad_json");
            }
        }
        return false;
    }

    /**
     * Returns null when the key is absent or its value is not a JSON object, so the matching
     * ChannelAdItem setter can receive null; absent string fields become empty strings through
     * optString.
     */
    private static TadLocItem parseAdItem(String key, JSONObject jsonObject, String requestId) {
        TadLocItem locItem = null;
        if (!TextUtils.isEmpty(key) && jsonObject != null) {
            if (jsonObject.has(key)) {
                JSONObject temp = jsonObject.optJSONObject(key);
                if (temp != null) {
                    String rot = temp.optString("rot");
                    String seq = temp.optString("seq");
                    String extraData = temp.optString("server_data");
                    locItem = new TadLocItem(rot, seq, extraData);
                    locItem.setLoc(temp.optString("loc"));
                    locItem.setReqId(requestId);
                }
            }
        }
        return locItem;
    }

    /**
     * Each element of "order" must be a JSON object, since getJSONObject throws otherwise and the
     * JSONException propagates to parseAdJson, which then returns false. Orders that come back
     * null or without an oid are dropped, and a repeated oid keeps the order parsed last.
     */
    private static void parserOrderMap(HashMap<String, TadOrder> orderMap, JSONObject jsonOrder, boolean splash)
            throws JSONException {
        if (orderMap == null || jsonOrder == null) {
            return;
        }

        if (jsonOrder.has("order")) {
            JSONArray jsonArray = jsonOrder.optJSONArray("order");
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                if (jsonItem != null) {
                    TadOrder tadOrder = parseOrder(jsonItem, splash);
                    if (tadOrder != null && tadOrder.oid != null) {
                        orderMap.put(tadOrder.oid, tadOrder);
                    }
                }
            }
        }
    }

    /**
     * Maps known keys onto TadOrder fields one by one; each key is handled by exactly one branch
     * ending in continue, and keys matching no branch are ignored.
     */
    private static TadOrder parseOrder(JSONObject jsonItem, boolean splash) {
        if (jsonItem == null) {
            return null;
        }
        TadOrder tadOrder = new TadOrder();
        if (splash) {
            // Splash orders start with a fixed default icon text; a later non-empty "icon" value
            // replaces it, an empty one keeps it.
            tadOrder.icon = "跳过广告";
        }

        Iterator<String> keys = jsonItem.keys();
        String cid = null;
        try {
            // cid is read before the key loop because the creative_click_map branch needs it, and
            // the order in which JSONObject yields keys is not fixed.
            if (jsonItem.has("cid")) {
                cid = jsonItem.getString("cid");
                tadOrder.cid = cid;
            }

            while (keys.hasNext()) {
                String key = keys.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Object value = jsonItem.get(key);
                if (value == null) {
                    continue;
                }

                // Plain string fields are stored through String.valueOf, so a numeric JSON value
                // such as 123 becomes the text "123".
                if (key.equals("oid")) {
                    tadOrder.oid = String.valueOf(value);
                    continue;
                }
                if (key.equals("soid")) {
                    tadOrder.soid = String.valueOf(value);
                    continue;
                }
                if (key.equals("loc")) {
                    tadOrder.loc = String.valueOf(value);
                    continue;
                }
                if (key.equals("timelife")) {
                    // Integer fields are assigned only when TadUtil.isNumeric accepts the text;
                    // otherwise the field keeps its previous value.
                    if (TadUtil.isNumeric(String.valueOf(value))) {
                        tadOrder.timelife = Integer.parseInt(String.valueOf(value));
                    }
                    continue;
                }
                if (key.equals("unlike_btn")) {
                    // enableClose is false only when the value matches "0" through TadUtil.isSame;
                    // any other value, such as 1, enables it.
                    tadOrder.enableClose = !TadUtil.isSame("0", String.valueOf(value));
                    continue;
                }
                if (key.equals("ping_data")) {
                    tadOrder.pingData = String.valueOf(value);
                    continue;
                }
                if (key.equals("click_data")) {
                    tadOrder.clickData = String.valueOf(value);
                    continue;
                }
                if (key.equals("seq")) {
                    if (TadUtil.isNumeric(String.valueOf(value))) {
                        tadOrder.seq = Integer.parseInt(String.valueOf(value));
                    }
                    continue;
                }
                // 以上为基本属性 ---------------------------- //
                if (key.equals("beginDate")) {
                    tadOrder.beginDate = String.valueOf(value);
                    continue;
                }
                if (key.equals("endDate")) {
                    tadOrder.endDate = String.valueOf(value);
                    continue;
                }
                if (key.equals("monitorUrl")) {
                    tadOrder.monitorUrl = String.valueOf(value);
                    continue;
                }
                if (key.equals("resource_url0")) {
                    tadOrder.resourceUrl0 = String.valueOf(value);
                    continue;
                }
                // Both keys write resourceUrl1, so when both are present the one visited later in
                // key iteration wins.
                if (key.equals("resource_h5") || key.equals("resource_url1")) {
                    tadOrder.resourceUrl1 = String.valueOf(value);
                    continue;
                }
                if (key.equals("url")) {
                    tadOrder.url = String.valueOf(value);
                    continue;
                }
                if (key.equals("sub_type")) {
                    if (TadUtil.isNumeric(String.valueOf(value))) {
                        tadOrder.subType = Integer.parseInt(String.valueOf(value));
                    }
                    continue;
                }
                if (key.equals("url_type")) {
                    if (TadUtil.isNumeric(String.valueOf(value))) {
                        tadOrder.openUrlType = Integer.parseInt(String.valueOf(value));
                    }
                    continue;
                }
                // 以上是跳转数据 ---------------------------- //
                if (key.equals("text")) {
                    tadOrder.text = String.valueOf(value);
                    continue;
                }
                if (key.equals("title")) {
                    tadOrder.title = String.valueOf(value);
                    continue;
                }
                if (key.equals("navTitle")) {
                    tadOrder.navTitle = String.valueOf(value);
                    continue;
                }
                if (key.equals("abstract")) {
                    tadOrder.abstractStr = String.valueOf(value);
                    continue;
                }
                if (key.equals("thumbnails")) {
                    tadOrder.thumbnails = String.valueOf(value);
                    continue;
                }
                if (key.equals("icon")) {
                    if (!TextUtils.isEmpty(String.valueOf(value))) {
                        tadOrder.icon = String.valueOf(value);
                    }
                    continue;
                }
                if (key.equals("volume")) {
                    if (TadUtil.isNumeric(String.valueOf(value))) {
                        int tempVolume = Integer.parseInt(String.valueOf(value));
                        // Only volumes from 0 to 100 inclusive are stored; 150 or -1 leaves the
                        // field unchanged.
                        if (tempVolume >= 0 && tempVolume <= 100) {
                            tadOrder.volume = tempVolume;
                        }
                    }
                    continue;
                }
                if (key.equals("video")) {
                    tadOrder.playVid = String.valueOf(value);
                    continue;
                }
                if (key.equals("video_timelife")) {
                    if (TadUtil.isNumeric(String.valueOf(value))) {
                        tadOrder.videoTimeLife = Integer.parseInt(String.valueOf(value));
                    }
                    continue;
                }
                if (key.equals("h5_timelife")) {
                    if (TadUtil.isNumeric(String.valueOf(value))) {
                        tadOrder.h5TimeLife = Integer.parseInt(String.valueOf(value));
                    }
                    continue;
                }
                if (key.equals("size")) {
                    if (TadUtil.isNumeric(String.valueOf(value))) {
                        tadOrder.size = Integer.parseInt(String.valueOf(value));
                    }
                    continue;
                }
                if (key.equals("pvLimit")) {
                    if (TadUtil.isNumeric(String.valueOf(value))) {
                        tadOrder.pvLimit = Integer.parseInt(String.valueOf(value));
                    }
                    continue;
                }
                if (key.equals("pvFcs")) {
                    if (TadUtil.isNumeric(String.valueOf(value))) {
                        tadOrder.pvFcs = Integer.parseInt(String.valueOf(value));
                    }
                    continue;
                }
                if (key.equals("pv_type")) {
                    if (TadUtil.isNumeric(String.valueOf(value))) {
                        tadOrder.pvType = Integer.parseInt(String.valueOf(value));
                    }
                    continue;
                }
                if (key.equals("reportUrlOther")) {
                    // The report URL lists are built only when the value is a JSON array; other
                    // value types are skipped.
                    if (value instanceof JSONArray) {
                        tadOrder.mmaExpApiList = parseMMAUrl((JSONArray) value);
                    }
                    continue;
                }
                if (key.equals("reportUrlSdk")) {
                    if (value instanceof JSONArray) {
                        tadOrder.mmaExpSdkList = parseMMAUrl((JSONArray) value);
                    }
                    continue;
                }
                if (key.equals("clickReportUrlOther")) {
                    if (value instanceof JSONArray) {
                        parseMMAClickItem((JSONArray) value, tadOrder);
                    }
                    continue;
                }
                if (key.equals("reportUrlSpec")) {
                    if (value instanceof JSONArray) {
                        toSpecReportItem((JSONArray) value, tadOrder);
                    }
                    continue;
                }
                //parse share info
                if (key.equals("share_landing_page")) {
                    if (value instanceof JSONObject) {
                        parseAdShareInfo(tadOrder, (JSONObject) value);
                    }
                    continue;
                }

                // A JSON object value is stored as its JSON text and also sets the hideLogo and
                // safeInterface flags; any other value is stored as plain text.
                if (key.equals("params")) {
                    if (value instanceof JSONObject) {
                        parseParamsInfo(tadOrder, (JSONObject) value);
                    } else {
                        tadOrder.params = String.valueOf(value);
                    }
                    continue;
                }

                // The click map is read only when a cid was found before the loop, because its
                // entries are keyed by cid.
                if (key.equals("creative_click_map")) {
                    if (!TextUtils.isEmpty(cid)) {
                        parseCreateClickmap(tadOrder, cid, value);
                    }
                    continue;
                }
                // The webp swap is checked against resourceUrl0 as set so far, and a resource_url0
                // key visited afterwards overwrites whatever the swap stored.
                if (key.equals("webp")) {
                    if (value instanceof JSONArray) {
                        useWebpFodder((JSONArray) value, tadOrder);
                    }
                    continue;
                }
                if (key.equals("creative_plugin")) {
                    if (value instanceof JSONObject) {
                        // playVid is filled from "video" here because that key may not have been
                        // visited yet, and parseVideoInfo does nothing without a playVid.
                        if (TextUtils.isEmpty(tadOrder.playVid)) {
                            tadOrder.playVid = jsonItem.optString("video");
                        }
                        parseVideoInfo(tadOrder, (JSONObject) value);
                    }
                    continue;
                }
                if (key.equals("download")) {
                    if (value instanceof JSONObject) {
                        toDownloadItem((JSONObject) value, tadOrder);
                    }
                    continue;
                }

            }
        } catch (Throwable e) {
            // Any exception while reading values, including a parseInt failure, discards the whole
            // order; parserOrderMap then skips the null result.
            TLog.e("parseOrder: " + e);
            tadOrder = null;
        }

        return tadOrder;
    }

    /**
     * Both flags are true only for the exact text "Y"; any other value, including "y" or an absent
     * key, gives false.
     */
    private static void parseParamsInfo(TadOrder adOrder, JSONObject jsonItem) {
        adOrder.params = jsonItem.toString();
        if (jsonItem != null) {
            adOrder.hideLogo = "Y".equals(jsonItem.optString("hideLogo"));
            adOrder.safeInterface = "Y".equals(jsonItem.optString("safeInterface"));
        }
        TLog.v("TadParser", "parseParamInfo: hideLogo: " + adOrder.hideLogo + " safeInterface: " + adOrder.safeInterface);
    }

    /**
     * Absent integer fields read as 0 and absent strings as empty text. A non-empty logo is
     * fetched into the image cache ahead of display. autoDownload and autoInstall change only when
     * their keys exist, and become true only for the value 1.
     */
    private static void toDownloadItem(JSONObject jsonItem, TadOrder adOrder) {
        if (jsonItem != null && adOrder != null) {
            adOrder.downloadType = jsonItem.optInt("type_android");
            adOrder.pkgName = jsonItem.optString("pkg");
            adOrder.pkgUrl = jsonItem.optString("url_android");
            adOrder.pkgNameCh = jsonItem.optString("name");
            adOrder.pkgVersion = jsonItem.optInt("version");
            adOrder.channelId = jsonItem.optString("channel_id");
            adOrder.pkgLogo = jsonItem.optString("logo");
            if (!TextUtils.isEmpty(adOrder.pkgLogo)) {
                ImageCacheManager.getInstance().prefetchToBitmapCache(adOrder.pkgLogo);
            }
            if (jsonItem.has("auto_download")) {
                adOrder.autoDownload = jsonItem.optInt("auto_download") == 1 ?
                        true : false;
            }

            if (jsonItem.has("auto_install")) {
                adOrder.autoInstall = jsonItem.optInt("auto_install") == 1 ?
                        true : false;
            }
        }
    }

    /**
     * Does nothing when playVid is empty. Otherwise it finds the first "video_info" entry whose
     * vid equals playVid ignoring case and copies its play count, comment count and timelife, then
     * stops; any exception is swallowed, leaving the fields as they were.
     */
    private static void parseVideoInfo(TadOrder adOrder, JSONObject jsonItem) {
        if (adOrder != null && jsonItem != null && !TextUtils.isEmpty(adOrder.playVid)) {
            try {
                JSONArray infoArray = jsonItem.optJSONArray("video_info");
                if (infoArray == null || infoArray.length() == 0) {
                    return;
                }
                for (int i = 0; i < infoArray.length(); i++) {
                    JSONObject subObject = infoArray.getJSONObject(i);
                    String vid = subObject.optString("vid");
                    if (adOrder.playVid.equalsIgnoreCase(vid)) {
                        int playSum = subObject.optInt("play_sum");
                        int commentSum = subObject.optInt("comment_sum");
                        int videoTimeLife = subObject.optInt("timelife");
                        adOrder.playSum = playSum;
                        adOrder.commentSum = commentSum;
                        // This overwrites any videoTimeLife already taken from a "video_timelife"
                        // key, and an entry without "timelife" sets it to 0.
                        adOrder.videoTimeLife = videoTimeLife;
                        return;
                    }
                }
            } catch (Throwable e) {

            }
        }

    }

    /**
     * Returns null for an empty array, otherwise a list of only those "url" values that
     * TadUtil.isHttpUrl accepts. A non-object element throws and stops the loop, and the URLs
     * collected before it are still returned.
     */
    private static ArrayList<String> parseMMAUrl(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        ArrayList<String> arrayList = new ArrayList<String>();
        try {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject temp = jsonArray.getJSONObject(i);
                String tempUrl = temp.optString("url");
                if (TadUtil.isHttpUrl(tempUrl)) {
                    arrayList.add(tempUrl);
                }
            }
        } catch (JSONException ignored) {
        }

        return arrayList;
    }

    /**
     * Keeps entries whose clicktype is 1 or absent, sending reporttype 1 to the API list and every
     * other reporttype to the SDK list. For
     * [{url:a,reporttype:1},{url:b,reporttype:2,clicktype:1},{url:c,reporttype:1,clicktype:3}],
     * with URLs TadUtil.isHttpUrl accepts, the API list gets a, the SDK list gets b, and c is
     * skipped.
     */
    private static void parseMMAClickItem(JSONArray jsonArray, TadOrder adOrder) {
        if (jsonArray == null || adOrder == null || jsonArray.length() == 0) {
            return;
        }

        ArrayList<String> apiReport = new ArrayList<String>();
        ArrayList<String> sdkReport = new ArrayList<String>();

        try {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject temp = jsonArray.getJSONObject(i);

                // entries without a click type are treated as type 1
                if (!temp.has("clicktype") || temp.optInt("clicktype") == 1) {
                    final int REPORT_TYPE_API = 1;

                    // getString and getInt throw when "url" or "reporttype" is missing; the catch
                    // below stops the loop there, keeping the URLs gathered so far.
                    String url = temp.getString("url");
                    int reportType = temp.getInt("reporttype");
                    if (TadUtil.isHttpUrl(url)) {
                        if (reportType == REPORT_TYPE_API) {
                            apiReport.add(url);
                        } else {
                            sdkReport.add(url);
                        }
                    }
                }
            }
        } catch (JSONException ignored) {

        }

        // Both lists are assigned even when empty, replacing any lists already on the order.
        adOrder.mmaClkApiList = apiReport;
        adOrder.mmaClkSdkList = sdkReport;
    }

    /**
     * Reads the click-map entry stored under the order's cid; an open_type present there is always
     * recorded on the order. Type 2 takes "params" as the jump vid directly, type 1 extracts it
     * from a query string, and every other type leaves nativeJumpVid untouched. Errors are
     * swallowed.
     */
    private static void parseCreateClickmap(TadOrder adOrder, String cid, Object value) {
        if (value == null || !(value instanceof JSONObject)) {
            return;
        }
        JSONObject mapObject = (JSONObject) value;
        if (mapObject == null || !mapObject.has(cid)) {
            return;
        }
        try {
            JSONObject paramsObject = mapObject.getJSONObject(cid);
            int openType = -1;
            if (paramsObject.has("open_type")) {
                openType = paramsObject.getInt("open_type");
                adOrder.openSchemeType = openType;
            }
            if (openType == 2) {
                adOrder.nativeJumpVid = paramsObject.getString("params");
            } else if (openType == 1) {
                if (paramsObject.has("params")) {
                    String params = paramsObject.getString("params");
                    if (params != null) {
                        // The vid runs from just after "vid=" to the next "&" or the end of the
                        // text: for "a=1&vid=abc&b=2", indexOf gives 4, the next "&" is at 11, the
                        // start moves to 8, and substring(8,11) yields "abc".
                        int nIndex = params.indexOf("vid=");
                        if (nIndex >= 0) {
                            int nEndIndex = params.indexOf("&", nIndex);
                            if (nEndIndex < 0) {
                                nEndIndex = params.length();
                            }
                            nIndex += 4;
                            adOrder.nativeJumpVid = params.substring(nIndex, nEndIndex);
                        }
                    }
                }
            }

        } catch (Throwable t) {
        }
    }

    /**
     * A share override is built only when is_custom is exactly "Y" and logo, title, abstract and
     * url are all non-empty; otherwise shareInfo keeps its previous value.
     */
    private static void parseAdShareInfo(TadOrder tadOrder, JSONObject value) {
        if (value == null) {
            return;
        }
        if ("Y".equals(value.optString("is_custom"))) {
            String logo = value.optString("logo");
            String title = value.optString("title");
            String summary = value.optString("abstract");
            String url = value.optString("url");
            boolean hasNull = TextUtils.isEmpty(logo) || TextUtils.isEmpty(title) || TextUtils.isEmpty(summary) || TextUtils.isEmpty(url);
            if (!hasNull) {
                tadOrder.shareInfo = new AdShareInfo(logo, title, summary, url);
            }
        }
    }

    private static void useWebpFodder(JSONArray array, TadOrder tadOrder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || !TadConfig.getInstance().isUseWebp()) {
            TLog.d("NOT useWebpFodder");
            return;
        }
        TLog.d("useWebpFodder");
        String originUrl = tadOrder.resourceUrl0;
        if (originUrl != null && originUrl.contains("?")) {
            int nIdx = originUrl.indexOf("?");
            originUrl = originUrl.substring(0, nIdx);
        }
        int len = array.length();
        // Each entry is compared with the stripped original and not with the replacement, so when
        // several entries match, the last one wins; a malformed entry is logged and skipped
        // without stopping the loop.
        for (int i = 0; i < len; i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("name");
                String newUrl = object.getString("url");
                if (originUrl != null && originUrl.endsWith(name) && newUrl != null && newUrl.contains(name)) {
                    TLog.d("useWebpFodder replace:" + newUrl);
                    tadOrder.resourceUrl0 = newUrl;
                } else {
                    TLog.i("useWebpFodder Not replace:" + name + "," + newUrl + "," + originUrl);
                }
            } catch (JSONException e) {
                TLog.e(e.getMessage());
            }
        }
    }

    private static void toSpecReportItem(JSONArray jsonArray, TadOrder adOrder) {
        if (jsonArray == null || adOrder == null) {
            return;
        }
        ArrayList<ReportItem> tempList = new ArrayList<ReportItem>();

        try {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject temp = jsonArray.getJSONObject(i);
                if (temp != null) {
                    String url = temp.optString("url");
                    if (TadUtil.isHttpUrl(url)) {
                        int type = temp.optInt("type");
                        if (type == 1) {
                            String reportParam = temp.optString("report_param");
                            if (TadUtil.isNumeric(reportParam)) {
                                tempList.add(new ReportItem(url, Integer.parseInt(reportParam)));
                            }
                        }
                    }
                }
            }
        } catch (JSONException ignored) {

        }

        adOrder.specReportList = tempList;
    }

}

/*
 * Turns one lview JSON answer into two maps handed to a LviewTransfer. One maps each day to a
 * SplashAdItem built from its index entry's slot, and the other maps each uoid to a TadOrder built
 * from the order array. The day slots refer to orders by uoid, so both maps are set together, and
 * only once the whole answer has been read. Fields are read with opt methods, so a missing field
 * takes a default instead of failing the answer.
 */
package com.tencent.tads.lview;

import android.text.TextUtils;

import com.tencent.adcore.utility.SLog;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.tads.data.SplashAdItem;
import com.tencent.tads.data.TadLocItem;
import com.tencent.tads.data.TadOrder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the ad server's lview answer for the splash: {"ret":0, "index":[{"channel":day, "splash":
 * {slot}}], "order":[{order}]}. Each day's slot names its orders (rot: oids, uoid: uoids, seq, index,
 * server_data, first_play_uoid, first_play_server_data, effect_time); orders are kept by uoid.
 */
public class TadParser {
    private static final String TAG = "TadParser";

    /** Sets the transfer's channel and order maps; false (and nothing set) for a failed answer. */
    public static boolean parseAdJson(String data, LviewTransfer transfer) {
        if (transfer == null || TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(data);
            // A missing ret counts as -1, so only an explicit 0 together with an index passes. An
            // answer with no order array still succeeds, with an empty order map.
            if (json.optInt("ret", -1) != 0 || !json.has("index")) {
                return false;
            }
            HashMap<String, Object> channelMap = new HashMap<>();
            JSONArray index = json.getJSONArray("index");
            for (int i = 0; i < index.length(); i++) {
                JSONObject item = index.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                // A missing channel becomes the key "", the default of optString. A repeated
                // channel keeps only its last entry.
                String channel = item.optString("channel");
                channelMap.put(channel, new SplashAdItem(channel,
                        parseLocItem(item.optJSONObject("splash"), transfer.getRequestId())));
            }
            HashMap<String, TadOrder> orderMap = new HashMap<>();
            JSONArray orders = json.optJSONArray("order");
            for (int i = 0; orders != null && i < orders.length(); i++) {
                JSONObject item = orders.optJSONObject(i);
                // Orders whose parse failed, or that have no uoid, are left out. When a uoid
                // repeats, the last order wins.
                TadOrder order = item == null ? null : parseOrder(item);
                if (order != null && !TextUtils.isEmpty(order.uoid)) {
                    orderMap.put(order.uoid, order);
                }
            }
            // The maps are set only here, after both loops, so an exception part way leaves the
            // transfer untouched.
            transfer.setOrderMap(orderMap);
            transfer.setChannelMap(channelMap);
            return true;
        } catch (Throwable t) {
            SLog.e(TAG, "parseAdJson error.", t);
            return false;
        }
    }

    private static TadLocItem parseLocItem(JSONObject slot, String requestId) {
        if (slot == null) {
            return null;
        }
        // optString without a default gives "" for a missing key, so the slot's strings are never
        // null, unlike the order's fields.
        TadLocItem item = new TadLocItem(slot.optString("rot"), slot.optString("seq"),
                slot.optString("server_data"), slot.optString("first_play_uoid"),
                slot.optString("first_play_server_data"), slot.optString("effect_time"));
        item.setUoidArray(slot.optString("uoid"));
        item.setIndex(slot.optString("index"));
        item.setLoc(slot.optString("loc"));
        // Each slot records the request id of the load it came from.
        item.setReqId(requestId);
        return item;
    }

    /** One order; null when a field can't be read. */
    private static TadOrder parseOrder(JSONObject o) {
        TadOrder order = new TadOrder();
        try {
            order.oid = o.optString("oid", null);
            // uoid falls back to oid, so an order missing both is dropped by parseAdJson.
            order.uoid = o.optString("uoid", order.oid);
            order.cid = o.optString("cid", null);
            order.soid = o.optString("soid", null);
            order.loc = o.optString("loc", null);
            order.title = o.optString("title", null);
            order.abstractStr = o.optString("abstract", null);
            order.url = o.optString("url", null);
            // When the answer has no icon, a fixed label is used.
            order.icon = o.optString("icon", "跳过广告");
            order.adIcon = o.optString("ad_icon", null);
            order.dspName = o.optString("dsp_name", null);
            order.resourceUrl0 = o.optString("resource_url0", null);
            // Takes resource_url1, or resource_h5 when resource_url1 is absent.
            order.resourceUrl1 = o.optString("resource_url1", o.optString("resource_h5", null));
            order.playVid = o.optString("video", null);
            order.videoVid = o.optString("link_vid", null);
            order.canvasHorizontalUrl = o.optString("canvas_horizontal_url", null);
            order.canvasVerticalUrl = o.optString("canvas_vertical_url", null);
            order.pingData = o.optString("ping_data", null);
            order.clickData = o.optString("click_data", null);
            order.subType = o.optInt("sub_type");
            order.priceMode = o.optInt("price_mode");
            order.timelife = o.optInt("timelife");
            order.videoTimeLife = o.optInt("video_timelife");
            order.h5TimeLife = o.optInt("h5_timelife");
            order.pvLimit = o.optInt("pvLimit", -1);
            order.pvFcs = o.optInt("pvFcs", -1);
            // When pv_type is absent, the order keeps the default it got from SplashConfig when it
            // was made.
            order.pvType = o.optInt("pv_type", order.pvType);
            order.logoHeight = o.optInt("logo_height");
            order.openSchemeType = o.optInt("url_type");
            // Only exactly 1 sets the flag, so 2 or a missing value gives false.
            order.offlineStopFlag = o.optInt("offline_stop") == 1;
            // Only 0 to 100 is taken. For example, 60 sets 60, while 150 or a missing value (read
            // as -1) leaves volume at 0.
            int volume = o.optInt("volume", -1);
            if (volume >= 0 && volume <= 100) {
                order.volume = volume;
            }
            JSONObject params = o.optJSONObject("params");
            if (params != null) {
                // These flags need the exact string Y, so "y" or "true" give false.
                order.hideSplashLogo = "Y".equals(params.optString("hideLogo"));
                order.hideSplashSkip = "Y".equals(params.optString("hideSkip"));
                order.useSafeInterface = "Y".equals(params.optString("safeInterface"));
            }
            JSONObject app = o.optJSONObject("open_app");
            if (app != null) {
                order.openAppEnable = app.optInt("enable") == 1;
                order.openAppName = app.optString("name", null);
                order.openAppPackage = app.optString("package", null);
                order.openAppScheme = app.optString("scheme", null);
            }
            JSONObject mini = o.optJSONObject("mini_program");
            if (mini != null) {
                order.miniProgramUsername = mini.optString("username", null);
                order.miniProgramPath = mini.optString("path", null);
                order.miniProgramEnv = mini.optInt("env");
            }
            JSONObject share = o.optJSONObject("share_landing_page");
            // Share info is kept only when is_custom is Y, and otherwise shareInfo stays null.
            if (share != null && "Y".equals(share.optString("is_custom"))) {
                order.shareInfo = new AdShareInfo(share.optString("logo"), share.optString("title"),
                        share.optString("abstract"), share.optString("url"));
            }
            // Each list is empty rather than null when its array is missing.
            order.mmaExpApiList = urls(o.optJSONArray("reportUrlOther"));
            order.mmaExpSdkList = urls(o.optJSONArray("reportUrlSdk"));
            order.mmaClkApiList = urls(o.optJSONArray("clickReportUrlOther"));
            order.mmaClkSdkList = urls(o.optJSONArray("clickReportUrlSdk"));
            return order;
        } catch (Throwable t) {
            SLog.e(TAG, "parseOrder error.", t);
            return null;
        }
    }

    /** The "url" of each item of a report list. */
    private static ArrayList<String> urls(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        // Items that aren't objects, or whose url is missing or empty, are skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            String url = item == null ? null : item.optString("url", null);
            if (!TextUtils.isEmpty(url)) {
                list.add(url);
            }
        }
        return list;
    }
}

/*
 * Builds report events for ad exposure, click and feedback pings, and turns them to and from a
 * JSON string for storage. Each from* factory reads a base URL from TadConfig and returns null for
 * a null input or a non-http base URL. Otherwise it encodes a fixed sequence of key=value pairs
 * from the order and global settings. When TadConfig says to report by GET, the pairs are appended
 * to the base URL; otherwise they go into body. toPersistence and fromString share their keys, so
 * a stored event can be rebuilt.
 */
package com.tencent.tads.report;

import android.text.TextUtils;

import com.tencent.adcore.report.AdCoreReportEvent;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.data.TadEmptyItem;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.manager.TadConfig;
import com.tencent.tads.splash.SplashManager;
import com.tencent.tads.utility.TadParam;
import com.tencent.tads.utility.TadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 曝光点击上报的Event
 *
 */
public class PingEvent extends AdCoreReportEvent {
    /**
     * 由广告SDK直接上报。
     */
    public static final int TYPE_SDK = 0;
    /**
     * 由MMA SDK上报。
     */
    public static final int TYPE_MMA_SDK = 2;
    /**
     * 通过MMA URL上报。
     */
    public static final int TYPE_MMA_URL = 1;

    /**
     * Set to true by every factory here that builds from an order or a TadEmptyItem, and kept
     * through persistence as 1 or 0.
     */
    public boolean isInner = false;
    /**
     * Filled only from persisted JSON in fromString; the factories here leave it null.
     */
    public String oid;

    /**
     * Defaults to 0 and is always written by toPersistence, so a restored event keeps whatever
     * value was stored.
     */
    public int eventType = 0;

    public PingEvent(String url) {
        super(url);
    }

    public PingEvent(String url, int requestId) {
        super(url, requestId);
    }

    /**
     * Returns what TadUtil.createUrl builds from the five encoded pairs oid, cid, chid, appversion
     * and pf; a null order gives an empty string, not null.
     */
    public static String createVideoPlayParams(TadOrder order) {
        if (order == null) {
            return "";
        }
        StringBuilder urlBuilder = new StringBuilder();

        urlBuilder.append("oid").append("=")
            .append(TadUtil.urlEncode(order.oid));

        urlBuilder.append("&")
            .append("cid").append("=")
            .append(TadUtil.urlEncode(order.cid));

        urlBuilder.append("&")
            .append("chid").append("=")
            .append(TadUtil.urlEncode(AdCoreSetting.getChid()));

        // appversion is this fixed literal rather than a value read at run time, and every builder
        // in this class sends the same literal.
        urlBuilder.append("&")
            .append("appversion").append("=")
            .append(TadUtil.urlEncode("190118"));

        urlBuilder.append("&")
            .append("pf").append("=")
            .append(TadUtil.urlEncode(TadParam.PF_VALUE));

        String videoPlayUrl = TadUtil.createUrl(urlBuilder.toString());
        return videoPlayUrl;
    }

    /**
     * Builds an exposure ping from a TadEmptyItem against the same exposure base URL as
     * fromOrderExp. It sends no cid, soid or pvLimit, and splash_fst is always 0.
     */
    public static PingEvent fromEmptyExp(
        TadEmptyItem emptyItem, boolean pass) {
        if (emptyItem == null) {
            return null;
        }

        // The base URL is read from TadConfig on each call, so a config change applies to the next
        // event built.
        String basicUrl = TadConfig.getInstance().getExposureUrl();
        if (!AdCoreUtils.isHttpUrl(basicUrl)) {
            return null;
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("oid").append("=")
            .append(TadUtil.urlEncode(emptyItem.oid));
        urlBuilder.append("&")
            .append("loc").append("=")
            .append(TadUtil.urlEncode(emptyItem.loc));
        urlBuilder.append("&")
            .append("loid").append("=")
            .append(TadUtil.urlEncode(emptyItem.loid));
        urlBuilder.append("&")
            .append("seq").append("=")
            .append(TadUtil.urlEncode(emptyItem.seq));
        urlBuilder.append("&")
            .append("index").append("=")
            .append(TadUtil.urlEncode(emptyItem.index));
        urlBuilder.append("&")
            .append("channel").append("=")
            .append(TadUtil.urlEncode(emptyItem.channel));
        urlBuilder.append("&")
            .append("pv_type").append("=")
            .append(TadUtil.urlEncode(emptyItem.getPvType()));
        urlBuilder.append("&")
            .append("server_data").append("=")
            .append(TadUtil.urlEncode(emptyItem.serverData));
        urlBuilder.append("&")
            .append("chid").append("=")
            .append(TadUtil.urlEncode(AdCoreSetting.getChid()));
        urlBuilder.append("&")
            .append("appversion").append("=")
            .append(TadUtil.urlEncode("190118"));
        urlBuilder.append("&")
            .append("pf").append("=")
            .append(TadUtil.urlEncode(TadParam.PF_VALUE));
        urlBuilder.append("&")
            .append("dtype").append("=")
            .append(TadUtil.urlEncode("3"));
        urlBuilder.append("&")
            .append("splash_fst").append("=")
            .append(TadUtil.urlEncode(0));
        // exp is the inverse of pass: pass true sends exp=0 and pass false sends exp=1.
        if (pass) {
            urlBuilder.append("&")
                .append("exp").append("=")
                .append(TadUtil.urlEncode(0));
        } else {
            urlBuilder.append("&")
                .append("exp").append("=")
                .append(TadUtil.urlEncode(1));
        }
        // calltype is 1 when SplashManager reports a host start and 0 otherwise; callfrom passes
        // its start source through, encoded.
        urlBuilder.append("&")
            .append("calltype").append("=")
            .append(TadUtil.urlEncode(SplashManager.getIsHostStart() ? 1 : 0));
        urlBuilder.append("&")
            .append("callfrom").append("=")
            .append(TadUtil.urlEncode(SplashManager.getStartFrom()));
        // The encrypted data string is fetched again for every event built.
        urlBuilder.append("&")
            .append("data").append("=")
            .append(TadUtil.urlEncode(TadUtil.getEncryptDataStr()));

        PingEvent pingEvent;
        // Example: a base ending in "?x=1" gets "&" before the pairs, while one ending in "?" or
        // "&" gets them appended directly, so no separator is doubled or missing.
        if (TadConfig.getInstance().isByGet()) {
            String exposureParams = urlBuilder.toString();
            if (!basicUrl.endsWith("&") && !basicUrl.endsWith("?")) {
                exposureParams = "&" + exposureParams;
            }
            exposureParams = basicUrl + exposureParams;
            pingEvent = new PingEvent(exposureParams);
        } else {
            // In this branch the URL is left untouched and the encoded pairs become the request
            // body.
            pingEvent = new PingEvent(basicUrl);
            pingEvent.body = urlBuilder.toString();
        }
        // Set after either branch, so GET and body events are marked alike.
        pingEvent.isInner = true;
        return pingEvent;
    }

    public static PingEvent fromOrderClk(TadOrder order) {
        if (order == null) {
            return null;
        }
        String basicUrl = TadConfig.getInstance().getClickUrl();
        if (!AdCoreUtils.isHttpUrl(basicUrl)) {
            return null;
        }

        // Unlike the exposure builders, genBodyFromOrder already prefixes the base URL when GET is
        // configured. Its string is therefore the full URL in that branch and only the body in the
        // other.
        StringBuilder urlBuilder = genBodyFromOrder(order, basicUrl);

        PingEvent pingEvent;
        if (TadConfig.getInstance().isByGet()) {
            pingEvent = new PingEvent(urlBuilder.toString());
        } else {
            pingEvent = new PingEvent(basicUrl);
            pingEvent.body = urlBuilder.toString();
        }
        pingEvent.isInner = true;
        return pingEvent;
    }

    /**
     * Sends one exposure for an order. Besides the common pairs it carries ping_data, pvLimit,
     * pvFcs and splash_fst from the order, and pass selects exp as in fromEmptyExp.
     */
    public static PingEvent fromOrderExp(TadOrder order, boolean pass) {
        if (order == null) {
            return null;
        }
        String basicUrl = TadConfig.getInstance().getExposureUrl();
        if (!AdCoreUtils.isHttpUrl(basicUrl)) {
            return null;
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("oid").append("=")
            .append(TadUtil.urlEncode(order.oid));
        urlBuilder.append("&")
            .append("cid").append("=")
            .append(TadUtil.urlEncode(order.cid));
        urlBuilder.append("&")
            .append("loc").append("=")
            .append(TadUtil.urlEncode(order.loc));
        urlBuilder.append("&")
            .append("soid").append("=")
            .append(TadUtil.urlEncode(order.soid));
        urlBuilder.append("&")
            .append("loid").append("=")
            .append(TadUtil.urlEncode(order.loid));
        urlBuilder.append("&")
            .append("pvLimit").append("=")
            .append(TadUtil.urlEncode(order.pvLimit));
        urlBuilder.append("&")
            .append("channel").append("=")
            .append(TadUtil.urlEncode(order.channel));
        urlBuilder.append("&")
            .append("pvFcs").append("=")
            .append(TadUtil.urlEncode(order.pvFcs));
        urlBuilder.append("&")
            .append("pv_type").append("=")
            .append(TadUtil.urlEncode(order.getPvType()));
        urlBuilder.append("&")
            .append("index").append("=")
            .append(TadUtil.urlEncode(order.index));
        urlBuilder.append("&")
            .append("seq").append("=")
            .append(TadUtil.urlEncode(order.seq));
        urlBuilder.append("&")
            .append("server_data").append("=")
            .append(TadUtil.urlEncode(order.serverData));
        urlBuilder.append("&")
            .append("ping_data").append("=")
            .append(TadUtil.urlEncode(order.pingData));
        urlBuilder.append("&")
            .append("chid").append("=")
            .append(TadUtil.urlEncode(AdCoreSetting.getChid()));
        urlBuilder.append("&")
            .append("appversion").append("=")
            .append(TadUtil.urlEncode("190118"));
        urlBuilder.append("&")
            .append("pf").append("=")
            .append(TadUtil.urlEncode(TadParam.PF_VALUE));
        urlBuilder.append("&")
            .append("dtype").append("=")
            .append(TadUtil.urlEncode("3"));
        urlBuilder.append("&")
            .append("splash_fst").append("=")
            .append(TadUtil.urlEncode(order.isFirstPlaySplash ? 1 : 0));
        if (pass) {
            urlBuilder.append("&")
                .append("exp").append("=")
                .append(TadUtil.urlEncode(0));
        } else {
            urlBuilder.append("&")
                .append("exp").append("=")
                .append(TadUtil.urlEncode(1));
        }
        urlBuilder.append("&")
            .append("calltype").append("=")
            .append(TadUtil.urlEncode(SplashManager.getIsHostStart() ? 1 : 0));
        urlBuilder.append("&")
            .append("callfrom").append("=")
            .append(TadUtil.urlEncode(SplashManager.getStartFrom()));
        urlBuilder.append("&")
            .append("data").append("=")
            .append(TadUtil.urlEncode(TadUtil.getEncryptDataStr()));

        PingEvent pingEvent;
        if (TadConfig.getInstance().isByGet()) {
            String exposureParams = urlBuilder.toString();
            if (!basicUrl.endsWith("&") && !basicUrl.endsWith("?")) {
                exposureParams = "&" + exposureParams;
            }
            exposureParams = basicUrl + exposureParams;
            pingEvent = new PingEvent(exposureParams);
        } else {
            pingEvent = new PingEvent(basicUrl);
            pingEvent.body = urlBuilder.toString();
        }
        pingEvent.isInner = true;
        return pingEvent;
    }

    /**
     * Builds the ping sent to the mind URL, with the caller's feedback as actid; it carries no
     * exp, splash_fst, calltype or callfrom pairs.
     */
    public static PingEvent fromOrderMindClk(TadOrder order, String feedback) {
        if (order == null) {
            return null;
        }
        String basicUrl = TadConfig.getInstance().getMindUrl();
        if (!AdCoreUtils.isHttpUrl(basicUrl)) {
            return null;
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("oid").append("=")
            .append(TadUtil.urlEncode(order.oid));
        urlBuilder.append("&")
            .append("cid").append("=")
            .append(TadUtil.urlEncode(order.cid));
        urlBuilder.append("&")
            .append("channel").append("=")
            .append(TadUtil.urlEncode(order.channel));
        urlBuilder.append("&")
            .append("loc").append("=")
            .append(TadUtil.urlEncode(order.loc));
        urlBuilder.append("&")
            .append("soid").append("=")
            .append(TadUtil.urlEncode(order.soid));
        urlBuilder.append("&")
            .append("loid").append("=")
            .append(TadUtil.urlEncode(order.loid));
        urlBuilder.append("&")
            .append("actid").append("=")
            .append(TadUtil.urlEncode(feedback));
        urlBuilder.append("&")
            .append("chid").append("=")
            .append(TadUtil.urlEncode(AdCoreSetting.getChid()));
        urlBuilder.append("&")
            .append("appversion").append("=")
            .append(TadUtil.urlEncode("190118"));
        urlBuilder.append("&")
            .append("pf").append("=")
            .append(TadUtil.urlEncode(TadParam.PF_VALUE));
        urlBuilder.append("&")
            .append("dtype").append("=")
            .append(TadUtil.urlEncode("3"));
        // mid repeats the order's oid rather than reading a separate field.
        urlBuilder.append("&")
            .append("mid").append("=")
            .append(TadUtil.urlEncode(order.oid));
        urlBuilder.append("&")
            .append("data").append("=")
            .append(TadUtil.urlEncode(TadUtil.getEncryptDataStr()));

        PingEvent pingEvent;
        if (TadConfig.getInstance().isByGet()) {
            String mindParams = urlBuilder.toString();
            if (!basicUrl.endsWith("&") && !basicUrl.endsWith("?")) {
                mindParams = "&" + mindParams;
            }
            mindParams = basicUrl + mindParams;
            pingEvent = new PingEvent(mindParams);
        } else {
            pingEvent = new PingEvent(basicUrl);
            pingEvent.body = urlBuilder.toString();
        }
        pingEvent.isInner = true;
        return pingEvent;
    }

    /**
     * Accepts two stored forms: a bare http URL becomes an event with default fields, and any
     * other text must be a JSON object with a url key. Missing optional keys keep their defaults,
     * while malformed JSON yields null after logging.
     */
    public static PingEvent fromString(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        // Checked first so that a plain URL string never reaches the JSON parser, which would
        // reject it.
        if (AdCoreUtils.isHttpUrl(data)) {
            return new PingEvent(data);
        }

        try {
            JSONObject obj = new JSONObject(data);

            if (!obj.has("url")) {
                return null;
            }

            String url = obj.getString("url");
            PingEvent event = new PingEvent(url);
            if (obj.has("body")) {
                event.body = obj.getString("body");
            }
            if (obj.has("oid")) {
                event.oid = obj.getString("oid");
            }
            if (obj.has("isInner")) {
                // isInner and gzip are stored as 1 or 0 and read with getInt. Any value other than
                // 1 gives false, and a non-numeric value throws and makes the whole result null.
                event.isInner = 1 == obj.getInt("isInner");
            }
            if (obj.has("gzip")) {
                event.useGzip = 1 == obj.getInt("gzip");
            }
            if (obj.has("eventType")) {
                // optInt gives 0 instead of throwing when the stored value is not a number, unlike
                // the getInt reads above.
                event.eventType = obj.optInt("eventType");
            }
            return event;
        } catch (Throwable tr) {
            SLog.e(tr.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Builds the click parameters for fromOrderClk and assumes order is non-null, which that
     * caller checks. It differs from the exposure pairs: click_data replaces ping_data, and there
     * is no pv_type or exp.
     */
    private static StringBuilder genBodyFromOrder(TadOrder order, String basicUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("oid").append("=")
            .append(TadUtil.urlEncode(order.oid));
        urlBuilder.append("&")
            .append("cid").append("=")
            .append(TadUtil.urlEncode(order.cid));
        urlBuilder.append("&")
            .append("channel").append("=")
            .append(TadUtil.urlEncode(order.channel));
        urlBuilder.append("&")
            .append("loc").append("=")
            .append(TadUtil.urlEncode(order.loc));
        urlBuilder.append("&")
            .append("soid").append("=")
            .append(TadUtil.urlEncode(order.soid));
        urlBuilder.append("&")
            .append("loid").append("=")
            .append(TadUtil.urlEncode(order.loid));
        urlBuilder.append("&")
            .append("pvLimit").append("=")
            .append(TadUtil.urlEncode(order.pvLimit));
        urlBuilder.append("&")
            .append("pvFcs").append("=")
            .append(TadUtil.urlEncode(order.pvFcs));
        urlBuilder.append("&")
            .append("index").append("=")
            .append(TadUtil.urlEncode(order.index));
        urlBuilder.append("&")
            .append("seq").append("=")
            .append(TadUtil.urlEncode(order.seq));
        urlBuilder.append("&")
            .append("server_data").append("=")
            .append(TadUtil.urlEncode(order.serverData));
        urlBuilder.append("&")
            .append("click_data").append("=")
            .append(TadUtil.urlEncode(order.clickData));
        urlBuilder.append("&")
            .append("chid").append("=")
            .append(TadUtil.urlEncode(AdCoreSetting.getChid()));
        urlBuilder.append("&")
            .append("appversion").append("=")
            .append(TadUtil.urlEncode("190118"));
        urlBuilder.append("&")
            .append("pf").append("=")
            .append(TadUtil.urlEncode(TadParam.PF_VALUE));
        urlBuilder.append("&")
            .append("dtype").append("=")
            .append(TadUtil.urlEncode("3"));
        urlBuilder.append("&")
            .append("splash_fst").append("=")
            .append(TadUtil.urlEncode(order.isFirstPlaySplash ? 1 : 0));
        urlBuilder.append("&")
            .append("calltype").append("=")
            .append(TadUtil.urlEncode(SplashManager.getIsHostStart() ? 1 : 0));
        urlBuilder.append("&")
            .append("callfrom").append("=")
            .append(TadUtil.urlEncode(SplashManager.getStartFrom()));
        urlBuilder.append("&")
            .append("data").append("=")
            .append(TadUtil.urlEncode(TadUtil.getEncryptDataStr()));

        // The two inserts run in this order so the result reads base, then "&" if needed, then the
        // pairs. In body mode the base URL is left out entirely.
        if (TadConfig.getInstance().isByGet()) {
            if (!basicUrl.endsWith("&") && !basicUrl.endsWith("?")) {
                urlBuilder.insert(0, "&");
            }
            urlBuilder.insert(0, basicUrl);
        }
        return urlBuilder;
    }

    /**
     * Writes isInner and gzip as 1 or 0 and always writes eventType, but writes url, body and oid
     * only when non-empty, so fromString returns null for an event saved without a url. A
     * JSONException yields an empty string, which fromString also maps to null.
     */
    @Override
    public String toPersistence() {
        JSONObject obj = new JSONObject();
        try {
            if (isInner) {
                obj.put("isInner", 1);
            } else {
                obj.put("isInner", 0);
            }
            if (!TextUtils.isEmpty(url)) {
                obj.put("url", url);
            }
            if (!TextUtils.isEmpty(body)) {
                obj.put("body", body);
            }
            if (!TextUtils.isEmpty(oid)) {
                obj.put("oid", oid);
            }
            if (useGzip) {
                obj.put("gzip", 1);
            } else {
                obj.put("gzip", 0);
            }
            obj.put("eventType", eventType);
        } catch (JSONException e) {
            return "";
        }
        return obj.toString();
    }
}

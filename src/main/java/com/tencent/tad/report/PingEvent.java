package com.tencent.tad.report;

import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.tad.data.TadEmptyItem;
import com.tencent.tad.data.TadOrder;
import com.tencent.tad.data.TadPojo;
import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.utils.TadParam;
import com.tencent.tad.utils.TadUtil;

/**
 * One report request of the splash and stream ads: a url, and for a posted report its body (gzipped
 * when useGzip). The exposure, click and feedback reports carry the order's ids as parameters.
 */
public class PingEvent {
    public String url;
    public String body;
    public boolean useGzip;
    /** The order the report is about, where there is one. */
    public String oid;

    public PingEvent(String url) {
        this.url = url;
    }

    /** Exposure (exp=1) or pv (exp=0) of an order. Null without an http exposure url. */
    public static PingEvent fromOrderExp(TadOrder order, boolean isExposure) {
        if (order == null) {
            return null;
        }
        StringBuilder params = params(order, isExposure);
        append(params, "ping_data", order.pingData);
        return get(TadConfig.getInstance().getExposureUrl(), params);
    }

    /** Exposure (exp=1) or pv (exp=0) of a round that had no order to show. */
    public static PingEvent fromEmptyExp(TadEmptyItem empty, boolean isExposure) {
        return empty == null ? null : get(TadConfig.getInstance().getExposureUrl(), params(empty, isExposure));
    }

    public static PingEvent fromOrderClk(TadOrder order) {
        if (order == null) {
            return null;
        }
        StringBuilder params = params(order, true);
        append(params, "click_data", order.clickData);
        return get(TadConfig.getInstance().getClickUrl(), params);
    }

    /** A user action on the order (the action id in actid), sent to the mind url. */
    public static PingEvent fromOrderMindClk(TadOrder order, String actid) {
        if (order == null) {
            return null;
        }
        StringBuilder params = params(order, true);
        append(params, TadParam.PARAM_ACTID, actid);
        return get(TadConfig.getInstance().getMindUrl(), params);
    }

    private static StringBuilder params(TadPojo pojo, boolean isExposure) {
        StringBuilder params = new StringBuilder();
        append(params, "oid", pojo.oid);
        append(params, "cid", pojo.cid);
        append(params, "loc", pojo.loc);
        append(params, "loid", pojo.loid);
        append(params, "seq", pojo.seq);
        append(params, "index", pojo.index);
        append(params, "channel", pojo.channel);
        append(params, "pv_type", pojo.pvType);
        append(params, "server_data", pojo.serverData);
        append(params, "chid", AdCoreSetting.getChid());
        append(params, "pf", TadParam.PF_VALUE);
        append(params, "exp", isExposure ? 1 : 0);
        append(params, "data", TadUtil.getEncryptDataStr());
        return params;
    }

    private static void append(StringBuilder params, String key, Object value) {
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(key).append('=').append(TadUtil.urlEncode(value));
    }

    private static PingEvent get(String url, StringBuilder params) {
        if (!TadUtil.isHttpUrl(url)) {
            return null;
        }
        if (!url.endsWith("?") && !url.endsWith("&")) {
            url += url.contains("?") ? "&" : "?";
        }
        return new PingEvent(url + params);
    }

    @Override
    public String toString() {
        return "PingEvent[" + url + (body == null ? "" : ", body " + body.length()) + "]";
    }
}

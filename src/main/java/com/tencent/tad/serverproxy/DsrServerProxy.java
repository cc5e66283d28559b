/*
 * Talks to the speech-recognition server using two request actions. The "dsrAuth" action exchanges
 * an app id and secret for an access token, and the "dsr" action uploads prepared audio bytes
 * together with that token. Each send method first stores what addHostParams will later put into
 * the request, then hands off to the inherited sendData. handleResponse decodes the reply as UTF-8
 * JSON and fills the token, the expiry, the return code or the DsrResult list, which DsrManager
 * reads through the getters. Failures go into the inherited isSuccess, errCode and errMsg.
 */
package com.tencent.tad.serverproxy;

import android.text.TextUtils;

import com.tencent.ads.utility.AttentCallback;
import com.tencent.adcore.tad.core.network.AbstractServerProxy;
import com.tencent.adcore.tad.core.network.CommManager;
import com.tencent.adcore.tad.core.network.ICommCallback;
import com.tencent.adcore.tad.core.network.IServerProxyListener;
import com.tencent.qqlive.qadcore.tad.core.network.Host;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DsrServerProxy extends AbstractServerProxy
{
    /**
     * Parameter names under which the grant type, credentials and token go into the request's host
     * params.
     */
    private static String          SERVER_PARAMS_GRANT_TYPE  = "grant_type";
    private static String          SERVER_PARAMS_APPID       = "appid";
    private static String          SERVER_PARAMS_APP_SECRET  = "secret";
    private static String          SERVER_PARAMS_TOKEN       = "access_token";

    /**
     * Kept by sendDsrAuthorization only so that addHostParams can add them to the auth request.
     */
    private String                 appId;
    private String                 appSecret;

    /**
     * Set by sendDsr and overwritten by a successful auth reply, so it holds whichever of the two
     * came last.
     */
    private String                 token;
    /**
     * The server's "expires_in" value, or -1 when the reply lacks it; DsrManager multiplies it by
     * 1000, treating it as seconds.
     */
    private long                   expiredTime;

    private int                    ret;
    /**
     * Cleared on each sendDsr and refilled by handleResponse; getDsrResults hands out this same
     * list object.
     */
    private ArrayList<DsrResult>   dsrResults                = new ArrayList<>();

    public static class DsrResult {
        public String content;
        public int weight;
        public ArrayList<DsrResultDetail> details;

        /**
         * A null object yields a result with empty fields. details stays null, not an empty list,
         * when "slots" is missing or empty, so readers must check for null; a missing weight
         * becomes 0.
         */
        public static DsrResult from(JSONObject fromObj) {
            DsrResult result = new DsrResult();

            if(fromObj != null) {
                result.content = fromObj.optString("content");
                result.weight = fromObj.optInt("weight", 0);
                JSONArray dArr = fromObj.optJSONArray("slots");
                if(dArr != null && dArr.length() > 0) {
                    result.details = new ArrayList<>();
                    for(int i = 0; i < dArr.length(); i++) {
                        // optJSONObject gives null for an entry that is not an object, and that
                        // entry still becomes a detail with default fields.
                        result.details.add(DsrResultDetail.from(dArr.optJSONObject(i)));
                    }
                }
            }

            return result;
        }

        public static class DsrResultDetail {
            public String post;
            public String content;
            public String start;
            public String end;
            public String resourceId;
            public int probability;

            /**
             * Missing string keys come back from optString as "", and a missing probability
             * becomes 0.
             */
            public static DsrResultDetail from(JSONObject fromObj) {
                DsrResultDetail detail = new DsrResultDetail();

                if(fromObj != null) {
                    detail.post = fromObj.optString("post");
                    detail.content = fromObj.optString("content");
                    detail.start = fromObj.optString("start");
                    detail.end = fromObj.optString("end");
                    detail.resourceId = fromObj.optString("resourceId");
                    detail.probability = fromObj.optInt("probability", 0);
                }

                return detail;
            }
        }
    }

    public DsrServerProxy(CommManager commManager, IServerProxyListener listener) {
        super(commManager, listener);
    }

    public String getToken() {
        return token;
    }

    public Long getExpired() {
        return expiredTime;
    }

    @Override
    protected void addHostParams(String action, Host host) {
        // The grant type and credentials are added only when the host has no url set; otherwise
        // the auth request carries none of them.
        if("dsrAuth".equals(action)) {
            if(TextUtils.isEmpty(host.url)) {
                host.params.put(SERVER_PARAMS_GRANT_TYPE, "client_credential");
                host.params.put(SERVER_PARAMS_APPID, appId);
                host.params.put(SERVER_PARAMS_APP_SECRET, appSecret);
            }
        } else if("dsr".equals(action)) {
            // Every dsr request carries the token stored by the latest sendDsr or auth reply.
            host.params.put(SERVER_PARAMS_TOKEN, token);
        }
    }

    public void sendDsrAuthorization(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        // Sent in READ mode with no body, so the auth request consists only of the host params.
        sendData(ICommCallback.MODE.READ, null, "dsrAuth", 1, 5 * 1000);
    }

    public void sendDsr(String token, byte[] data) {
        // Drops the previous recognition's results before the new request, including the list a
        // caller still holds from getDsrResults.
        dsrResults.clear();
        this.token = token;
        sendData(ICommCallback.MODE.READ_WRITE, data, "dsr", 1, 5 * 1000);
    }

    @Override
    protected void handleResponse(String action, byte[] response) {
        String responseStr;
        JSONObject resp = null;
        try {
            // A decode or JSON failure leaves resp null, so none of the action branches below run
            // and only the parse error is reported.
            responseStr = new String(response, "utf-8");
            // the authorization response carries the access token, so its body is not logged
            AttentCallback.logInfo(getClass().getName(), "received response:" + ("dsrAuth".equals(action) ? "***" : responseStr));
            resp = new JSONObject(responseStr);
        } catch (JSONException | UnsupportedEncodingException e) {
            isSuccess = false;
            errMsg = "parse response error";
        }

        if(resp != null) {
            try{
                if("dsrAuth".equals(action)) {
                    // Either key alone marks the auth reply as failed; on success a missing token
                    // becomes "".
                    if(resp.has("errcode") || resp.has("errmsg")) {
                        isSuccess = false;
                        errCode = resp.optString("errcode");
                        errMsg = resp.optString("errmsg");
                    } else {
                        isSuccess = true;
                        token = resp.optString("access_token", "");
                        expiredTime = resp.optLong("expires_in", -1);
                    }
                } else if("dsr".equals(action)) {
                    this.dsrResults.clear();
                    // A reply without "ret" counts as -1 and takes the failure branch.
                    ret = resp.optInt("ret", -1);
                    if(ret == 0) {
                        isSuccess = true;
                        // With ret 0 but no "res", success is reported with an empty list. A "res"
                        // without "sentences" throws, and the catch below leaves isSuccess true
                        // with whatever sentences were already added.
                        if(resp.has("res")) {
                            JSONObject res = resp.getJSONObject("res");
                            JSONArray sentences = res.getJSONArray("sentences");
                            for(int i = 0; i < sentences.length(); i++) {
                                DsrResult result = DsrResult.from(sentences.getJSONObject(i));
                                this.dsrResults.add(result);
                            }
                        }
                    } else {
                        isSuccess = false;
                        errCode = resp.optString("errcode");
                        errMsg = resp.optString("errmsg");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public int getRet() {
        return ret;
    }

    public ArrayList<DsrResult> getDsrResults() {
        return dsrResults;
    }
}

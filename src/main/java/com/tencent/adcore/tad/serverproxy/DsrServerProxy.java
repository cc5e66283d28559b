/*
 * Talks to a speech-recognition service in two kinds of request through AbstractServerProxy.
 * sendDsrAuthorization stores app credentials and issues "dsrAuth", whose reply handleResponse
 * turns into a token and an expiry. sendDsr sends audio under "dsr" with a given token, and its
 * reply is parsed into DsrResult entries. addHostParams adds query parameters for each key, and
 * handleResponse sets the inherited isSuccess, errCode and errMsg. The token that getToken returns
 * after authorization is the value a caller passes to sendDsr.
 */
package com.tencent.adcore.tad.serverproxy;

import android.text.TextUtils;

import com.tencent.adcore.tad.core.network.AbstractServerProxy;
import com.tencent.adcore.tad.core.network.CommManager;
import com.tencent.qqlive.qadcore.tad.core.network.Host;
import com.tencent.adcore.tad.core.network.ICommCallback;
import com.tencent.adcore.tad.core.network.IServerProxyListener;
import com.tencent.adcore.utility.SLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DsrServerProxy extends AbstractServerProxy {

    private static String SERVER_PARAMS_GRANT_TYPE = "grant_type";
    private static String SERVER_PARAMS_APPID = "appid";
    private static String SERVER_PARAMS_APP_SECRET = "secret";
    private static String SERVER_PARAMS_TOKEN = "access_token";

    private String token;
    private String appId;
    private String appSecret;
    private long expiredTime;
    private int ret;
    /**
     * The same list instance is kept for the object's lifetime and returned directly, so a holder
     * sees it cleared by the next sendDsr or "dsr" reply.
     */
    private ArrayList<DsrResult> dsrResults = new ArrayList<>();

    public DsrServerProxy(CommManager manager, IServerProxyListener listener) {
        super(manager, listener);
    }

    @Override
    protected void addHostParams(String key, Host host) {
        if ("dsrAuth".equals(key)) {
            // Credentials are added only when host.url is empty; a host that already has a url
            // gets no auth parameters here.
            if (TextUtils.isEmpty(host.url)) {
                host.params.put(SERVER_PARAMS_GRANT_TYPE, "client_credential");
                host.params.put(SERVER_PARAMS_APPID, appId);
                host.params.put(SERVER_PARAMS_APP_SECRET, appSecret);
            }
        } else if ("dsr".equals(key)) {
            // Uses the token last passed to sendDsr, which may be null.
            host.params.put(SERVER_PARAMS_TOKEN, token);
        }
    }

    /**
     * 获取语音解析结果
     *
     * @return 语音解析的list
     */
    public ArrayList<DsrResult> getDsrResults() {
        return dsrResults;
    }

    /**
     * 获取语音识别的到期时间
     *
     * @return 到期时间
     */
    public Long getExpired() {
        // -1 when the authorization reply lacked expires_in, and 0 before any reply; it is boxed
        // into a Long.
        return expiredTime;
    }

    /**
     * 获取语音识别的返回结果
     *
     * @return 语音识别结果，0为成功
     */
    public int getRet() {
        // Starts at 0 before any reply and becomes -1 when a "dsr" reply has no ret.
        return ret;
    }

    /**
     * 获取语音识别的token
     *
     * @return 语音识别的token
     */
    public String getToken() {
        return token;
    }

    /**
     * 对语音识别结果进行解析
     *
     * @param key          要解析的key值，是授权结果还是识别结果
     * @param responseData 通过网络获取到的数据
     */
    @Override
    protected void handleResponse(String key, byte[] responseData) {
        JSONObject json = null;
        try {
            String rspContent = new String(responseData, "utf-8");
            // 授权结果包含access_token，不写入日志
            SLog.i(getClass().getName(), "received response:" + ("dsrAuth".equals(key) ? "<redacted>" : rspContent));
            json = new JSONObject(rspContent);
        } catch (JSONException | UnsupportedEncodingException e) {
            this.isSuccess = false;
            this.errMsg = "parse response error";
        }
        if (json != null) {
            try {
                if ("dsrAuth".equals(key)) {
                    // The presence of either field counts as failure whatever its value, so even
                    // "errcode":0 is treated as an error.
                    if (json.has("errcode") || json.has("errmsg")) {
                        this.isSuccess = false;
                        this.errCode = json.optString("errcode");
                        this.errMsg = json.optString("errmsg");
                    } else {
                        this.isSuccess = true;
                        // A missing field yields token "" and expiredTime -1.
                        this.token = json.optString("access_token", "");     // token
                        this.expiredTime = json.optLong("expires_in", -1);
                    }
                } else if ("dsr".equals(key)) {
                    dsrResults.clear();
                    // A missing ret becomes -1 and is therefore handled as a failure.
                    this.ret = json.optInt("ret", -1);
                    if (ret == 0) {
                        this.isSuccess = true;
                        if (json.has("res")) {
                            JSONObject res = json.getJSONObject("res");
                            // Once res is present, a missing sentences array throws. That is
                            // caught below with isSuccess already true, and any entries added
                            // before the failure stay in the list.
                            JSONArray senArray = res.getJSONArray("sentences");
                            for (int i = 0; i < senArray.length(); ++i) {
                                JSONObject senObj = senArray.getJSONObject(i);
                                DsrResult result = DsrResult.from(senObj);
                                dsrResults.add(result);
                            }
                        }
                    } else {
                        this.isSuccess = false;
                        this.errCode = json.optString("errcode");
                        this.errMsg = json.optString("errmsg");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendDsr(String token, byte[] audio) {
        dsrResults.clear();
        this.token = token;
        // READ_WRITE is the mode RequestJob sends as a POST with a body, so the audio becomes the
        // request body. Clearing first keeps old sentences from showing during the new request.
        sendData(ICommCallback.MODE.READ_WRITE, audio, "dsr", 1, 5000);
    }

    public void sendDsrAuthorization(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        // READ sends no body; the credentials stored above reach the request through
        // addHostParams.
        sendData(ICommCallback.MODE.READ, null, "dsrAuth", 1, 5000);
    }

    public static class DsrResult {
        public String text;
        public float confidence;    // 可信度
        public float similarity;    // 相似度
        public String comment;      // 备注

        /**
         * Missing numbers become NaN through optDouble, and missing strings become "".
         */
        public static DsrResult from(JSONObject json) {
            DsrResult result = new DsrResult();
            result.text = json.optString("text");
            result.confidence = (float) json.optDouble("confidence");
            result.similarity = (float) json.optDouble("similarity");
            result.comment = json.optString("comment");
            return result;
        }

        @Override
        public String toString() {
            // "%2f" means width 2 with the default six decimals. Example: text "hi", confidence
            // 0.5, similarity 0.25 and comment "x" give "[hi;0.500000;0.250000;x]".
            StringBuffer sb = new StringBuffer();
            sb.append("[").append(text).append(";")
                    .append(String.format("%2f", confidence)).append(";")
                    .append(String.format("%2f", similarity)).append(";")
                    .append(comment).append("]");
            return sb.toString();
        }
    }

}

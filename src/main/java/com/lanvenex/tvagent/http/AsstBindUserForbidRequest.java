/*
 * Sets or clears the flag that forbids new users from binding to this TV device. The constructor
 * maps its boolean to a numeric flag, and makeRequestUrl sends it with the device uuid and tvskey,
 * masking the key only in the log. parseNetworkResponse accepts the reply when the "result"
 * object's ret is 0 or absent and returns the raw JSON string; otherwise it returns a ParseError.
 */
package com.lanvenex.tvagent.http;

import app.util.LogStringUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置禁止绑定标志
 *
 */
public class AsstBindUserForbidRequest extends BaseRequest<String> {
    public static final String TAG = "AssistantForbiddenBindUserRequest";

    private static final String FORBIDDEN_REQUEST_URL =
            "/i-tvbin/mini_program/set_forbid_bind?";

    /**
     * These are the wire values for forbid_flag: true in the constructor sends 1, and false sends
     * 2.
     */
    private static final int FORBIDDEN_FLAG = 1;
    private static final int ENABLE_FLAG = 2;

    /**
     * The constructor always replaces the initial 0, so forbid_flag is only ever sent as 1 or 2.
     */
    private int mForbiddenFlag = 0;

    public AsstBindUserForbidRequest(boolean forbiddenFlag) {
        mForbiddenFlag = forbiddenFlag ? FORBIDDEN_FLAG : ENABLE_FLAG;
    }

    @Override
    protected String makeRequestUrl() {
        StringBuilder url = new StringBuilder();
        // The path ends with '?', so each following parameter begins with '&'.
        url.append(UrlHelper.concatUrl(ServerEnvConfig.getVideoDomain(), FORBIDDEN_REQUEST_URL));

        url.append("&uuid=");
        url.append(TVAgentHelper.getTVProjectionUUID());
        url.append("&forbid_flag=");
        url.append(mForbiddenFlag);
        String tvsKey = TVAgentHelper.getTVSKey();
        url.append("&tvskey=");
        url.append(tvsKey);
        UrlHelper.appendCommonParams(url);

        // 日志中隐藏tvskey
        String logUrl = url.toString();
        // Masking is skipped for a null or empty key, because replacing an empty string would
        // insert "***" between every character of the logged URL.
        if (tvsKey != null && !tvsKey.isEmpty()) {
            logUrl = logUrl.replace(tvsKey, "***");
        }
        ALog.i(TAG, "makeRequestUrl url=" + logUrl);
        return url.toString();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String finalRet = "";
        try {
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject rsp = jsonObject.optJSONObject("result");
            // A missing "result" object or "ret" field leaves ret at 0 and counts as success. A
            // reply of {"result":{"ret":3,"msg":"x"}} logs "x" and 3, then fails.
            int ret = 0;
            if (rsp != null) {
                finalRet = rsp.optString("msg");
                ret = rsp.optInt("ret");
            }
            if (ret != 0) {
                VolleyLog.e(
                        "parseNetworkResponse  message=%s，ret=%d", finalRet, ret);
                return Response.error(new ParseError(response));
            } else {
                return Response.success(
                        jsonString, HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s",
                    getUrl());
            // 65537 covers both encoding and JSON failures; 65538 marks running out of memory.
            mReturnCode = 65537;
            return LogStringUtil.unsupportedEncodingResponse(e);
        } catch (JSONException e) {
            VolleyLog.e(e, "parseNetworkResponse JSONException, the url=%s", getUrl());
            mReturnCode = 65537;
            return Response.error(new ParseError(e));
        } catch (OutOfMemoryError e) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
            mReturnCode = 65538;
            return LogStringUtil.outOfMemoryResponse(e);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    @Override
    public String getRequstName() {
        // Shares its request name with the delete and list requests.
        return "request_assistant_connect_user";
    }


}

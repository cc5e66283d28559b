/*
 * Downloads a sample of hot words for automated testing from a fixed endpoint. The constructor
 * fixes the sample size, and makeRequestUrl appends the size and include parameters to the base
 * URL. parseNetworkResponse checks the ret inside a "data" object and returns the whole JSON body
 * as a string on success.
 */
package com.lanvenex.tvagent.http;

import app.util.LogStringUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取自动化测试用的热词样本
 */
public class AutoTestHotSampleRequest extends BaseRequest<String> {
    public static final String TAG = "AutoTestHotSampleRequest";

    /**
     * The base URL ends with '&', so the size parameter can be appended directly.
     */
    private static final String REQUEST_URL = "https://sample.example/fcgi-bin/wuji?appid=YOUR_APP_ID&appkey=YOUR_APP_KEY&";
    /**
     * Sent as the include parameter.
     */
    private static final String SAMPLE_TEXT = "c_name";
    private static final int SAMPLE_SIZE = 1000;

    private int mNum;

    public AutoTestHotSampleRequest(int num) {
        // Non-positive counts fall back to 1000. new AutoTestHotSampleRequest(0) asks for
        // size=1000, while an argument of 50 asks for size=50.
        mNum = num > 0 ? num : SAMPLE_SIZE;
    }

    @Override
    protected String makeRequestUrl() {
        StringBuilder url = new StringBuilder();
        // Unlike the bind requests, no common parameters or tvskey are added, and the full URL is
        // logged as built.
        url.append(REQUEST_URL);

        url.append("size=");
        url.append(mNum);
        url.append("&");
        url.append("include=");
        url.append(SAMPLE_TEXT);

        ALog.i(TAG, "makeRequestUrl url=" + url.toString());
        return url.toString();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String finalRet = "";
        try {
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);
            // Status is read from "data" rather than "result". If that object or its ret is
            // missing, ret stays 0 and the reply is accepted.
            JSONObject rsp = jsonObject.optJSONObject("data");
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
            // As in the other requests here, 65537 marks encoding and JSON errors, and 65538 marks
            // out of memory.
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
        return "request_auto_test_hot_sample";
    }
}

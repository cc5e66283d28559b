/*
 * Generic request that sends to a fixed URL and uses Gson to parse the response body into a given
 * BaseDTO subclass. Parsing succeeds only when the body decodes, has a result block and result.ret
 * is 0; otherwise it returns a ParseError and, for a nonzero ret or a decode failure, records a
 * code in mReturnCode for the caller to inspect.
 */
package com.lanvenex.projection.auth;

import com.google.gson.JsonSyntaxException;
import com.lanvenex.aiagent.base.http.dto.BaseDTO;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.projection.wan.https.request.BaseRequest;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class DTORequest<T extends BaseDTO> extends BaseRequest<T> {
    private static final String TAG = "DTORequest";

    public String mUrl;
    public String mName;
    public Class<T> mClass;

    public DTORequest(String url, String name, Class<T> clz) {
        mUrl = url;
        mName = name;
        mClass = clz;
    }

    @Override
    public String getRequstName() {
        return mName;
    }

    @Override
    protected String makeRequestUrl() {
        return mUrl;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // A missing response or body fails at once without setting mReturnCode.
        if (null == response || null == response.data) {
            VolleyLog.e("parseNetworkResponse response invalid, url=%s", getUrl());
            return Response.error(new ParseError(response));
        }

        try {
            // Decodes with the charset named in the response headers.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            T result = JSON.GSON().fromJson(jsonString, mClass);

            if (result != null && result.result != null) {
                // A nonzero server code, e.g. ret=5, is kept in mReturnCode and mReturnMsg and the
                // request fails even though the JSON parsed.
                if (result.result.ret != 0) {
                    mReturnCode = result.result.ret;
                    mReturnMsg = result.result.msg;
                    return Response.error(new ParseError(new Exception("result error")));
                } else {
                    // The raw JSON text is kept on the DTO alongside the parsed fields.
                    result.jsonString = jsonString;
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                }
            } else {
                // Null parse results and bodies without a result block fail without setting
                // mReturnCode.
                return Response.error(new ParseError(new Exception("data error")));
            }

        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, url=%s", getUrl());
            // 65537 marks decoding or JSON syntax failures; 65538 below marks running out of
            // memory.
            mReturnCode = 65537;
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            VolleyLog.e(e, "parseNetworkResponse JSONException, url=%s", getUrl());
            mReturnCode = 65537;
            return Response.error(new ParseError(e));
        } catch (OutOfMemoryError e) {
            // Catching the error turns an oversized body into a ParseError instead of a crash; the
            // log records the body size in bytes.
            VolleyLog.e("parseNetworkResponse OOM, data %d byte, url=%s", response.data.length, getUrl());
            mReturnCode = 65538;
            return Response.error(new ParseError(e));
        }
    }
}

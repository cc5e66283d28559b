/*
 * Generic Volley request that adds common parameters to a fixed URL and parses the body into the
 * DTO class given at construction. Parsing decodes the bytes with the charset named in the
 * response headers and maps the text with the shared Gson instance. The result is accepted only
 * when its result block has ret 0, and then the raw JSON is stored on the DTO. Every failure
 * becomes an error response; server, decode, JSON and memory failures also set mReturnCode, and
 * server failures set mReturnMsg too.
 */
package com.lanvenex.tvagent.datasource;

import app.util.LogStringUtil;

import com.google.gson.JsonSyntaxException;
import com.lanvenex.aiagent.base.http.dto.BaseDTO;
import com.lanvenex.aiagent.base.http.dto.ResultDTO;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.lanvenex.tvagent.http.BaseRequest;
import com.lanvenex.tvagent.http.UrlHelper;

import java.io.UnsupportedEncodingException;

public class DTORequest<T extends BaseDTO> extends BaseRequest<T> {

    public String mUrl;
    public String mName;
    /**
     * Gson's target type, needed because T is erased at runtime.
     */
    public Class<T> mClass;
    private static final String TAG = "DTORequest";

    public DTORequest(String url, String name, Class<T> clazz) {
        this.mUrl = url;
        this.mName = name;
        this.mClass = clazz;
    }

    @Override
    protected String makeRequestUrl() {
        // Rebuilt on each call, so mUrl itself keeps no appended parameters.
        String url = UrlHelper.appendCommonParams(mUrl);
        LogStringUtil.logInfoConcat("makeRequestUrl url=", url, TAG);
        return url;
    }

    @Override
    public String getRequstName() {
        return mName;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        if (response != null && response.data != null) {
            try {
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                T dto = JSON.GSON().fromJson(jsonString, mClass);
                if (null != dto) {
                    ResultDTO dto_result = dto.result;
                    if (null != dto_result) {
                        // A nonzero ret is a server-side failure: for example ret 1 stores that
                        // code and its message and returns an error, even though the body parsed.
                        if (dto_result.ret != 0) {
                            mReturnCode = dto_result.ret;
                            mReturnMsg = dto_result.msg;
                            return Response.error(new ParseError(new Exception("result error")));
                        }
                        // The raw text is attached only on success, just before the response is
                        // built with cache headers from the reply.
                        dto.jsonString = jsonString;
                        return Response.success(dto, HttpHeaderParser.parseCacheHeaders(response));
                    }
                }
                // Reached when Gson returns null, for example for an empty body, or when the DTO
                // has no result block.
                return Response.error(new ParseError(new Exception("data error")));
            } catch (UnsupportedEncodingException e) {
                VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, url=%s", getUrl());
                // Charset and JSON failures share code 65537, and out-of-memory uses 65538.
                mReturnCode = 65537;
                return LogStringUtil.unsupportedEncodingResponse(e);
            } catch (JsonSyntaxException e) {
                VolleyLog.e(e, "parseNetworkResponse JSONException, url=%s", getUrl());
                mReturnCode = 65537;
                return Response.error(new ParseError(e));
            } catch (OutOfMemoryError e) {
                VolleyLog.e("parseNetworkResponse OOM, data %d byte, url=%s", response.data.length, getUrl());
                mReturnCode = 65538;
                return LogStringUtil.outOfMemoryResponse(e);
            }
        }
        // Only a null response or a null body reaches this point.
        VolleyLog.e("parseNetworkResponse response invalid, url=%s", getUrl());
        return Response.error(new ParseError(response));
    }
}

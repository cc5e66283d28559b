/*
 * Text-reply variant of the base request. Parsing decodes the body with the charset named in the
 * reply headers, passes the headers to parseResponseHeader, runs escapeQZOutputJson on the text,
 * reads returncode and returnmsg from the result, and then calls parse. A non-null result goes
 * through handleParseResult and becomes a success with cache headers; every other outcome becomes
 * an error response.
 */
package com.tencent.qqlive.core;

import app.util.LogStringUtil;

import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;

public abstract class RequestHandler<T> extends BaseRequestHandler<T>{

	public RequestHandler() {
		this(null, null);
	}

	public RequestHandler(Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(listener, errorListener);
	}

	/**
	 * 子类可选重写，处理服务器响应头
	 * 
	 * @param headers 响应头
	 */
	public void parseResponseHeader(Map<String, String> headers) {
	}

	/**
	 * 子类实现，处理网络通信返回的数据
	 * 
	 * @throws JSONException
	 */
	public abstract T parse(String responseString) throws JSONException;

	/**
	 * 子类需要重写处理服务器响应的特殊字符控制
	 * 
	 * @param s 响应字符串
	 * @return 处理后的字符串
	 */
	public abstract String escapeQZOutputJson(String s);
 
	
	private Response<T> jsonResponseParse(NetworkResponse response) {
			try {
				String responseString = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers));
				parseResponseHeader(response.headers);

				// proxy使用的转义
				 String results = escapeQZOutputJson(responseString);
				 // The return code is read from the escaped text before parse, so mReturnCode is
				 // already set when parse later returns null.
				 parseReturnCode(results);

				 T result = parse(results);
				 if (result != null) {
					handleParseResult(result);
					return Response.success(result,
							HttpHeaderParser.parseCacheHeaders(response));
				}
				VolleyLog.e("parseNetworkResponse responseString==null, the url=%s", getUrl());
				return Response.error(new ParseError(response));
			} catch (UnsupportedEncodingException e) {
				VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s", getUrl());
				// Each failure sets its own return code, 65537 for decoding or JSON failures and
				// 65538 when memory runs out, so AppEngine's bizCode tells them apart.
				mReturnCode = 65537;
				return LogStringUtil.unsupportedEncodingResponse(e);
			} catch (JSONException e) {
				VolleyLog.e(e, "parseNetworkResponse JSONException, the url=%s", getUrl());
				mReturnCode = 65537;
				return Response.error(new ParseError(e));
			} catch (OutOfMemoryError e) {
				VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length,
						getUrl());
				mReturnCode = 65538;
				return LogStringUtil.outOfMemoryResponse(e);
			}
	}

	/**
	 * 处理服务器响应
	 */
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		return jsonResponseParse(response);
	}

 
}

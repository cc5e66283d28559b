/*
 * Holds a failed request's error code, business return code, URL and message, defaulting to 0 and
 * empty strings, and prints as "RespErrorData [errCode=3, bizCode=0, reqUrl=..., errMsg=No
 * Connection]".
 */
package com.tencent.qqlive.core;

import app.util.LogStringUtil;

public class RespErrorData {
	public int errCode = 0;
	public int bizCode= 0;
	public String reqUrl="";
	public String errMsg="";
	@Override
	public String toString() {
		return LogStringUtil.
				appendTwoStringsToString(LogStringUtil.newBuilderWithString("RespErrorData [errCode=")
						.append(errCode).append(", bizCode=").append(bizCode).append(", reqUrl=").append(reqUrl)
						.append(", errMsg=")
						, errMsg, "]");
	}
	public RespErrorData(){}
	public RespErrorData(int _errCode, int _bizCode,String _reqUrl ,String _errMsg){
		errCode = _errCode;
		bizCode= _bizCode;
		reqUrl= _reqUrl;
		errMsg = _errMsg;
	}
}

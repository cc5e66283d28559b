/*
 * Forwards request data to the debug callback registered in PBConfig: request id, request bytes
 * and function name when a request starts, plus response bytes and the business error code when it
 * finishes. Both methods do nothing when no callback is set or the context is null.
 */
package com.tencent.qqlive.route.v3.support.debug;

import com.tencent.qqlive.route.v3.pb.PBConfig;
import com.tencent.qqlive.route.v3.support.NetContext;

public class DebugStubReporter {
	public static void reportRequestStart(NetContext pkgNetContext) {
		if (PBConfig.getIDebugStubCallback() != null && pkgNetContext != null) {
			PBConfig.getIDebugStubCallback().onRequestStart(pkgNetContext.getRequestId(), 
															pkgNetContext.reqPkgBytes, 
															pkgNetContext.func);
		}
	}
	
	public static void reportRequestFinish(NetContext pkgNetContext) {
		if (PBConfig.getIDebugStubCallback() != null && pkgNetContext != null) {
			PBConfig.getIDebugStubCallback().onRequestFinish(pkgNetContext.getRequestId(), 
															 pkgNetContext.reqPkgBytes, 
															 pkgNetContext.rspPkgBytes, 
															 pkgNetContext.networkTaskStatInfo.bussinessErrCode, 
															 pkgNetContext.func);
		}
	}
}

/*
 * Holds integer log-level constants that let log output be filtered by level.
 */
package com.tencent.qqlive.ona.offline.service.manager;

public class DownloadConfigHelper {
	
	/**
	 * 调试Level分级，根据这些可以方便的去过滤日志
	 */
	public static final int TVK_LOG_UTIL_ERROR = 0x0A;
	/**
	 * Values rise with verbosity (error 10, warning 20, info 40, debug 50, verbose 60), so numeric
	 * order matches level order.
	 */
	public static final int TVK_LOG_UTIL_WARNING = 0x14;
	public static final int TVK_LOG_UTIL_INFO = 0x28;
	public static final int TVK_LOG_UTIL_DEBUG = 0x32;
	public static final int TVK_LOG_UTIL_VERBOSE = 0x3C;
	
}

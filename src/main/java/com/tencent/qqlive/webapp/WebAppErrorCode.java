package com.tencent.qqlive.webapp;

/**
 * Web资源包加载错误码
 */
public interface WebAppErrorCode {

	/**
	 * 无错误
	 */
	int ERROR_HTTP_NONE = 0;

	/**
	 * HTTP连接超时
	 */
	int ERROR_HTTP_CONNECT_TIMEOUT = 102;

	/**
	 * HTTP读取超时
	 */
	int ERROR_HTTP_SO_TIMEOUT = 103;

	/**
	 * HTTP连接IO异常错误
	 */
	int ERROR_HTTP_IO_EXCEPTION = 104;

	/**
	 * HTTP client错误，如HTTP400等
	 */
	int ERROR_HTTP_CLENT_PROTOCOL_EXCEPTION = 105;

	/**
	 * HTTP 未知错误
	 */
	int ERROR_HTTP_EXCEPTION = 106;

	/**
	 * 响应为空
	 */
	int ERROR_HTTP_RESPONSE_NULL = 111;

	/**
	 * 非200/206响应
	 */
	int ERROR_HTTP_RESPONSE_HTTP_CODE = 112;

	/**
	 * 200响应，但读取数据异常
	 */
	int ERROR_HTTP_RESPONSE_EXCEPTION = 113;

	/**
	 * 返回no-store
	 */
	int ERROR_HTTP_RESPONSE_HTTP_NOCACHE = 114;

	/**
	 * 文件不存在
	 */
	int ERROR_FILE_NO_EXIST = 115;

	/**
	 * 文件校验错误
	 */
	int ERROR_FILE_VERIFY_FAIL = 116;

	/**
	 * 返回的标记为空
	 */
	int ERROR_HTTP_BID_ERROR = 117;

	/**
	 * 下载URL为空
	 */
	int ERROR_HTTP_URL_ERROR = 118;
}

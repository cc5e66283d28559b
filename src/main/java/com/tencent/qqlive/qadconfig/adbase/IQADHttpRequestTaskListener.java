package com.tencent.qqlive.qadconfig.adbase;

import java.util.Map;

/**
 * Told when an http request sent through the host ends: the result code, the response headers and
 * body.
 */
public interface IQADHttpRequestTaskListener {
    void onFinish(int errCode, Map<String, String> headers, byte[] body);
}

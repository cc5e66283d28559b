/*
 * Sends the control body to /tv/cast/push on the push CGI host, with method 1 and request mode 3.
 * BaseRequest decodes the reply as CommonRes.
 */
package com.lanvenex.projection.wan.https.request;

import com.lanvenex.icsdk.common.NetHost;
import com.lanvenex.projection.wan.https.body.response.CommonRes;

public class ControlRequest extends BaseRequest<CommonRes> {
    public ControlRequest(String content) {
        super(1, null, 3, null);
        setContent(content);
    }

    @Override
    protected String makeRequestUrl() {
        return String.format("https://%s/tv/cast/push", NetHost.getPushCgiHost());
    }

    @Override
    public String getRequstName() {
        return "request_control";
    }
}

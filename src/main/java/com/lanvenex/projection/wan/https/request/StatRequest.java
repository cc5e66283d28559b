/*
 * Sends the TV status body to /tv/cast/stats on the push CGI host, with method 1 and request mode
 * 3. BaseRequest decodes the reply as CommonRes.
 */
package com.lanvenex.projection.wan.https.request;

import com.lanvenex.icsdk.common.NetHost;
import com.lanvenex.projection.wan.https.body.response.CommonRes;

public class StatRequest extends BaseRequest<CommonRes> {

    public StatRequest(String content) {
        super(1, null, 3, null);
        setContent(content);
    }

    @Override
    protected String makeRequestUrl() {
        return String.format("https://%s/tv/cast/stats", NetHost.getPushCgiHost());
    }

    @Override
    public String getRequstName() {
        return "request_status";
    }
}

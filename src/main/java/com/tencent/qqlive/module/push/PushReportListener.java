package com.tencent.qqlive.module.push;

import java.util.HashMap;

/**
 * Describe:上报接口
 */

public interface PushReportListener {
    /**
     * 上报接口
     * @param eventId 上报点 id
     * @param params 上报点 params
     */
    void report(String eventId, HashMap<String, String> params);
}

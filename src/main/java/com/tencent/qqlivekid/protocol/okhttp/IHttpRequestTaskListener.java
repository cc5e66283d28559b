/*
 * Callback receiving a task's id, result code, headers and body.
 */
package com.tencent.qqlivekid.protocol.okhttp;

import java.util.HashMap;

public interface IHttpRequestTaskListener {
    public void onFinish(int taskid, int result, HashMap<String, String> headers, byte[] reponseData);
}

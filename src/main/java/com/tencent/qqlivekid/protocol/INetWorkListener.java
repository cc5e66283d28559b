/*
 * Callback for a finished JCE network task, giving its command, error code, request, response head
 * and response.
 */
package com.tencent.qqlivekid.protocol;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.protocol.jce.ResponseHead;

public interface INetWorkListener {
    void onNetWorkFinish(NetWorkTask netWorkTask, int cmd, int errorCode, JceStruct jceStructReq,
                         ResponseHead head, JceStruct jceStructRsp);
}

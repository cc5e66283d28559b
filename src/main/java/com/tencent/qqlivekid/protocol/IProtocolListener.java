/*
 * Callback for a finished JCE protocol request, reported with its event value and error code.
 */
package com.tencent.qqlivekid.protocol;

import com.qq.taf.jce.JceStruct;

public interface IProtocolListener {
    /**
     * 请求结束回调
     *
     * @param errorCode 0为成功,其他为失败
     */
    void onProtocolRequestFinish(int event, int errorCode, JceStruct jceStructReq, JceStruct jceStructRsp);

}

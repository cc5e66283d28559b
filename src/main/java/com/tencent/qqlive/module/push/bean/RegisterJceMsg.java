/*
 * Parses a registration reply: the body after the header is decoded as a PushRegisterResponse.
 * getResult returns its status, or -1 when nothing was decoded.
 */
package com.tencent.qqlive.module.push.bean;

import com.tencent.qqlive.module.push.bean.jce.PushRegisterResponse;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 注册回复协议解析
 * <p/>
 * 包头之后为 JCE 编码的 PushRegisterResponse
 */
public class RegisterJceMsg extends BasePushMsg {

    private PushRegisterResponse mPushRegisterResponse;


    @Override
    public void parseData(DataInputStream dataInputStream) throws IOException {
        // 减去 16 字节包头长度
        int cMsgLen = wLength - 16;
        if (cMsgLen > 0) {
            byte[] cStringContent = new byte[cMsgLen];
            // A single read may return fewer than cMsgLen bytes; only end of stream (-1) skips
            // decoding, and otherwise the whole buffer is decoded.
            int hasRead = dataInputStream.read(cStringContent);
            if (hasRead != (-1)) {
                PushRegisterResponse pushRegisterResponse = getJceStructFromBytes(cStringContent, PushRegisterResponse.class);
                if (null != pushRegisterResponse) {
                    mPushRegisterResponse = pushRegisterResponse;
                }
            }
        }

    }

    public int getResult() {
        return mPushRegisterResponse != null ? mPushRegisterResponse.status : -1;
    }
}

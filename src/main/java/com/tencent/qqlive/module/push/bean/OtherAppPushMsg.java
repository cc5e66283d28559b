/*
 * Parses a reply for another app's push: it reads wLength - 16 body bytes and decodes them as a
 * ThirdPushResponse, kept for getMsg. Decode errors are logged and leave msg as it was, while a
 * stream that ends early still raises IOException from readFully.
 */
package com.tencent.qqlive.module.push.bean;

import com.qq.taf.jce.JceInputStream;
import com.tencent.qqlive.module.push.PushLog;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushResponse;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 其他应用通信数据协议解析
 * <p/>
 * 包头之后为 JCE 编码的 ThirdPushResponse
 */

public class OtherAppPushMsg extends com.tencent.qqlive.module.push.bean.BasePushMsg {
    private static final String TAG = "OtherAppPushMsg";

    private ThirdPushResponse msg;

    /**
     * Body length derived from the header and kept so getMsgLen and toString can report it; it is
     * zero or negative when wLength is 16 or less.
     */
    private int cMsgLen;

    @Override
    public void parseData(DataInputStream dataInputStream) throws IOException {
        // 减去 16 字节包头长度
        cMsgLen = wLength - 16;
        PushLog.i(TAG, "OtherAppPushMsg length:" + cMsgLen + " responseDataLenLen:" + cMsgLen + " seq:" + dwSeq);
        if (cMsgLen > 0) {
            byte[] cStringContent = new byte[cMsgLen];
            // readFully throws EOFException if the stream ends before all cMsgLen bytes arrive.
            dataInputStream.readFully(cStringContent); // JCE

            PushLog.i(TAG, "receive other push data byte: " + Arrays.toString(cStringContent));

            try {
                JceInputStream jceInputStream = new JceInputStream(
                        cStringContent);

                jceInputStream.setServerEncoding("utf-8");
                ThirdPushResponse response = new ThirdPushResponse();
                response.readFrom(jceInputStream);
                msg = response;
            } catch (Throwable e) {
                PushLog.e(TAG, e);
            }
        }
    }

    @Override
    public String toString() {
        return "STX:" + this.STX
                + " length:" + this.wLength
                + " wVersion:" + this.wVersion
                + " wCommand:" + this.wCommand
                + " dwNewsSeq:" + this.dwSeq
                + " cMsgLen" + this.cMsgLen
                + " Msg:" + (this.msg == null ? "null" : this.msg.toString())
                + " ETX:" + this.ETX;
    }

    public ThirdPushResponse getMsg() {
        return msg;
    }

    public int getMsgLen() {
        return cMsgLen;
    }


}

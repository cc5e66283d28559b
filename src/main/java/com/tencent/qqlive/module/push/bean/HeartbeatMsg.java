/*
 * Parses a heartbeat reply: the body after the header is decoded as a PushHeartResponse, and
 * getResult exposes its status.
 */
package com.tencent.qqlive.module.push.bean;

import com.tencent.qqlive.module.push.bean.jce.PushHeartResponse;

import java.io.DataInputStream;
import java.io.IOException;

/**
 socket 心跳回复
 *
 */
public class HeartbeatMsg extends BasePushMsg {

    private PushHeartResponse mPushHeartResponse;

    @Override
    public void parseData(DataInputStream dataInputStream) throws IOException {
        // 减去 16 字节包头长度
        int dataLength = wLength - 16;
        // A wLength of 16 or less means there is no body, so any previously decoded response is
        // left unchanged.
        if (dataLength > 0) {
            byte[] data = new byte[dataLength];
            dataInputStream.readFully(data);
            PushHeartResponse pushHeartResponse = getJceStructFromBytes(data, PushHeartResponse.class);
            if (pushHeartResponse != null) {
                mPushHeartResponse = pushHeartResponse;
            }
        }
    }

    @Override
    public String toString() {
        return "result:" + getResult();
    }

    public int getResult() {
        // -1 stands for no decoded response, whether the body was empty or could not be decoded.
        return mPushHeartResponse != null ? mPushHeartResponse.status : -1;
    }
}

/*
 * Builds the heartbeat request frame: the constructor stores an isDesktop flag as "1" or "0" in
 * the heart request's map. getByteReq encodes that struct as JCE and wraps it between STX, the
 * header and ETX. If writing throws an IOException, the result is null.
 */
package com.tencent.qqlive.module.push.bean;

import com.tencent.qqlive.module.push.PushLog;
import com.tencent.qqlive.module.push.bean.jce.PushHeartRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class HeartBeatReq extends BasePushReq {
    private static final String TAG = "HeartBeatReq";

    private PushHeartRequest mPushHeartRequest = new PushHeartRequest();

    /**
     * 心跳请求
     *
     * @param isDesktop 是否桌面模块进程发送请求
     */
    public HeartBeatReq(boolean isDesktop) {
        mPushHeartRequest.heartInfo = new HashMap<String, String>();
        mPushHeartRequest.heartInfo.put("isDesktop", String.valueOf(isDesktop ? 1 : 0));
        PushLog.d(TAG, "isDesktop:" + isDesktop);
    }


    @Override
    public byte[] getByteReq() {
        ByteArrayOutputStream byteOutputStream = null;
        DataOutputStream dataOutputStream = null;

        try {
            // The length covers the whole frame, 16 fixed bytes plus the body, so a 20-byte JCE
            // body gives 1 + 6 + 8 + 20 + 1 = 36; the cast to short keeps the value within a
            // 16-bit field.
            byte[] jceRequestData = BasePushReq.jceStructToUTF8Byte(mPushHeartRequest);
            // STX + version/command/length + seq + 数据 + ETX
            short wLength = (short) (1 + 2 * 3
                    + 8 + jceRequestData.length + 1);

            byteOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteOutputStream);
            dataOutputStream.writeByte((byte) 0x02);

            dataOutputStream.writeShort(wLength);
            dataOutputStream.writeShort(getVersion());
            dataOutputStream.writeShort(getCommand());
            dataOutputStream.writeLong(getDwSeq());

            dataOutputStream.write(jceRequestData);

            dataOutputStream.writeByte((byte) 0x03);
            dataOutputStream.flush();

            // The array is taken before the finally block closes the streams; any IOException
            // falls through to the final return null.
            return byteOutputStream.toByteArray();
        } catch (IOException e) {
        } finally {
            try {
                if (byteOutputStream != null) {
                    byteOutputStream.close();
                }
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }
}

/*
 * Builds the registration frame: the PushRegisterRequest passed to the constructor is JCE-encoded
 * and wrapped between STX, the length/version/command/sequence header and ETX. getAppVer reads the
 * app version from that same request. An IOException while writing is logged, and the result is
 * null.
 */
package com.tencent.qqlive.module.push.bean;

import com.tencent.qqlive.module.push.PushLog;
import com.tencent.qqlive.module.push.bean.jce.PushRegisterRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * data protocol standard
 * +-------+---------+---------+----------+-------+------------+
 * | STX   | wLength | wVersion| wCommand | SEQ:  |  commant JCE |  ETX  |
 * |1 byte | 2 byte  |  2byte  |   2 byte | 8byte |  Command len | 1 byte|
 * +------+----------+---------+----------+-------+-------------+
 */
public class RegisterJceReq extends BasePushReq {


    private PushRegisterRequest mPushRegisterRequest;

    public RegisterJceReq(PushRegisterRequest pushRegisterRequest) {
        mPushRegisterRequest = pushRegisterRequest;
    }

    public String getAppVer() {
        // Falls back to "0" when no request was given.
        return mPushRegisterRequest != null ? mPushRegisterRequest.appVer : "0";
    }

    @Override
    public byte[] getByteReq() {
        ByteArrayOutputStream byteOutputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            // The length counts the whole frame, 16 fixed bytes plus the encoded body; for
            // example, a 100-byte body gives 116, and the cast to short keeps the value within a
            // 16-bit field.
            byte[] requestJceData = jceStructToUTF8Byte(mPushRegisterRequest);
            // STX + version/command/length + seq + 数据 + ETX
            short wLength = (short) (1 + 2 * 3
                    + 8 + requestJceData.length + 1);
            byteOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteOutputStream);
            dataOutputStream.writeByte((byte) 0x02);

            dataOutputStream.writeShort(wLength);
            dataOutputStream.writeShort(getVersion());
            dataOutputStream.writeShort(getCommand());
            dataOutputStream.writeLong(getDwSeq());

            dataOutputStream.write(requestJceData);

            dataOutputStream.writeByte((byte) 0x03);
            dataOutputStream.flush();

            // toByteArray is taken before the finally block closes both streams.
            return byteOutputStream.toByteArray();
        } catch (IOException e) {
            PushLog.e("RegisterJceReq", e);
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

/*
 * Builds the frame sent for another app's push: the ThirdPushRequest given through setPushRequest
 * is JCE-encoded and placed between the header and ETX. With no request set, the body is empty and
 * the frame is just the 16 fixed bytes. An IOException while writing yields null.
 */
package com.tencent.qqlive.module.push.bean;

import com.tencent.qqlive.module.push.bean.jce.ThirdPushRequest;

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
public class OtherAppPushReq extends BasePushReq {

    /**
     * Optional until getByteReq is called; null produces a header-only frame.
     */
    private ThirdPushRequest thirdPushRequest;

    public OtherAppPushReq() {
    }

    @Override
    public byte[] getByteReq() {
        ByteArrayOutputStream byteOutputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            byteOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteOutputStream);

            dataOutputStream.writeByte((byte) 0x02);

            // The length is 16 fixed bytes plus the body, e.g. 16 + 40 = 56 for a 40-byte body;
            // the short cast keeps 16 bits, and writeShort writes those two bytes.
            byte[] data = jceStructToUTF8Byte(thirdPushRequest);
            // 16 字节包头长度 + 数据长度
            int wLength = (short) (16 + (data == null ? 0 : data.length));

            dataOutputStream.writeShort(wLength);
            dataOutputStream.writeShort(getVersion());
            dataOutputStream.writeShort(getCommand());
            dataOutputStream.writeLong(getDwSeq());

            // Skipped when there is no body, so a null array is never written.
            if (data != null) {
                dataOutputStream.write(data);
            }


            dataOutputStream.writeByte((byte) 0x03);
            dataOutputStream.flush();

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

    public void setPushRequest(ThirdPushRequest thirdPushRequest) {
        this.thirdPushRequest = thirdPushRequest;
    }
}

/*
 * Builds a fixed 20-byte frame that requests push content by news sequence: the header is followed
 * by the 4-byte dwNewsSeq and then ETX. The header's 8-byte SEQ is also written from dwNewsSeq.
 * setDwNewsSeq copies the value into dwSeq, so getDwSeq matches what is sent.
 */
package com.tencent.qqlive.module.push.bean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 推送内容请求
 * <p/>
 * 包头之后写入 4 字节 dwNewsSeq
 */
public class PushContentReq extends BasePushReq {
    private static final String TAG = "PushContentReq";

    public int dwNewsSeq;

    public PushContentReq() {

    }

    @Override
    public byte[] getByteReq() {
        ByteArrayOutputStream byteOutputStream = null;
        DataOutputStream dataOutputStream = null;

        // The length is 1 + 6 + 8 + 4 + 1 = 20, since the body is always just the 4-byte sequence.
        try {
            // STX + version/command/length + seq + dwNewsSeq + ETX
            short wLength = (short) (1 + 2 * 3
                    + 8 + 4 + 1);

            byteOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteOutputStream);
            dataOutputStream.writeByte((byte) 0x02);

            dataOutputStream.writeShort(wLength);
            dataOutputStream.writeShort(getVersion());
            dataOutputStream.writeShort(getCommand());
            // The int sequence is widened to long, so a negative value is sign-extended across the
            // 8-byte field.
            dataOutputStream.writeLong(getDwNewsSeq());

            dataOutputStream.writeInt(getDwNewsSeq());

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

    public int getDwNewsSeq() {
        return dwNewsSeq;
    }

    public void setDwNewsSeq(int dwNewsSeq) {
        this.dwNewsSeq = dwNewsSeq;
        setSeq(dwNewsSeq);
    }
}

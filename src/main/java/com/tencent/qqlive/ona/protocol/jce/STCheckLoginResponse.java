/*
 * Reports the result of a login check as a JCE struct: a return code (tag 0, required on read),
 * then an error message, user id, uin and open id (tags 1 to 4, optional).
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STCheckLoginResponse extends JceStruct {
    public String strErrMsg = "";
    public long ddwUserid = 0;
    public long ddwUin = 0;
    public String strOpenid = "";
    public int wRetCode = 0;

    public STCheckLoginResponse() {
    }

    public STCheckLoginResponse(int wRetCode, String strErrMsg, long ddwUserid, long ddwUin, String strOpenid) {
        this.wRetCode = wRetCode;
        this.strErrMsg = strErrMsg;
        this.ddwUserid = ddwUserid;
        this.ddwUin = ddwUin;
        this.strOpenid = strOpenid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.wRetCode, 0);
        if (this.strErrMsg != null) {
            jceOutputStream.write(this.strErrMsg, 1);
        }
        // The two long ids are always written, so 0 is sent when unset; the two strings are
        // skipped when null.
        jceOutputStream.write(this.ddwUserid, 2);
        jceOutputStream.write(this.ddwUin, 3);
        if (this.strOpenid != null) {
            jceOutputStream.write(this.strOpenid, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // For example, a stream with only tag 0 set to 1 gives wRetCode 1, keeps ddwUserid and
        // ddwUin at their current values and sets both strings to null.
        this.wRetCode = jceInputStream.read(this.wRetCode, 0, true);
        this.strErrMsg = jceInputStream.readString(1, false);
        this.ddwUserid = jceInputStream.read(this.ddwUserid, 2, false);
        this.ddwUin = jceInputStream.read(this.ddwUin, 3, false);
        this.strOpenid = jceInputStream.readString(4, false);
    }
}

/*
 * Holds the head of a JCE response: the request id, command id and error code, plus a user id
 * string. readFrom and writeTo must keep the same tags, 0 to 3, in field order, or encoded heads
 * will not decode.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResponseHead extends JceStruct
{

    /**
     * Zero codes and an empty user id give every field a value before anything is read or written.
     */
    public ResponseHead()
    {
        requestId = 0;
        cmdId = 0;
        errCode = 0;
        sUserid = "";
    }

    public ResponseHead(int requestId, int cmdId, int errCode, String sUserid)
    {
        this.requestId = requestId;
        this.cmdId = cmdId;
        this.errCode = errCode;
        this.sUserid = sUserid;
    }

    /**
     * Each tag is marked required, so the stream must carry all four fields.
     */
    public void readFrom(JceInputStream inputStream)
    {
        requestId = inputStream.read(requestId, 0, true);
        cmdId = inputStream.read(cmdId, 1, true);
        errCode = inputStream.read(errCode, 2, true);
        sUserid = inputStream.readString(3, true);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(requestId, 0);
        outputStream.write(cmdId, 1);
        outputStream.write(errCode, 2);
        outputStream.write(sUserid, 3);
    }

    public int cmdId;
    public int errCode;
    public int requestId;
    public String sUserid;
}

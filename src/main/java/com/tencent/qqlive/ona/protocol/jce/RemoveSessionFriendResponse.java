/*
 * Reply carrying an error code on tag 0 and an error message on tag 1, both required in readFrom
 * and written unconditionally by writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RemoveSessionFriendResponse extends JceStruct
{

    public RemoveSessionFriendResponse()
    {
        errCode = 0;
        errMsg = "";
    }

    public RemoveSessionFriendResponse(int errCode, String errMsg)
    {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public void readFrom(JceInputStream inputStream)
    {
        errCode = inputStream.read(errCode, 0, true);
        errMsg = inputStream.readString(1, true);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // errMsg is not null-checked, so a response built with the two-argument constructor needs
        // a non-null message before writing.
        outputStream.write(errCode, 0);
        outputStream.write(errMsg, 1);
    }

    public int errCode;
    public String errMsg;
}

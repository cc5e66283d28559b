/*
 * Holds a request id, a command id and an error code as three integers, which writeTo always
 * writes under tags 0, 1 and 2 and readFrom reads back from the same tags.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResponseHead extends JceStruct
{
    public int requestId = 0;
    public int cmdId = 0;
    public int errCode = 0;

    public ResponseHead()
    {
    }

    public ResponseHead(int requestId, int cmdId, int errCode)
    {
        this.requestId = requestId;
        this.cmdId = cmdId;
        this.errCode = errCode;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(requestId, 0);

        _os.write(cmdId, 1);

        _os.write(errCode, 2);
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        // Each read is optional, so an absent tag leaves that field unchanged.
        this.requestId = _is.read(requestId, 0, false);

        this.cmdId = _is.read(cmdId, 1, false);

        this.errCode = _is.read(errCode, 2, false);
    }
}

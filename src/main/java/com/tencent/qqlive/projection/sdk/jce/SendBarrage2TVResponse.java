/*
 * Writes an error code at tag 0 and an optional message at tag 1, and readFrom reads the same two
 * tags back.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SendBarrage2TVResponse extends JceStruct
{
    public int errCode = 0;
    public String msg = "";

    public SendBarrage2TVResponse()
    {
    }

    public SendBarrage2TVResponse(int errCode, String msg)
    {
        this.errCode = errCode;
        this.msg = msg;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(errCode, 0);

        // Nothing is written for a null message, so tag 1 may be absent.
        if (null != msg)
        {
            _os.write(msg, 1);
        }
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        this.errCode = _is.read(this.errCode, 0, false);

        this.msg = _is.readString(1, false);
    }
}

/*
 * Carries an error code at tag 0 and an optional message at tag 1, using the same tags on write
 * and read.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetBarrageLockResponse extends JceStruct
{
    public int errCode = 0;
    public String msg = "";

    public SetBarrageLockResponse()
    {
    }

    public SetBarrageLockResponse(int errCode, String msg)
    {
        this.errCode = errCode;
        this.msg = msg;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(errCode, 0);

        if (null != msg)
        {
            _os.write(msg, 1);
        }
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        // A missing tag 0 is not an error; errCode keeps its value.
        this.errCode = _is.read(this.errCode, 0, false);

        this.msg = _is.readString(1, false);
    }
}

/*
 * Carries an error code under tag 0 and a message under tag 1 through the JCE stream, with writeTo
 * and readFrom using the same tags.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportPhoneVolumeResponse extends JceStruct
{
    public int errCode = 0;
    public String msg = "";

    public ReportPhoneVolumeResponse()
    {
    }

    public ReportPhoneVolumeResponse(int errCode, String msg)
    {
        this.errCode = errCode;
        this.msg = msg;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(errCode, 0);

        // A null message is left out, so only the error code goes on the wire.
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

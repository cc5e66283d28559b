/*
 * Holds an error code and a message, written at tags 0 and 1 and read back from the same tags.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportTVVolumeResponse extends JceStruct
{
    public int errCode = 0;
    public String msg = "";

    public ReportTVVolumeResponse()
    {
    }

    public ReportTVVolumeResponse(int errCode, String msg)
    {
        this.errCode = errCode;
        this.msg = msg;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(this.errCode, 0);

        // The message is optional: when it is null, tag 1 is omitted and only the error code is
        // written.
        if (null != this.msg)
        {
            _os.write(this.msg, 1);
        }
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        this.errCode = _is.read(this.errCode, 0, false);

        this.msg = _is.readString(1, false);
    }
}

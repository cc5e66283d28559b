/*
 * Serialises an error code at tag 0 and an optional message at tag 1, and reads them back from the
 * same tags.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportTVClarityResponse extends JceStruct
{
    public int errCode = 0;
    public String msg = "";

    public ReportTVClarityResponse()
    {
    }

    public ReportTVClarityResponse(int errCode, String msg)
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
        // The required flag is false, so a missing tag 0 leaves errCode at its current value.
        this.errCode = _is.read(this.errCode, 0, false);

        this.msg = _is.readString(1, false);
    }
}

/*
 * Sends one integer volume value under tag 0; writeTo always emits it and readFrom reads it back
 * from that tag.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportTVVolumeRequest extends JceStruct
{
    public int iVolumeData = 0;

    public ReportTVVolumeRequest()
    {
    }

    public ReportTVVolumeRequest(int iVolumeData)
    {
        this.iVolumeData = iVolumeData;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        // Written even when it is 0, so the field is never missing on the wire.
        _os.write(this.iVolumeData, 0);
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        this.iVolumeData = _is.read(this.iVolumeData, 0, false);
    }
}

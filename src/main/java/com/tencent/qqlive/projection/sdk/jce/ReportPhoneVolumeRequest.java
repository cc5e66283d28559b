/*
 * Wraps a single integer volume value, which writeTo always emits under tag 0 and readFrom reads
 * back from the same tag.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportPhoneVolumeRequest extends JceStruct
{
    public int iVolumeData = 0;

    public ReportPhoneVolumeRequest()
    {
    }

    public ReportPhoneVolumeRequest(int iVolumeData)
    {
        this.iVolumeData = iVolumeData;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(iVolumeData, 0);
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        // If tag 0 is absent, the current value, 0 by default, is kept.
        this.iVolumeData = _is.read(iVolumeData, 0, false);
    }
}

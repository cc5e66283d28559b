/*
 * Wraps one optional barrage lock struct at tag 0; writeTo writes it only when it is non-null, and
 * readFrom decodes it using a shared template.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetBarrageLockRequest extends JceStruct
{
    /**
     * Static, so one template serves every instance; it is created on the first readFrom.
     */
    static BarrageLockData cache_stBarrageLockData;
    public BarrageLockData stBarrageLockData = null;

    public SetBarrageLockRequest()
    {
    }

    public SetBarrageLockRequest(BarrageLockData stBarrageLockData)
    {
        this.stBarrageLockData = stBarrageLockData;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        if (null != this.stBarrageLockData)
        {
            _os.write(this.stBarrageLockData, 0);
        }
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        // Checked before each read, so the template exists before the stream needs it.
        if (null == cache_stBarrageLockData)
        {
        	cache_stBarrageLockData = new BarrageLockData();
        }

        this.stBarrageLockData = (BarrageLockData) _is.read(cache_stBarrageLockData, 0, false);
    }
}

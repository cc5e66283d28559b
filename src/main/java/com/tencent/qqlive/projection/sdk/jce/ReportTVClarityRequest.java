/*
 * Wraps one optional clarity struct at tag 0; writeTo emits nothing at all when it is null, and
 * readFrom decodes tag 0 using a shared template.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportTVClarityRequest extends JceStruct
{
    /**
     * Created on the first readFrom and shared by all instances as the prototype for tag 0.
     */
    static ClarityData cache_stClarityData;
    public ClarityData stClarityData = null;

    public ReportTVClarityRequest()
    {
    }

    public ReportTVClarityRequest(ClarityData stClarityData)
    {
        this.stClarityData = stClarityData;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        if (null != this.stClarityData)
        {
            _os.write(this.stClarityData, 0);
        }
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        if (null == cache_stClarityData)
        {
            cache_stClarityData = new ClarityData();
        }

        this.stClarityData = (ClarityData) _is.read(cache_stClarityData, 0, false);
    }
}

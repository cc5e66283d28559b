/*
 * Wraps one optional clarity struct at tag 0; writeTo emits it only when it is set, and readFrom
 * decodes tag 0 with a shared template.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetTVClarityRequest extends JceStruct
{
    static ClarityData cache_stClarityData;
    public ClarityData stClarityData = null;

    public SetTVClarityRequest()
    {
    }

    public SetTVClarityRequest(ClarityData stClarityData)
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
        // The template is made once, on the first call, and shared by all instances after that.
        if (null == cache_stClarityData)
        {
            cache_stClarityData = new ClarityData();
        }

        this.stClarityData = (ClarityData) _is.read(cache_stClarityData, 0, false);
    }
}

/*
 * Pairs a sequence number with optional clarity data and serialises them under tags 0 and 1;
 * readFrom reads them back, using a lazily built shared template for the nested struct.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushClarityData extends JceStruct
{
    static ClarityData cache_stClarityData;
    public long seq = 0;
    public ClarityData stClarityData = null;

    public PushClarityData()
    {
    }

    public PushClarityData(long seq, ClarityData stClarityData)
    {
        this.seq = seq;
        this.stClarityData = stClarityData;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(this.seq, 0);

        // When stClarityData is null, only tag 0 is emitted and a reader finds tag 1 absent.
        if (null != this.stClarityData)
        {
            _os.write(this.stClarityData, 1);
        }
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        this.seq = _is.read(this.seq, 0, false);

        if (null == cache_stClarityData)
        {
            cache_stClarityData = new ClarityData();
        }

        this.stClarityData = (ClarityData) _is.read(cache_stClarityData, 1, false);
    }
}

/*
 * Pairs a count with a title and serialises them under JCE tags 0 and 1. The count is always
 * written and required on read; the title is optional and is skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveAttentNumber extends JceStruct
{
    public ONALiveAttentNumber()
    {
    }
    public ONALiveAttentNumber(long attentNumber, String title)
    {
        this.attentNumber = attentNumber;
        this.title = title;
    }
    public long attentNumber = 0;

    public String title = "";

    public void writeTo(JceOutputStream _os)
    {
        _os.write(attentNumber, 0);
        if (null != title)
        {
            _os.write(title, 1);
        }
    }
    
    public void readFrom(JceInputStream _is)
    {
        this.attentNumber = _is.read(attentNumber, 0, true);
        this.title = _is.readString(1, false);
    }
}

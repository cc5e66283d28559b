/*
 * Encodes a request with an int type at tag 0 and a string dataKey at tag 1. Both are optional on
 * read, and dataKey is skipped on write when null, so a reader then sees only tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiMainNavRequest extends JceStruct {
    public int type = 0;
    public String dataKey = "";
    public DokiMainNavRequest()
    {
    }

    public DokiMainNavRequest(int type, String dataKey)
    {
        this.type = type;
        this.dataKey = dataKey;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.type =  jceInputStream.read(this.type, 0, false);
        this.dataKey =  jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.type, 0);
        if(null != this.dataKey)
        {
            jceOutputStream.write(this.dataKey, 1);
        }

    }
}

/*
 * Encodes a request holding a required datakey string at tag 0 and an optional pageContext string
 * at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiNewsCardRequest extends JceStruct {
    public String datakey = "";
    public String pageContext = "";
    public DokiNewsCardRequest()
    {
    }

    public DokiNewsCardRequest(String datakey, String pageContext)
    {
        this.datakey = datakey;
        this.pageContext = pageContext;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.datakey =  jceInputStream.readString(0, true);
        this.pageContext =  jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // datakey is written with no null check because tag 0 is required on read; it defaults to
        // an empty string, not null.
        jceOutputStream.write(this.datakey, 0);
        if(null != this.pageContext)
        {
            jceOutputStream.write(this.pageContext, 1);
        }

    }
}

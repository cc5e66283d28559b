/*
 * Request holding a data key and a paging context, serialized as JCE tags 0 and 1. The key is
 * written unconditionally and required on read, while the context is optional and skipped when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserHomeSelfVideoONAViewsRequest extends JceStruct
{
    public String pageContext;
    public String dataKey;

    public UserHomeSelfVideoONAViewsRequest()
    {
        this.dataKey = "";
        // pageContext starts empty rather than null, so a default object still sends tag 1.
        this.pageContext = "";
    }

    public UserHomeSelfVideoONAViewsRequest(String dataKey, String pageContext)
    {
        this.dataKey = "";
        this.pageContext = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null)
        {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }
}

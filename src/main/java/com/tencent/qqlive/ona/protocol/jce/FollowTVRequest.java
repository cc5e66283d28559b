/*
 * Request struct of three strings: dataKey is required at tag 0, while filterValue and pageContext
 * at tags 1 and 2 are optional and omitted from the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowTVRequest extends JceStruct
{
    public String dataKey;
    public String filterValue;
    public String pageContext;

    public FollowTVRequest()
    {
        this.dataKey = "";
        // Both optional strings default to empty rather than null, so a fresh request still writes
        // tags 1 and 2.
        this.filterValue = "";
        this.pageContext = "";
    }

    public FollowTVRequest(final String dataKey, final String filterValue, final String pageContext) {
        this.dataKey = "";
        this.filterValue = "";
        this.pageContext = "";
        this.dataKey = dataKey;
        this.filterValue = filterValue;
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // A message lacking tag 0 fails to decode, since it is read as required.
        this.dataKey = jceInputStream.readString(0, true);
        this.filterValue = jceInputStream.readString(1, false);
        this.pageContext = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        if (this.filterValue != null) {
            jceOutputStream.write(this.filterValue, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
    }
}

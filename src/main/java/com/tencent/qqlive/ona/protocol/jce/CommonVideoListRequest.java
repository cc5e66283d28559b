/*
 * Video list request with an int type at tag 0, a data key at tag 1 and a paging context at tag 2;
 * readFrom requires the first two and treats the context as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonVideoListRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";
    public int type = 0;

    public CommonVideoListRequest(int type, String dataKey, String pageContext) {
        this.type = type;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public CommonVideoListRequest() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        // dataKey is written unconditionally and read as required, so it must always be set.
        jceOutputStream.write(this.dataKey, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.dataKey = jceInputStream.readString(1, true);
        this.pageContext = jceInputStream.readString(2, false);
    }
}

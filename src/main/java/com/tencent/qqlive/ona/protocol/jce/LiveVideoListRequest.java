/*
 * Carries a paged list request as a JCE struct: dataKey at tag 0 is always written and required on
 * read, while pageContext at tag 1 is optional and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveVideoListRequest extends JceStruct  {
    public String dataKey;
    public String pageContext;
    
    public LiveVideoListRequest() {
        this.dataKey = "";
        this.pageContext = "";
    }
    
    public LiveVideoListRequest(final String dataKey, final String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        // Skipping tag 1 when pageContext is null keeps a null from reaching the stream, and
        // readFrom reads that tag as optional, so both forms decode.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }
}

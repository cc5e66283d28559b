/*
 * Request for a page of favourite feeds, keyed by dataKey at tag 0, with an optional pageContext
 * at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesFeedListRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    public FavoritesFeedListRequest() {
    }

    public FavoritesFeedListRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // dataKey is written without a null check and read as required. pageContext is skipped
        // when null and read as optional.
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }
}

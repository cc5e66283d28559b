/*
 * Requests a list of filter items by data key, with an optional pageContext string, encoded as JCE
 * tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilterItemListRequest extends JceStruct {
    public String datakey = "";
    public String pageContext = "";

    public FilterItemListRequest() {
    }

    public FilterItemListRequest(String datakey, String pageContext) {
        this.datakey = datakey;
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // datakey is always written because readFrom requires tag 0, while pageContext is optional
        // and skipped when null.
        jceOutputStream.write(this.datakey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.datakey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }
}

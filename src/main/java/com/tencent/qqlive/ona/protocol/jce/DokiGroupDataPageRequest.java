/*
 * Paging request for group data, sending a data key and a page context string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiGroupDataPageRequest extends JceStruct {
    public String dataKey;
    public String pageContext;

    public DokiGroupDataPageRequest() {
        this.dataKey = "";
        this.pageContext = "";
    }

    public DokiGroupDataPageRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream _os) {
        // Written without a null check because readFrom requires tag 0; pageContext is optional
        // and dropped when null.
        _os.write(this.dataKey, 0);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.dataKey = _is.readString(0, true);
        this.pageContext = _is.readString(1, false);
    }
}

/*
 * Request carrying one optional paging token at JCE tag 0. A null token is not written at all, and
 * readFrom does not require it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveSubscribeRequest extends JceStruct {
    public String pageContext;

    public LiveSubscribeRequest() {
        this.pageContext = "";
    }

    public LiveSubscribeRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.pageContext != null) {
            _os.write(this.pageContext, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.pageContext = _is.readString(0, false);
    }
}

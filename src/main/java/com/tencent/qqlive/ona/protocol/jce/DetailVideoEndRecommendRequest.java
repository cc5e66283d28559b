/*
 * Encodes a paging request for end-of-video recommendations. dataKey is required at tag 0 and
 * pageContext is optional at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailVideoEndRecommendRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    public DetailVideoEndRecommendRequest() {
    }

    public DetailVideoEndRecommendRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public final void writeTo(JceOutputStream _os) {
        // Written without a null check because readFrom requires tag 0, so dataKey must be
        // non-null before encoding.
        _os.write(this.dataKey, 0);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 1);
        }
    }

    public final void readFrom(JceInputStream _is) {
        this.dataKey = _is.readString(0, true);
        this.pageContext = _is.readString(1, false);
    }
}

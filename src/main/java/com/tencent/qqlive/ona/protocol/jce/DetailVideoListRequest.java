/*
 * Encodes a video-list page request with four string tags. dataKey at tag 0 is required.
 * pageContext, dataType and vid at tags 1 to 3 are optional and omitted from the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailVideoListRequest extends JceStruct {
    public String dataKey = "";
    public String dataType = "";
    public String pageContext = "";
    public String vid = "";

    public DetailVideoListRequest() {
    }

    /**
     * Parameter order dataKey, pageContext, dataType, vid matches tags 0 to 3, not the field
     * declaration order.
     */
    public DetailVideoListRequest(String dataKey, String pageContext, String dataType, String vid) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.dataType = dataType;
        this.vid = vid;
    }

    public final void writeTo(JceOutputStream _os) {
        // Tag 0 is read as required, so dataKey is written without a null check and must be set
        // before encoding.
        _os.write(this.dataKey, 0);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 1);
        }
        if (this.dataType != null) {
            _os.write(this.dataType, 2);
        }
        if (this.vid != null) {
            _os.write(this.vid, 3);
        }
    }

    public final void readFrom(JceInputStream _is) {
        this.dataKey = _is.readString(0, true);
        this.pageContext = _is.readString(1, false);
        this.dataType = _is.readString(2, false);
        this.vid = _is.readString(3, false);
    }
}

/*
 * Holds four strings and two ints at tags 0 to 5 and converts them to and from JCE tagged binary,
 * always writing the ints and writing the strings only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdPageInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdPageInfo extends JceStruct {
    public String page = "";
    public int adPlayMode = 0;
    public String flowId = "";
    public String reportKey = "";
    public int style = 0;
    public String channelId = "";

    public AdPageInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.page != null) {
            _os.write(this.page, 0);
        }
        // adPlayMode and style (tag 4) are written even when 0, so both appear in every encoding.
        _os.write(this.adPlayMode, 1);
        if (this.flowId != null) {
            _os.write(this.flowId, 2);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 3);
        }
        _os.write(this.style, 4);
        if (this.channelId != null) {
            _os.write(this.channelId, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Strings and ints are read interleaved in ascending tag order to match writeTo, and every
        // tag is optional.
        this.page = _is.readString(0, false);
        this.adPlayMode = _is.read(this.adPlayMode, 1, false);
        this.flowId = _is.readString(2, false);
        this.reportKey = _is.readString(3, false);
        this.style = _is.read(this.style, 4, false);
        this.channelId = _is.readString(5, false);
    }
}

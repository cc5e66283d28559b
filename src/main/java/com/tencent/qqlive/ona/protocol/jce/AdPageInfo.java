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

    public AdPageInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.page != null) {
            _os.write(this.page, 0);
        }
        _os.write(this.adPlayMode, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.page = _is.readString(0, false);
        this.adPlayMode = _is.read(this.adPlayMode, 1, false);
    }
}

package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdcPoster; its fields are those its callers use, tagged in declaration order.
 */
public final class AdcPoster extends JceStruct {
    public String imageUrl = "";

    public AdcPoster() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.imageUrl = _is.readString(0, false);
    }
}

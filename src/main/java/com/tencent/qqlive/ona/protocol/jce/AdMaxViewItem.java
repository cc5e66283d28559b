package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdMaxViewItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdMaxViewItem extends JceStruct {
    public int showType = 0;

    public AdMaxViewItem() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.showType, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.showType = _is.read(this.showType, 0, false);
    }
}

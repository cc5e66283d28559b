package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdInsideVideoPoster; its fields are those its callers use, tagged in declaration order.
 */
public final class AdInsideVideoPoster extends JceStruct {
    static AdInsideVideoTitle cache_titleInfo;
    public int actionButtonType = 0;
    public AdInsideVideoTitle titleInfo = null;

    public AdInsideVideoPoster() {
    }

    static {
        cache_titleInfo = new AdInsideVideoTitle();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.actionButtonType, 0);
        if (this.titleInfo != null) {
            _os.write(this.titleInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.actionButtonType = _is.read(this.actionButtonType, 0, false);
        this.titleInfo = (AdInsideVideoTitle) _is.read((JceStruct) cache_titleInfo, 1, false);
    }
}

/*
 * Holds five strings and two booleans at tags 0 to 6 and converts them to and from JCE tagged
 * binary. The booleans are always written and the strings only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdShareItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdShareItem extends JceStruct {
    public String shareUrl = "";
    public String shareTitle = "";
    public String shareSubtitle = "";
    public String shareImgUrl = "";
    public boolean shareEnable = false;
    public boolean shareFromH5 = false;
    public String sharePage = "";

    public AdShareItem() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.shareUrl != null) {
            _os.write(this.shareUrl, 0);
        }
        if (this.shareTitle != null) {
            _os.write(this.shareTitle, 1);
        }
        if (this.shareSubtitle != null) {
            _os.write(this.shareSubtitle, 2);
        }
        if (this.shareImgUrl != null) {
            _os.write(this.shareImgUrl, 3);
        }
        // shareEnable and shareFromH5 sit between string tags, so the write order interleaves
        // types; what must hold is that tags ascend, matching readFrom.
        _os.write(this.shareEnable, 4);
        _os.write(this.shareFromH5, 5);
        if (this.sharePage != null) {
            _os.write(this.sharePage, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads keep the same ascending tag sequence; shareEnable and shareFromH5 fall back to
        // their current values when absent.
        this.shareUrl = _is.readString(0, false);
        this.shareTitle = _is.readString(1, false);
        this.shareSubtitle = _is.readString(2, false);
        this.shareImgUrl = _is.readString(3, false);
        this.shareEnable = _is.read(this.shareEnable, 4, false);
        this.shareFromH5 = _is.read(this.shareFromH5, 5, false);
        this.sharePage = _is.readString(6, false);
    }
}

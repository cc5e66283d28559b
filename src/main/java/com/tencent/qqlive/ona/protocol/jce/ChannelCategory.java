/*
 * Holds a category id and name as two required JCE strings at tags 0 and 1; writeTo writes both
 * unconditionally and readFrom fails if either is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelCategory extends JceStruct {
    public String id = "";
    public String name = "";

    public ChannelCategory() {
    }

    public ChannelCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        _os.write(this.name, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, true);
        this.name = _is.readString(1, true);
    }
}

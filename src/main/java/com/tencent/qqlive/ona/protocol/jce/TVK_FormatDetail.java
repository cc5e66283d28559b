/*
 * Holds a width, height, bitrate, sha string and name string as a JCE struct under tags 0 to 4.
 * TVK_FormatNode nests this struct at its tag 10.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct TVK_FormatDetail; its fields are those its callers use, tagged in declaration order.
 */
public final class TVK_FormatDetail extends JceStruct {
    public int width = 0;
    public int height = 0;
    public int bitrate = 0;
    public String sha = "";
    public String name = "";

    public TVK_FormatDetail() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The three ints are always written. The sha and name strings are skipped when they are
        // null.
        _os.write(this.width, 0);
        _os.write(this.height, 1);
        _os.write(this.bitrate, 2);
        if (this.sha != null) {
            _os.write(this.sha, 3);
        }
        if (this.name != null) {
            _os.write(this.name, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.width = _is.read(this.width, 0, false);
        this.height = _is.read(this.height, 1, false);
        this.bitrate = _is.read(this.bitrate, 2, false);
        this.sha = _is.readString(3, false);
        this.name = _is.readString(4, false);
    }
}

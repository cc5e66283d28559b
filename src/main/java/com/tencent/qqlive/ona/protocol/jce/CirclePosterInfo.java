/*
 * Poster image info as a JCE struct, pairing a Url string under tag 0 with a timestamp under tag
 * 1. Both are optional on read, and Url is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CirclePosterInfo extends JceStruct {
    public String Url = "";
    public long timestamp = 0;

    public CirclePosterInfo() {
    }

    public CirclePosterInfo(String url, long timestamp) {
        this.Url = url;
        this.timestamp = timestamp;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.Url != null) {
            _os.write(this.Url, 0);
        }
        _os.write(this.timestamp, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.Url = _is.readString(0, false);
        // A missing tag 1 leaves timestamp at its current value, 0 on a new object.
        this.timestamp = _is.read(this.timestamp, 1, false);
    }
}

/*
 * Holds a request for sharer information and converts it to and from JCE tagged binary. readKey
 * (tag 0) is required and is always written, type (tag 1) is always written, and vid (tag 2) is
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleSharerInfoRequest extends JceStruct {
    public String readKey;
    public int type;

    public CircleSharerInfoRequest() {
        this.readKey = "";
        this.type = 0;
        this.vid = "";
    }

    public String vid;

    public CircleSharerInfoRequest(String readKey, int type, String vid) {
        this.readKey = "";
        this.type = 0;
        this.vid = "";
        this.readKey = readKey;
        this.type = type;
        this.vid = vid;
    }

    public void writeTo(JceOutputStream ajce) {
        ajce.write(this.readKey, 0);
        ajce.write(this.type, 1);
        if (this.vid != null) {
            ajce.write(this.vid, 2);
        }
    }

    /**
     * Only readKey must be present. A missing type tag keeps the current value of type, which is 0
     * on a fresh instance.
     */
    public void readFrom(JceInputStream jce) {
        this.readKey = jce.readString(0, true);
        this.type = jce.read(this.type, 1, false);
        this.vid = jce.readString(2, false);
    }
}

/*
 * Holds an int type and a content string as a two-field JCE struct. Both are written on every
 * encode under tags 0 and 1, and both are read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoGraffity extends JceStruct {
    public String content;
    public int type;

    public VideoGraffity() {
        this.type = 0;
        this.content = "";
    }

    /**
     * Sets the defaults first and then replaces them, so the object ends up holding exactly the
     * two arguments.
     */
    public VideoGraffity(int type, String content) {
        this.type = 0;
        this.content = "";
        this.type = type;
        this.content = content;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.content, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.content = jceInputStream.readString(1, true);
    }
}

/*
 * Pairs an int type with a string id as a two-field JCE struct. Both are always written under tags
 * 0 and 1, and both are read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoInfo extends JceStruct {
    public int iVType;
    public String strId;

    public VideoInfo() {
        this.iVType = 0;
        this.strId = "";
    }

    /**
     * Defaults are set first and then replaced by the arguments, so the object ends up holding
     * exactly the two arguments.
     */
    public VideoInfo(int iVType, String strId) {
        this.iVType = 0;
        this.strId = "";
        this.iVType = iVType;
        this.strId = strId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iVType, 0);
        jceOutputStream.write(this.strId, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.iVType = jceInputStream.read(this.iVType, 0, true);
        this.strId = jceInputStream.readString(1, true);
    }
}

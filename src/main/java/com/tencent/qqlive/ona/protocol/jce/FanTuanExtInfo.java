/*
 * Bundles a source code, an extension string and optional star and video records, serialized as
 * Jce tags 0 to 3. dwFrom and strExtInfo are required on read and written unconditionally. The two
 * nested records are optional and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanExtInfo extends JceStruct {
    /**
     * Both static instances are shared type templates that tell the decoder which struct to build
     * for tags 2 and 3.
     */
    static STStarInfo cache_starInfo = new STStarInfo();
    static BasicVideoInfo cache_videoInfo = new BasicVideoInfo();
    public int dwFrom = 0;
    public String strExtInfo = "";
    public BasicVideoInfo videoInfo = null;
    public STStarInfo starInfo = null;

    public FanTuanExtInfo() {
    }

    public FanTuanExtInfo(int dwFrom, String strExtInfo, STStarInfo starInfo, BasicVideoInfo videoInfo) {
        this.dwFrom = dwFrom;
        this.strExtInfo = strExtInfo;
        this.starInfo = starInfo;
        this.videoInfo = videoInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dwFrom = jceInputStream.read(this.dwFrom, 0, true);
        this.strExtInfo = jceInputStream.readString(1, true);
        // Tag 2 is read before tag 3, matching the ascending order in which writeTo emits them.
        this.starInfo = (STStarInfo) jceInputStream.read(cache_starInfo, 2, false);
        this.videoInfo = (BasicVideoInfo) jceInputStream.read(cache_videoInfo, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dwFrom, 0);
        jceOutputStream.write(this.strExtInfo, 1);
        if (this.starInfo != null) {
            jceOutputStream.write(this.starInfo, 2);
        }
        if (this.videoInfo != null) {
            jceOutputStream.write(this.videoInfo, 3);
        }
    }
}

/*
 * Bundles a Poster and a VideoPosterInfo with two reporting strings as a JCE struct; the two
 * nested structs are required tags 0 and 1, and the strings are optional tags 2 and 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DayVideoPoster extends JceStruct {
    /**
     * Shared static prototypes handed to JceInputStream.read so it knows which struct type to
     * decode for tags 0 and 1.
     */
    static Poster cache_poster = new Poster();
    static VideoPosterInfo cache_videoPosterInfo = new VideoPosterInfo();
    public Poster poster = null;
    public VideoPosterInfo videoPosterInfo = null;
    public String reportParams = "";
    public String reportKey = "";

    public DayVideoPoster() {
    }

    public DayVideoPoster(Poster poster, VideoPosterInfo videoPosterInfo, String reportParams, String reportKey) {
        this.poster = poster;
        this.videoPosterInfo = videoPosterInfo;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.videoPosterInfo = (VideoPosterInfo) jceInputStream.read(cache_videoPosterInfo, 1, true);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // poster and videoPosterInfo are written without a null check, so both must be set before
        // serializing; readFrom likewise requires them.
        jceOutputStream.write(this.poster, 0);
        jceOutputStream.write(this.videoPosterInfo, 1);
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
    }
}

/*
 * Combines a Poster, a height-to-width ratio, a data key and two report strings, and maps them to
 * JCE tags 0 to 4. The Poster and the ratio are both required when reading, and writeTo always
 * emits them. The three strings are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAIntroductionPoster extends JceStruct {
    /**
     * Shared prototype that tells the decoder which struct type to build for tag 0.
     */
    static Poster cache_poster = new Poster();
    public String dataKey = "";
    public int heightToWidthRatio = 0;
    public Poster poster = null;
    public String reportKey = "";
    public String reportParams = "";

    public ONAIntroductionPoster() {
    }

    public ONAIntroductionPoster(Poster poster, int heightToWidthRatio, String dataKey, String reportKey, String reportParams) {
        this.poster = poster;
        this.heightToWidthRatio = heightToWidthRatio;
        this.dataKey = dataKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        jceOutputStream.write(this.heightToWidthRatio, 1);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        // Unlike ONAImage, the ratio here is required and defaults to 0, so a stream without tag 1
        // fails instead of falling back.
        this.heightToWidthRatio = jceInputStream.read(this.heightToWidthRatio, 1, true);
        this.dataKey = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }
}

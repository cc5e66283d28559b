/*
 * Groups a Poster, a title, a subtitle, a data key and two report strings, encoding them as JCE
 * tags 0 to 5. The Poster and both titles are written unconditionally and are required when
 * reading. The data key and report strings are optional and are omitted on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAKnowledgeIntroduction extends JceStruct {
    /**
     * Prototype passed to readFrom so that tag 0 decodes as a Poster; every instance shares it.
     */
    static Poster cache_poster = new Poster();
    public String dataKey = "";
    public Poster poster = null;
    public String reportKey = "";
    public String reportParams = "";
    public String subtitle = "";
    public String title = "";

    public ONAKnowledgeIntroduction() {
    }

    public ONAKnowledgeIntroduction(Poster poster, String title, String subtitle, String dataKey, String reportKey, String reportParams) {
        this.poster = poster;
        this.title = title;
        this.subtitle = subtitle;
        this.dataKey = dataKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        jceOutputStream.write(this.title, 1);
        jceOutputStream.write(this.subtitle, 2);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
    }

    /**
     * Reads tags with the same numbering that writeTo uses; a missing tag 0, 1 or 2 fails the
     * read.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.title = jceInputStream.readString(1, true);
        this.subtitle = jceInputStream.readString(2, true);
        this.dataKey = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }
}

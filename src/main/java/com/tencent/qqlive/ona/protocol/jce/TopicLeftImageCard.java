/*
 * Card with a left-hand poster and report key and params, serialized as tags 0 to 2. The poster is
 * mandatory on the wire: it is written unconditionally and read with the required flag, using
 * cache_poster as the type prototype. The report strings are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TopicLeftImageCard extends JceStruct {
    static Poster cache_poster = new Poster();
    public Poster poster = null;
    public String reportKey = "";
    public String reportParams = "";

    public TopicLeftImageCard() {
    }

    public TopicLeftImageCard(Poster poster, String reportKey, String reportParams) {
        this.poster = poster;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // poster starts as null and has no null guard here, unlike the strings that follow.
        jceOutputStream.write(this.poster, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}

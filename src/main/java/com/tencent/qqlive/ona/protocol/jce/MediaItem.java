package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Video id and poster. Both tags are required when reading.
 */
public final class MediaItem extends JceStruct {
    static Poster cache_poster = new Poster();
    public String vid = "";
    public Poster poster;

    public MediaItem() {
        this.poster = null;
    }

    public MediaItem(String vid, Poster poster) {
        this.poster = null;
        this.vid = vid;
        this.poster = poster;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.vid, 0);
        jceOutputStream.write(this.poster, 1);
    }

    /**
     * Decoding fails if tag 0 or tag 1 is missing.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, true);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, true);
    }
}

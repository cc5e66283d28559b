/*
 * Carries a Poster, an optional VideoAttentItem, a style code, a show-time string and two color
 * strings, serialized with JCE under tags 0 to 5. Only the poster on tag 0 is required. writeTo
 * skips null optional objects and strings, and readFrom reads tags 1 to 5 as optional. The static
 * cache_poster and cache_attentItem are the type templates for the two struct reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AttentPoster extends JceStruct {
    static Poster cache_poster = new Poster();
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public Poster poster = null;
    public VideoAttentItem attentItem = null;
    public int style = 0;
    public String showTime = "";
    public String attentContentColor = "";
    public String attentBgColor = "";

    public AttentPoster() {
    }

    public AttentPoster(Poster poster, VideoAttentItem videoAttentItem, int style, String showTime, String attentContentColor, String attentBgColor) {
        this.poster = poster;
        this.attentItem = videoAttentItem;
        this.style = style;
        this.showTime = showTime;
        this.attentContentColor = attentContentColor;
        this.attentBgColor = attentBgColor;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 1);
        }
        // style is a primitive, so it is always written even though readFrom treats tag 2 as
        // optional.
        jceOutputStream.write(this.style, 2);
        if (this.showTime != null) {
            jceOutputStream.write(this.showTime, 3);
        }
        if (this.attentContentColor != null) {
            jceOutputStream.write(this.attentContentColor, 4);
        }
        if (this.attentBgColor != null) {
            jceOutputStream.write(this.attentBgColor, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 1, false);
        // Passing this.style as the default keeps its current value when tag 2 is absent, which is
        // 0 on a fresh instance.
        this.style = jceInputStream.read(this.style, 2, false);
        this.showTime = jceInputStream.readString(3, false);
        this.attentContentColor = jceInputStream.readString(4, false);
        this.attentBgColor = jceInputStream.readString(5, false);
    }
}

/*
 * Holds one discussion item for a feed and encodes it as a JCE struct under tags 0 to 7: title,
 * colors, content, image and icon URLs, an optional Action and an int type. writeTo and readFrom
 * must give each field the same tag. Only the title under tag 0 is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SimpleFeedDiscuss extends JceStruct {
    /**
     * This is the prototype handed to the reader so it knows which struct type to decode under tag
     * 6.
     */
    static Action cache_action = new Action();
    public Action action = null;
    public String content = "";
    public String contentColor = "";
    public String iconUrl = "";
    public String imgUrl = "";
    public String title = "";
    public String titleColor = "";
    public int type = 0;

    public SimpleFeedDiscuss(String title, String titleColor, String content, String contentColor, String imgUrl, String iconUrl, Action action, int type) {
        this.title = title;
        this.titleColor = titleColor;
        this.content = content;
        this.contentColor = contentColor;
        this.imgUrl = imgUrl;
        this.iconUrl = iconUrl;
        this.action = action;
        this.type = type;
    }

    public SimpleFeedDiscuss() {}

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The title is written without a null check, unlike the optional strings below, so it must
        // be non-null before encoding.
        jceOutputStream.write(this.title, 0);
        if (this.titleColor != null) {
            jceOutputStream.write(this.titleColor, 1);
        }
        if (this.content != null) {
            jceOutputStream.write(this.content, 2);
        }
        if (this.contentColor != null) {
            jceOutputStream.write(this.contentColor, 3);
        }
        if (this.imgUrl != null) {
            jceOutputStream.write(this.imgUrl, 4);
        }
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 5);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 6);
        }
        jceOutputStream.write(this.type, 7);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // An absent optional string comes back as null rather than the empty default, so these
        // fields can be null after decoding. The null guards in writeTo cover that case.
        this.title = jceInputStream.readString(0, true);
        this.titleColor = jceInputStream.readString(1, false);
        this.content = jceInputStream.readString(2, false);
        this.contentColor = jceInputStream.readString(3, false);
        this.imgUrl = jceInputStream.readString(4, false);
        this.iconUrl = jceInputStream.readString(5, false);
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
        // Passing the current type as the fallback leaves it unchanged (0 on a fresh object) when
        // tag 7 is absent.
        this.type = jceInputStream.read(this.type, 7, false);
    }
}

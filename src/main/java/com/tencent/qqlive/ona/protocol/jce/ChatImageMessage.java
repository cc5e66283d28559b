/*
 * Describes an image chat message as JCE tags 0 to 5: picture URL, width, height, thumbnail URL,
 * description and style. Tags 0 to 2 are required and always written. Thumbnail and description
 * are optional and skipped when null, and style is optional on read but always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatImageMessage extends JceStruct {
    public String picUrl = "";
    public int width = 0;
    public int height = 0;
    public String thumbUrl = "";
    public String desc = "";
    public int style = 0;
    public ChatImageMessage() {
    }

    public ChatImageMessage(String picUrl, int width, int height, String thumbUrl, String desc, int style) {
        this.picUrl = picUrl;
        this.width = width;
        this.height = height;
        this.thumbUrl = thumbUrl;
        this.desc = desc;
        this.style = style;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.picUrl, 0);
        jceOutputStream.write(this.width, 1);
        jceOutputStream.write(this.height, 2);
        if (this.thumbUrl != null) {
            jceOutputStream.write(this.thumbUrl, 3);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 4);
        }
        jceOutputStream.write(this.style, 5);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A message without picUrl, width or height fails to decode; the last three tags may be
        // absent.
        this.picUrl = jceInputStream.readString(0, true);
        this.width = jceInputStream.read(this.width, 1, true);
        this.height = jceInputStream.read(this.height, 2, true);
        this.thumbUrl = jceInputStream.readString(3, false);
        this.desc = jceInputStream.readString(4, false);
        this.style = jceInputStream.read(this.style, 5, false);
    }
}

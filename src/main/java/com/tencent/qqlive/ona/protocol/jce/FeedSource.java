/*
 * Describes a feed source as a numeric type, text, an image URL and an Action, serialized as JCE
 * tags 0 to 3. Only type is required on read. The other three members are written only when
 * non-null and are read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedSource extends JceStruct {
    /**
     * Template instance shared by all FeedSource objects. readFrom passes it so the stream can
     * decode tag 3 as an Action.
     */
    static Action cache_action = new Action();
    public Action action = null;
    public String imageUrl = "";
    public String text = "";
    public int type = 0;

    public FeedSource() {
    }

    public FeedSource(int type, String text, String imageUrl, Action action) {
        this.type = type;
        this.text = text;
        this.imageUrl = imageUrl;
        this.action = action;
    }

    /**
     * Tags go out in ascending order 0 to 3, the same order readFrom consumes them, so keep the
     * two methods in step when adding tags.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        if (this.text != null) {
            jceOutputStream.write(this.text, 1);
        }
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 2);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.text = jceInputStream.readString(1, false);
        this.imageUrl = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
    }
}

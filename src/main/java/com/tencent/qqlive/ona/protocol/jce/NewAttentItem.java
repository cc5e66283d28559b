/*
 * One followed item: its key, a byte state, an optional poster, a short title and an update time,
 * encoded as JCE tags 1 to 5 with no tag 0. Tags 1 and 2 are required on read and always written,
 * so attentKey must be non-null before writeTo. The poster and short title are omitted when null.
 * The key and poster are decoded through the static NewAttentKey and Poster templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewAttentItem extends JceStruct {
    static NewAttentKey cache_attentKey;
    static Poster cache_poster;
    public String shortTitle;
    /**
     * Defaults to 0. As a primitive it is always written under tag 5, and an absent tag on read
     * leaves the current value.
     */
    public long updateTime;
    public Poster poster;
    public NewAttentKey attentKey;
    public byte attentState;

    public NewAttentItem() {
        this.attentKey = null;
        this.attentState = 0;
        this.poster = null;
        this.shortTitle = "";
        this.updateTime = 0L;
    }

    public NewAttentItem(final NewAttentKey attentKey, final byte attentState, final Poster poster, final String shortTitle, final long updateTime) {
        this.attentKey = null;
        this.attentState = 0;
        this.poster = null;
        this.shortTitle = "";
        this.updateTime = 0L;
        this.attentKey = attentKey;
        this.attentState = attentState;
        this.poster = poster;
        this.shortTitle = shortTitle;
        this.updateTime = updateTime;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Tag numbering starts at 1 here, and readFrom uses the same numbers, so the two must be
        // changed together.
        jceOutputStream.write(this.attentKey, 1);
        jceOutputStream.write(this.attentState, 2);
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 3);
        }
        if (this.shortTitle != null) {
            jceOutputStream.write(this.shortTitle, 4);
        }
        jceOutputStream.write(this.updateTime, 5);
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.attentKey = (NewAttentKey)jceInputStream.read(NewAttentItem.cache_attentKey, 1, true);
        this.attentState = jceInputStream.read(this.attentState, 2, true);
        this.poster = (Poster)jceInputStream.read(NewAttentItem.cache_poster, 3, false);
        this.shortTitle = jceInputStream.readString(4, false);
        this.updateTime = jceInputStream.read(this.updateTime, 5, false);
    }

    static {
        NewAttentItem.cache_attentKey = new NewAttentKey();
        NewAttentItem.cache_poster = new Poster();
    }
}

/*
 * Pairs a UI type with an optional Poster and MarkLabel and encodes them under JCE tags 0, 1 and
 * 2. All three are optional on read. writeTo always writes uiType but leaves out poster or
 * btnLabel when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAPlaceHolder extends JceStruct {
    /**
     * These static instances are type templates handed to the stream in readFrom for tags 2 and 1.
     */
    static MarkLabel cache_btnLabel = new MarkLabel();
    static Poster cache_poster = new Poster();
    public MarkLabel btnLabel = null;
    public Poster poster = null;
    public int uiType = 0;

    public ONAPlaceHolder() {
    }

    public ONAPlaceHolder(int uiType, Poster poster, MarkLabel btnLabel) {
        this.uiType = uiType;
        this.poster = poster;
        this.btnLabel = btnLabel;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiType, 0);
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 1);
        }
        if (this.btnLabel != null) {
            jceOutputStream.write(this.btnLabel, 2);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // uiType is read with its current value as the default, so it stays as it was when tag 0
        // is missing.
        this.uiType = jceInputStream.read(this.uiType, 0, false);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, false);
        this.btnLabel = (MarkLabel) jceInputStream.read(cache_btnLabel, 2, false);
    }
}

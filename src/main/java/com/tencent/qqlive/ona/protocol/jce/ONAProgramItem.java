/*
 * Pairs a required Poster at JCE tag 0 with an optional Action at tag 1. writeTo always writes the
 * poster and writes the action only when it is non-null. readFrom decodes both using the static
 * templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAProgramItem extends JceStruct {
    /**
     * Type templates handed to the stream for tags 1 and 0.
     */
    static Action cache_action = new Action();
    static Poster cache_poster = new Poster();
    public Action action = null;
    public Poster poster = null;

    public ONAProgramItem() {
    }

    public ONAProgramItem(Poster poster, Action action) {
        this.poster = poster;
        this.action = action;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
    }
}

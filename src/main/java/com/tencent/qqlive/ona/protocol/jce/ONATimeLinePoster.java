/*
 * Pairs a UI type number with a poster as a JCE struct. Tags 0 and 1 are both written
 * unconditionally and both are required on read, so decoding fails if either is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONATimeLinePoster extends JceStruct {
    /**
     * Type template for decoding the poster at tag 1.
     */
    static Poster cache_poster = new Poster();
    public Poster poster;
    public int uiType;

    public ONATimeLinePoster() {
        this.uiType = 0;
        this.poster = null;
    }

    public ONATimeLinePoster(int uiType, Poster poster) {
        this.uiType = 0;
        this.poster = null;
        this.uiType = uiType;
        this.poster = poster;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.uiType, 0);
        _os.write(this.poster, 1);
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // The current uiType is passed as the default, but because the tag is required, a missing
        // value fails the read instead of falling back to it.
        this.uiType = _is.read(this.uiType, 0, true);
        this.poster = (Poster) _is.read(cache_poster, 1, true);
    }
}

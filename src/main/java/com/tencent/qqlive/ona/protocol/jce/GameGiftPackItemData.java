/*
 * One gift pack entry as a JCE struct: a required Poster at tag 0, a required int state at tag 1
 * and an optional Action at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameGiftPackItemData extends JceStruct {
    /**
     * These shared templates tell readFrom which struct type to decode for tags 0 and 2.
     */
    static Poster cache_poster = new Poster();
    static Action cache_action = new Action();
    public Poster poster = null;
    public int state = 0;
    public Action action = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        jceOutputStream.write(this.state, 1);
        // A null action is left out of the stream, matching the optional read of tag 2.
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.state = jceInputStream.read(this.state, 1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
    }

    public GameGiftPackItemData() {
    }

    public GameGiftPackItemData(Poster poster, int state, Action action) {
        this.poster = poster;
        this.state = state;
        this.action = action;
    }
}

/*
 * Holds two ints and a string at tags 0 to 2 and converts them to and from JCE tagged binary,
 * leaving the string out when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdLongVideoInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdLongVideoInfo extends JceStruct {
    public int playDuration = 0;
    public String fullVideoButtonText = "";
    public int fullVideoButtonShowTime = 0;

    public AdLongVideoInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both ints are written even when zero, so tags 0 and 2 always appear; tag 1 sits between
        // them only when the text is non-null.
        _os.write(this.playDuration, 0);
        if (this.fullVideoButtonText != null) {
            _os.write(this.fullVideoButtonText, 1);
        }
        _os.write(this.fullVideoButtonShowTime, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags are read in ascending order and each is optional; an absent int tag keeps the
        // field's current value.
        this.playDuration = _is.read(this.playDuration, 0, false);
        this.fullVideoButtonText = _is.readString(1, false);
        this.fullVideoButtonShowTime = _is.read(this.fullVideoButtonShowTime, 2, false);
    }
}

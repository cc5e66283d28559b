/*
 * Holds two boolean flags, muted at tag 0 and isAutoPlay at tag 1; both default to true and both
 * are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideVideoPauseInfo extends JceStruct {
    public boolean muted = true;
    public boolean isAutoPlay = true;

    public AdInsideVideoPauseInfo() {
    }

    public AdInsideVideoPauseInfo(boolean muted, boolean isAutoPlay) {
        this.muted = muted;
        this.isAutoPlay = isAutoPlay;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the current value as the default, so a missing tag leaves the flag
        // unchanged. An empty payload on a new object therefore decodes as muted and isAutoPlay
        // both true.
        this.muted = jceInputStream.read(this.muted, 0, false);
        this.isAutoPlay = jceInputStream.read(this.isAutoPlay, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.muted, 0);
        jceOutputStream.write(this.isAutoPlay, 1);
    }
}

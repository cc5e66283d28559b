/*
 * Wraps one fan involvement item as JCE tag 0; writeTo always writes it, and readFrom reads it as
 * required, using a static template to choose the struct type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAFanInvolveEntry extends JceStruct {
    /**
     * Created once when the class loads and passed to every readFrom call.
     */
    static FanInvolveItem cache_fanItem = new FanInvolveItem();
    public FanInvolveItem fanItem = null;

    public ONAFanInvolveEntry() {
    }

    public ONAFanInvolveEntry(FanInvolveItem fanItem) {
        this.fanItem = fanItem;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.fanItem, 0);
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.fanItem = (FanInvolveItem) jceinputstream.read(cache_fanItem, 0, true);
    }
}

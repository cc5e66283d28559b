/*
 * Wraps one int pay state under JCE tag 1, which is always written but optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SpecailActionTwo extends JceStruct {
    public int payState = 0;

    public SpecailActionTwo(int payState) {
        this.payState = payState;
    }

    public SpecailActionTwo() {}

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.payState, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // When tag 1 is missing, payState keeps its prior value, which is 0 for a new object.
        this.payState = jceInputStream.read(this.payState, 1, false);
    }
}

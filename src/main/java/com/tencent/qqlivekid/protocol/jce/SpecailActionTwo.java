/*
 * Wraps a single integer, payState, as a JCE struct that is written and read under tag 1.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SpecailActionTwo extends JceStruct implements Cloneable {
    public int payState;

    public SpecailActionTwo() {
        this.payState = 0;
    }

    public SpecailActionTwo(final int payState) {
        this.payState = 0;
        this.payState = payState;
    }

    public int getPayState() {
        return this.payState;
    }

    public void setPayState(final int payState) {
        this.payState = payState;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final SpecailActionTwo that = (SpecailActionTwo) o;
        // The two int values are compared directly; payState is the only field that takes part.
        return JceUtil.equals(this.payState, that.payState);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return result;
    }

    @Override
    public void writeTo(final JceOutputStream stream) {
        // Written with no null check because a primitive int cannot be null, so the default 0 goes
        // out like any other value.
        stream.write(this.payState, 1);
    }

    @Override
    public void readFrom(final JceInputStream stream) {
        // The current value is passed as the fallback, so when tag 1 is absent payState keeps what
        // it held, which is 0 on a fresh instance. The false flag makes the tag optional.
        this.payState = stream.read(this.payState, 1, false);
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.payState, "payState");
    }

    @Override
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        // The flag is false because payState is the only field, so no separator follows it.
        displayer.displaySimple(this.payState, false);
    }

    public String className() {
        return "jce.SpecailActionTwo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SpecailActionTwo";
    }
}

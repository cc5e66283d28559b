/*
 * Combines an integer actionType with two optional nested structs, SpecailActionOne and
 * SpecailActionTwo, into one JCE struct. writeTo always emits actionType at tag 0, and emits the
 * nested structs at tags 1 and 2 only when they are set. readFrom requires tag 0 and decodes tags
 * 1 and 2 through the static sample instances. Nothing in this class checks actionType against
 * which nested struct is present.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SpecialAction extends JceStruct implements Cloneable {
    /**
     * Sample instances that readFrom passes to the stream so it knows which struct type to decode
     * at tags 1 and 2. They are shared by every instance and only read here.
     */
    static SpecailActionOne cache_actionOne;
    static SpecailActionTwo cache_actionTwo;
    public SpecailActionOne actionOne;
    public SpecailActionTwo actionTwo;
    public int actionType;

    static {
        SpecialAction.cache_actionOne = new SpecailActionOne();
        SpecialAction.cache_actionTwo = new SpecailActionTwo();
    }

    /**
     * Both nested structs start as null, so a default instance writes only tag 0.
     */
    public SpecialAction() {
        this.actionType = 0;
        this.actionOne = null;
        this.actionTwo = null;
    }

    public SpecialAction(final int actionType, final SpecailActionOne actionOne,
            final SpecailActionTwo actionTwo) {
        this.actionType = 0;
        this.actionOne = null;
        this.actionTwo = null;
        this.actionType = actionType;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
    }

    public int getActionType() {
        return this.actionType;
    }

    public void setActionType(final int actionType) {
        this.actionType = actionType;
    }

    public SpecailActionOne getActionOne() {
        return this.actionOne;
    }

    public void setActionOne(final SpecailActionOne actionOne) {
        this.actionOne = actionOne;
    }

    public SpecailActionTwo getActionTwo() {
        return this.actionTwo;
    }

    public void setActionTwo(final SpecailActionTwo actionTwo) {
        this.actionTwo = actionTwo;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final SpecialAction that = (SpecialAction) o;
        // All three fields must match; the nested structs are compared through JceUtil.equals.
        return JceUtil.equals(this.actionType, that.actionType)
                && JceUtil.equals(this.actionOne, that.actionOne)
                && JceUtil.equals(this.actionTwo, that.actionTwo);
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
        // No null check is needed since actionType is a primitive. readFrom treats tag 0 as
        // required, so this write must always happen.
        stream.write(this.actionType, 0);
        if (this.actionOne != null) {
            stream.write(this.actionOne, 1);
        }
        if (this.actionTwo != null) {
            stream.write(this.actionTwo, 2);
        }
    }

    @Override
    public void readFrom(final JceInputStream stream) {
        // The true flag makes tag 0 required, so input lacking it throws instead of quietly
        // yielding a default actionType.
        this.actionType = stream.read(this.actionType, 0, true);
        // Tags 1 and 2 are optional. Each cast narrows the stream's Object result to the nested
        // struct type given by its sample.
        this.actionOne = (SpecailActionOne) stream.read(SpecialAction.cache_actionOne, 1, false);
        this.actionTwo = (SpecailActionTwo) stream.read(SpecialAction.cache_actionTwo, 2, false);
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.actionType, "actionType");
        displayer.display(this.actionOne, "actionOne");
        displayer.display(this.actionTwo, "actionTwo");
    }

    @Override
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        // The first two calls pass true to add a separator; the last field passes false.
        displayer.displaySimple(this.actionType, true);
        displayer.displaySimple(this.actionOne, true);
        displayer.displaySimple(this.actionTwo, false);
    }

    public String className() {
        return "jce.SpecialAction";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SpecialAction";
    }
}

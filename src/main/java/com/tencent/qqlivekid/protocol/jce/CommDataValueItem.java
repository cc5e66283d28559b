/*
 * Pairs a long value with a string value as a two-field JCE struct, with the long at tag 0 and the
 * string at tag 1. writeTo and readFrom use the same two tags. Both are optional on read, and the
 * string is written only when it is non-null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommDataValueItem extends JceStruct implements Cloneable {

    public long lValue = 0;
    public String sValue = "";

    public CommDataValueItem() {
    }

    public CommDataValueItem(long lValue, String sValue) {
        this.lValue = lValue;
        this.sValue = sValue;
    }

    public String className() {
        return "jce.CommDataValueItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CommDataValueItem";
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lValue, "lValue");
        _ds.display(this.sValue, "sValue");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lValue, true);
        _ds.displaySimple(this.sValue, false);
    }

    /**
     * Returns false for null; otherwise it casts the argument and compares both fields through
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        CommDataValueItem t = (CommDataValueItem) o;
        return (JceUtil.equals(this.lValue, t.lValue)
                && JceUtil.equals(this.sValue, t.sValue)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null if super.clone() throws CloneNotSupportedException, because the catch block is
     * empty.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }


    public void setLValue(long lValue) {
        this.lValue = lValue;
    }

    public long getLValue() {
        return this.lValue;
    }

    public void setSValue(String sValue) {
        this.sValue = sValue;
    }

    public String getSValue() {
        return this.sValue;
    }

    /**
     * lValue is written at tag 0 on every call, while a null sValue drops tag 1 from the output.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lValue, 0);
        if (null != this.sValue) {
            _os.write(this.sValue, 1);
        }
    }

    /**
     * Both reads pass false for required, and passing the current lValue selects the long overload
     * of read.
     */
    public void readFrom(JceInputStream _is) {
        this.lValue = _is.read(this.lValue, 0, false);
        this.sValue = _is.readString(1, false);
    }

}

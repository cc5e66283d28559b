/*
 * Pairs an int structType with an opaque byte payload, encoded as a JCE struct with structType at
 * tag 0 and data at tag 1. On read, structType is required and data is optional. writeTo leaves
 * out tag 1 when data is null. This class stores and compares the bytes but never interprets them.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DataValueItem extends JceStruct implements Cloneable {

    public int structType;
    public byte[] data;

    /**
     * data starts as null, so a default instance writes only tag 0.
     */
    public DataValueItem() {
        structType = 0;
        data = null;
    }

    public DataValueItem(int structType, byte[] data) {
        this.structType = structType;
        this.data = data;
    }

    public String className() {
        return "jce.DataValueItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DataValueItem";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return o;
    }

    public void setStructType(int structType) {
        this.structType = structType;
    }

    public int getStructType() {
        return this.structType;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    /**
     * structType is always written. data is written only when present, so a null payload produces
     * a struct with tag 0 alone.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.structType, 0);
        if (this.data != null) {
            _os.write(this.data, 1);
        }
    }

    static int cache_structType = 0;
    /**
     * The one-byte array set up in the static block is only a type template. Passing it to the
     * stream makes tag 1 decode as a byte array.
     */
    static byte[] cache_data;

    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
    }

    /**
     * structType is required, and a missing tag 0 makes the library raise an error. data is read
     * as an optional byte array using the template.
     */
    public void readFrom(JceInputStream _is) {
        this.structType = _is.read(this.structType, 0, true);
        this.data = _is.read(cache_data, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.structType, "structType");
        _ds.display(this.data, "data");

    }

    /**
     * Prints the two values without labels; only the final field passes false, so no separator
     * follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.structType, true);
        _ds.displaySimple(this.data, false);
    }

    /**
     * Equal only when both structType and data match under JceUtil.equals, checked in that order.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DataValueItem _o = (DataValueItem) o;
        return JceUtil.equals(this.structType, _o.structType) &&
                JceUtil.equals(this.data, _o.data);
    }

    public int hashCode() {
        int _ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _ret;
    }
}

/*
 * Holds an int type code, an opaque byte payload and an optional DebugInfo, and encodes them in
 * JCE tagged form. Only itemType is required on read; data and debugInfo are optional and are
 * omitted by writeTo when null. The static cache objects, built once in the static block, are
 * handed to the stream's read calls to tell it which kind of value tags 1 and 2 hold, and each
 * decoded value is then stored in the instance field.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TempletItem extends JceStruct implements Cloneable {
    static DebugInfo cache_debugInfo;
    static int cache_itemType = 0;
    /**
     * A one-byte array that serves as the type template when reading tag 1.
     */
    static byte[] cache_data;

    public int itemType = 0;
    public byte[] data = null;
    public DebugInfo debugInfo = null;

    public TempletItem() {
    }

    public TempletItem(int itemType, byte[] data, DebugInfo debugInfo) {
        this.itemType = itemType;
        this.data = data;
        this.debugInfo = debugInfo;
    }

    static {
        // Built once when the class loads, so the templates exist before any readFrom passes them
        // to the stream.
        cache_data = new byte[1];
        cache_data[0] = 0;
        cache_debugInfo = new DebugInfo();
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.itemType, "itemType");
        jd.display(this.data, "data");
        jd.display(this.debugInfo, "debugInfo");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.itemType, true);
        // Every field but the last passes true so that a separator follows its value.
        jd.displaySimple(this.data, true);
        jd.displaySimple(this.debugInfo, false);
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o == null) {
            return false;
        }
        TempletItem t = (TempletItem) o;
        // All three fields must match through JceUtil.equals; a null argument has already returned
        // false before the cast.
        if (JceUtil.equals(this.itemType, t.itemType) && JceUtil.equals(this.data, t.data) && JceUtil.equals(this.debugInfo, t.debugInfo)) {
            isEqual = true;
        }
        return isEqual;
    }

    public String className() {
        return "jce.TempletItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.TempletItem";
    }

    public byte[] getData() {
        return this.data;
    }

    public DebugInfo getDebugInfo() {
        return this.debugInfo;
    }

    public int getItemType() {
        return this.itemType;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream _ois) {
        this.itemType = _ois.read(this.itemType, 0, true);
        // Tags 1 and 2 are optional, so a missing payload or debug block does not fail the decode;
        // the value each read returns is assigned to the field.
        this.data = _ois.read(cache_data, 1, false);
        this.debugInfo = (DebugInfo) _ois.read(cache_debugInfo, 2, false);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDebugInfo(DebugInfo debugInfo) {
        this.debugInfo = debugInfo;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public void writeTo(JceOutputStream _oos) {
        _oos.write(this.itemType, 0);
        // Null optional fields are skipped, so a later read of this output sees tags 1 and 2 as
        // absent instead of failing.
        if (this.data != null) {
            _oos.write(this.data, 1);
        }
        if (this.debugInfo != null) {
            _oos.write(this.debugInfo, 2);
        }
    }
}

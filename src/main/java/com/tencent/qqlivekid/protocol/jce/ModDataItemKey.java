/*
 * Holds a three-part key, an integer item type plus main and sub key strings, and converts it to
 * and from the JCE tagged binary format. writeTo emits the fields under tags 0, 1 and 2, and
 * readFrom reads them back from the same tags, so the two must change together. display and
 * displaySimple render the same three fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ModDataItemKey extends JceStruct implements Cloneable
{
    static int cache_dataItemType;

    /**
     * Strings default to empty rather than null, so a fresh instance writes all three tags.
     */
    public ModDataItemKey() {
        this.dataItemType = 0;
        this.mainkey = "";
        this.subkey = "";
    }
    
    public int dataItemType;
    public String mainkey;
    public String subkey;
    
    public void writeTo(final JceOutputStream jceOutputStream) {
        // The type is a primitive and is always written. The two strings are skipped when null,
        // and a reader then sees those tags as absent.
        jceOutputStream.write(this.dataItemType, 0);
        if (this.mainkey != null) {
            jceOutputStream.write(this.mainkey, 1);
        }
        if (this.subkey != null) {
            jceOutputStream.write(this.subkey, 2);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Tag 0 is read as required and tags 1 and 2 as optional. This mirrors writeTo, which
        // always writes the type but may leave out null strings.
        this.dataItemType = jceInputStream.read(this.dataItemType, 0, true);
        this.mainkey = jceInputStream.readString(1, false);
        this.subkey = jceInputStream.readString(2, false);
    }

    /**
     * Stores the given references as they are. Null strings here make writeTo omit tags 1 and 2.
     */
    public ModDataItemKey(final int dataItemType, final String mainkey, final String subkey) {
        this.dataItemType = dataItemType;
        this.mainkey = mainkey;
        this.subkey = subkey;
    }
    
    public int getDataItemType() {
        return this.dataItemType;
    }
    
    public void setDataItemType(final int dataItemType) {
        this.dataItemType = dataItemType;
    }
    
    public String getMainkey() {
        return this.mainkey;
    }
    
    public void setMainkey(final String mainkey) {
        this.mainkey = mainkey;
    }
    
    public String getSubkey() {
        return this.subkey;
    }
    
    public void setSubkey(final String subkey) {
        this.subkey = subkey;
    }
    
    public String className() {
        return "jce.ModDataItemKey";
    }
    
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ModDataItemKey";
    }
    
    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.dataItemType, "dataItemType");
        jceDisplayer.display(this.mainkey, "mainkey");
        jceDisplayer.display(this.subkey, "subkey");
    }
    
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Passing true after each field except the last asks for a separator after it, so the
        // output has no trailing separator.
        jceDisplayer.displaySimple(this.dataItemType, true);
        jceDisplayer.displaySimple(this.mainkey, true);
        jceDisplayer.displaySimple(this.subkey, false);
    }
    
    public boolean equals(final Object o) {
        if (null == o) {
            return false;
        }
        final ModDataItemKey modDataItemKey = (ModDataItemKey)o;
        // Fields are compared in declaration order with JceUtil.equals, and the first mismatch
        // ends the check.
        return JceUtil.equals(this.dataItemType, modDataItemKey.dataItemType) && JceUtil.equals(this.mainkey, modDataItemKey.mainkey) && JceUtil.equals(this.subkey, modDataItemKey.subkey);
    }
    
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return clone;
    }
}

/*
 * Holds one key-value entry as a JCE struct: itemKey and itemValue are required tags 0 and 1,
 * itemId and the itemValues list are optional tags 2 and 3. readFrom and writeTo must keep these
 * tags and flags in step with each other and with the peer. The static list prototype tells the
 * reader that tag 3 holds strings.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 *  key-value 数据
 */
public final class KVItem extends JceStruct implements Cloneable {

    /**
     * Decoding prototype for itemValues, shared by all instances; the static block adds one
     * placeholder element so the element type is visible to the reader.
     */
    static ArrayList<String> cache_itemValues = new ArrayList<>();

    static {
        cache_itemValues.add("");
    }

    //    key 值
    public String itemKey;

    //    value 值
    public String itemValue;

    //    item 的 id
    public String itemId;

    //    value 的组合值
    public ArrayList<String> itemValues;

    /**
     * A default entry has an empty key, value and id and no itemValues, so writeTo emits tags 0 to
     * 2 only.
     */
    public KVItem() {
        this.itemKey = "";
        this.itemValue = "";
        this.itemId = "";
        this.itemValues = null;
    }

    /**
     * Shallow copy: the clone shares the same itemValues list as the original.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Tags 0 and 1 are read as required, so a stream lacking the key or value is not accepted;
     * tags 2 and 3 may be absent.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.itemKey = jceInputStream.readString(0, true);
        this.itemValue = jceInputStream.readString(1, true);
        this.itemId = jceInputStream.readString(2, false);
        this.itemValues = (ArrayList<String>) jceInputStream.read(cache_itemValues, 3, false);
    }

    /**
     * itemKey and itemValue are written with no null check, matching their required status on
     * reading, so both must be non-null before writing; itemId and itemValues are skipped when
     * null.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemKey, 0);
        jceOutputStream.write(this.itemValue, 1);
        if (this.itemId != null) {
            jceOutputStream.write(this.itemId, 2);
        }

        if (this.itemValues != null) {
            jceOutputStream.write(this.itemValues, 3);
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.itemKey, "itemKey");
        jceDisplayer.display(this.itemValue, "itemValue");
        jceDisplayer.display(this.itemId, "itemId");
        jceDisplayer.display(this.itemValues, "itemValues");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.itemKey, true);
        jceDisplayer.displaySimple(this.itemValue, true);
        jceDisplayer.displaySimple(this.itemId, true);
        jceDisplayer.displaySimple(this.itemValues, false);
    }

    /**
     * Equal only when all four fields match through JceUtil.equals; a null argument is never
     * equal.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            KVItem that = (KVItem) o;
            return JceUtil.equals(this.itemKey, that.itemKey) && JceUtil.equals(this.itemValue, that.itemValue) && JceUtil.equals(this.itemId, that.itemId) && JceUtil.equals(this.itemValues, that.itemValues);
        }
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.KVItem";
    }

    public String className() {
        return "jce.KVItem";
    }

    /**
     * Assigns the defaults and then each argument, so a null passed in is kept as null; a null
     * itemKey or itemValue must be replaced before writeTo.
     */
    public KVItem(String itemKey, String itemValue, String itemId, ArrayList<String> itemValues) {
        this.itemKey = "";
        this.itemValue = "";
        this.itemId = "";
        this.itemValues = null;
        this.itemKey = itemKey;
        this.itemValue = itemValue;
        this.itemId = itemId;
        this.itemValues = itemValues;
    }

    public String getItemKey() {
        return this.itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemValue() {
        return this.itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns the live list held by this entry.
     */
    public ArrayList<String> getItemValues() {
        return this.itemValues;
    }

    public void setItemValues(ArrayList<String> itemValues) {
        this.itemValues = itemValues;
    }


}

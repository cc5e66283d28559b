/*
 * Pairs a dataKey string with a list of OptionItem entries and serializes both as required Jce
 * tags 0 and 1. writeTo writes both fields without null checks, and readFrom reads both with the
 * required flag set. Both fields must therefore be set before writing, and both must be present in
 * the input. display and displaySimple print them in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.tencent.qqlive.ona.protocol.jce.OptionItem;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class OptionGroup extends JceStruct implements Cloneable {
    /**
     * A static sample list holding one OptionItem. It tells readFrom to decode tag 1 as a list of
     * OptionItem.
     */
    static ArrayList<OptionItem> cache_optionList = new ArrayList<>();
    public String dataKey = "";
    public ArrayList<OptionItem> optionList = null;

    static {
        cache_optionList.add(new OptionItem());
    }

    public OptionGroup() {
    }

    /**
     * Arguments are stored as given. optionList starts as null unless it is passed here or through
     * setOptionList, and it must be set before writeTo.
     */
    public OptionGroup(String dataKey, ArrayList<OptionItem> optionList) {
        this.dataKey = dataKey;
        this.optionList = optionList;
    }

    public String getDataKey() {
        return this.dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public ArrayList<OptionItem> getOptionList() {
        return this.optionList;
    }

    public void setOptionList(ArrayList<OptionItem> optionList) {
        this.optionList = optionList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-null argument is cast without a type check, so only this type or null may be
        // passed. Both fields must match.
        OptionGroup t = (OptionGroup) o;
        if (JceUtil.equals(this.dataKey, t.dataKey) && JceUtil.equals(this.optionList, t.optionList)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0. The local exception only produces a printed stack trace.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Unlike the other structs here, there is no null check, so dataKey and optionList must be
        // non-null before this call.
        _os.write(this.dataKey, 0);
        _os.write(this.optionList, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both tags are read with the required flag true, so input that lacks either tag cannot
        // decode into this struct.
        this.dataKey = _is.readString(0, true);
        this.optionList = (ArrayList) _is.read(cache_optionList, 1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.dataKey, "dataKey");
        _ds.display(this.optionList, "optionList");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for dataKey and false for the last field, optionList.
        _ds.displaySimple(this.dataKey, true);
        _ds.displaySimple(this.optionList, false);
    }

    public String className() {
        return "jce.OptionGroup";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.OptionGroup";
    }
}

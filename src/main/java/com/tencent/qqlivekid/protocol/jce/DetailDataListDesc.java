/*
 * Describes one data list by an integer flag plus a key and a title string, as a JCE struct with
 * tags 0 to 2. writeTo and readFrom use the same tag order. Only the flag is required on both
 * sides, while the two strings are left out of the output when null and accepted as absent on
 * read. The display methods, equals and the accessors all cover the same three fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DetailDataListDesc extends JceStruct implements Cloneable {
    public int listFlag = 0;
    public String listKey = "";
    public String listTitle = "";

    public DetailDataListDesc() {
    }

    public DetailDataListDesc(int listFlag, String listKey, String listTitle) {
        this.listFlag = listFlag;
        this.listKey = listKey;
        this.listTitle = listTitle;
    }

    /**
     * Shallow copy; the int and the two string references are copied as they stand.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.DetailDataListDesc";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DetailDataListDesc";
    }

    /**
     * The flag is always written; each string is written only when non-null, so a null key or
     * title leaves its tag out of the output entirely.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.listFlag, 0);
        String listKey = this.listKey;
        if (listKey != null) {
            jceOutputStream.write(listKey, 1);
        }
        String listTitle = this.listTitle;
        if (listTitle != null) {
            jceOutputStream.write(listTitle, 2);
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.listFlag, "listFlag");
        jceDisplayer.display(this.listKey, "listKey");
        jceDisplayer.display(this.listTitle, "listTitle");
    }

    /**
     * Emits the three values in tag order; only the last passes false, so no separator trails the
     * title.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.listFlag, true);
        jceDisplayer.displaySimple(this.listKey, true);
        jceDisplayer.displaySimple(this.listTitle, false);
    }

    /**
     * Compares flag, key and title through JceUtil.equals; a non-null argument of another class
     * makes the cast throw ClassCastException.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DetailDataListDesc detailDataListDesc = (DetailDataListDesc) o;
        if (!JceUtil.equals(this.listFlag, detailDataListDesc.listFlag) || !JceUtil.equals(this.listKey, detailDataListDesc.listKey) || !JceUtil.equals(this.listTitle, detailDataListDesc.listTitle)) {
            return false;
        }
        return true;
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
     * Tag 0 is required and is read with the current flag passed as the default argument. Tags 1
     * and 2 are optional, matching writeTo, which leaves out null strings.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.listFlag = jceInputStream.read(this.listFlag, 0, true);
        this.listKey = jceInputStream.readString(1, false);
        this.listTitle = jceInputStream.readString(2, false);
    }

    public int getListFlag() {
        return this.listFlag;
    }

    public void setListFlag(int listFlag) {
        this.listFlag = listFlag;
    }

    public String getListKey() {
        return this.listKey;
    }

    public void setListKey(String listKey) {
        this.listKey = listKey;
    }

    public String getListTitle() {
        return this.listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }
}

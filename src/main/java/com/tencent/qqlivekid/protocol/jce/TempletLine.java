/*
 * Pairs two string ids with one nested TempletItem and encodes them in JCE tagged form under tags
 * 0, 1 and 2. readFrom decodes the nested item by passing the shared static cache_item as its type
 * template, and the stream then runs TempletItem's own readFrom for the body. All three tags are
 * required when reading, and writeTo writes all three with no null check, so lineId, groupId and
 * item must hold non-null values before encoding.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TempletLine extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and used only to tell read the type of tag 2.
     */
    static TempletItem cache_item = new TempletItem();
    public String lineId = "";
    public String groupId = "";
    /**
     * Starts null, unlike the two ids, so a line built with the no-argument constructor needs
     * setItem before writeTo.
     */
    public TempletItem item = null;

    public TempletLine() {
    }

    public TempletLine(String lineId, String groupId, TempletItem item) {
        this.lineId = lineId;
        this.groupId = groupId;
        this.item = item;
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
        jd.display(this.lineId, "lineId");
        jd.display(this.groupId, "groupId");
        jd.display(this.item, "item");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // The last field passes false so that no separator follows it.
        jd.displaySimple(this.lineId, true);
        jd.displaySimple(this.groupId, true);
        jd.displaySimple(this.item, false);
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o == null) {
            return false;
        }
        TempletLine t = (TempletLine) o;
        // The comparison descends into the nested TempletItem through JceUtil.equals, so two lines
        // are equal only when their items' fields also match.
        if (JceUtil.equals(this.lineId, t.lineId) && JceUtil.equals(this.groupId, t.groupId) && JceUtil.equals(this.item, t.item)) {
            isEqual = true;
        }
        return isEqual;
    }

    public String className() {
        return "jce.TempletLine";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.TempletLine";
    }

    public String getGroupId() {
        return this.groupId;
    }

    public TempletItem getItem() {
        return this.item;
    }

    public String getLineId() {
        return this.lineId;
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
        this.lineId = _ois.readString(0, true);
        this.groupId = _ois.readString(1, true);
        // A missing item tag fails the decode, so every encoded line must carry an item.
        this.item = (TempletItem) _ois.read(cache_item, 2, true);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setItem(TempletItem item) {
        this.item = item;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    @Override
    public void writeTo(JceOutputStream _oos) {
        _oos.write(this.lineId, 0);
        _oos.write(this.groupId, 1);
        _oos.write(this.item, 2);
    }
}

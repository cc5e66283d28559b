/*
 * Pairs an integer type and a string id with an optional nested VideoAttentItem, encoded as JCE
 * tags 0, 1 and 2. The two leading fields are always written and are required when read. The
 * nested item is written only when non-null and is read as optional through a static prototype.
 * equals compares the three fields in tag order, and display and displaySimple print them for
 * debugging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SortAttentItem extends JceStruct implements Cloneable {
    /**
     * Decoding template for tag 2. The reader uses its type to build a VideoAttentItem, and the
     * template is shared by every instance.
     */
    static VideoAttentItem cache_stItem = new VideoAttentItem();
    public int iAttentType = 0;
    /**
     * Initialized to "" because writeTo writes it at tag 1 without a null check and readFrom
     * requires that tag.
     */
    public String sRid = "";
    public VideoAttentItem stItem = null;

    public SortAttentItem() {
    }

    public SortAttentItem(int iAttentType, String sRid, VideoAttentItem stItem) {
        this.iAttentType = iAttentType;
        this.sRid = sRid;
        this.stItem = stItem;
    }

    public int getIAttentType() {
        return this.iAttentType;
    }

    public void setIAttentType(int iAttentType) {
        this.iAttentType = iAttentType;
    }

    public String getSRid() {
        return this.sRid;
    }

    public void setSRid(String sRid) {
        this.sRid = sRid;
    }

    public VideoAttentItem getStItem() {
        return this.stItem;
    }

    public void setStItem(VideoAttentItem stItem) {
        this.stItem = stItem;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SortAttentItem item = (SortAttentItem) o;
        return JceUtil.equals(this.iAttentType, item.iAttentType) && JceUtil.equals(this.sRid, item.sRid) && JceUtil.equals(this.stItem, item.stItem);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.iAttentType, 0);
        // Written unconditionally because tag 1 is required on read.
        stream.write(this.sRid, 1);
        // Only stItem is guarded: a missing nested item adds no bytes and still decodes, since tag
        // 2 is optional.
        if (this.stItem != null) {
            stream.write(this.stItem, 2);
        }
    }

    public void readFrom(JceInputStream stream) {
        // Tags 0 and 1 are required, so decoding fails when either one is absent.
        this.iAttentType = stream.read(this.iAttentType, 0, true);
        this.sRid = stream.readString(1, true);
        // The cast restores the concrete type from the reader's untyped result.
        this.stItem = (VideoAttentItem) stream.read(cache_stItem, 2, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iAttentType, "iAttentType");
        displayer.display(this.sRid, "sRid");
        displayer.display(this.stItem, "stItem");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // Separators follow iAttentType and sRid; stItem ends the line with false.
        displayer.displaySimple(this.iAttentType, true);
        displayer.displaySimple(this.sRid, true);
        displayer.displaySimple(this.stItem, false);
    }

    public String className() {
        return "jce.SortAttentItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SortAttentItem";
    }
}

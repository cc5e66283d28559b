/*
 * Describes a grid as a list of GridItem entries, a rowCount and a uiType, carried in the JCE
 * tagged format as tags 0, 1 and 2. writeTo writes all three unconditionally. readFrom requires
 * the first two and treats only uiType as optional. The static cache_itemList is filled with one
 * GridItem at class load and shared by all instances as the element template for tag 0. GridItem
 * comes from a different package than the other structs here.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.tencent.qqlive.ona.protocol.jce.GridItem;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAGrid extends JceStruct implements Cloneable {
    /**
     * Acts only as a type template for decoding; because it is static, changing it would affect
     * reads in every instance.
     */
    static ArrayList<GridItem> cache_itemList = new ArrayList<>();
    public ArrayList<GridItem> itemList = null;
    public int rowCount = 0;
    public byte uiType = 0;

    public ONAGrid() {
    }

    public ONAGrid(ArrayList<GridItem> itemList, int rowCount, byte uiType) {
        this.itemList = itemList;
        this.rowCount = rowCount;
        this.uiType = uiType;
    }

    public ArrayList<GridItem> getItemList() {
        return this.itemList;
    }

    public void setItemList(ArrayList<GridItem> itemList) {
        this.itemList = itemList;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public byte getUiType() {
        return this.uiType;
    }

    public void setUiType(byte uiType) {
        this.uiType = uiType;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONAGrid other = (ONAGrid) o;
        if (JceUtil.equals(this.itemList, other.itemList) && JceUtil.equals(this.rowCount, other.rowCount) && JceUtil.equals(this.uiType, other.uiType)) {
            return true;
        }
        return false;
    }

    /**
     * Prints a stack trace and returns 0 for every grid, so hashing cannot tell instances apart.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Write order and tags must match readFrom: a peer that reads rowCount from tag 1 would
     * misparse if the two were swapped.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemList, 0);
        jceOutputStream.write(this.rowCount, 1);
        jceOutputStream.write(this.uiType, 2);
    }

    static {
        // Runs after the field initializer above, since static initializers execute in textual
        // order, so the list is non-null here.
        cache_itemList.add(new GridItem());
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required read of tag 0; the cast is unchecked because the generic read returns Object.
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, true);
        // Also required; the passed rowCount is used only to select the int overload and as its
        // default.
        this.rowCount = jceInputStream.read(this.rowCount, 1, true);
        // Optional, so a stream carrying only tags 0 and 1 leaves uiType at its current value.
        this.uiType = jceInputStream.read(this.uiType, 2, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.itemList, "itemList");
        jceDisplayer.display(this.rowCount, "rowCount");
        jceDisplayer.display(this.uiType, "uiType");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.itemList, true);
        jceDisplayer.displaySimple(this.rowCount, true);
        // Only the last field passes false; the others pass true.
        jceDisplayer.displaySimple(this.uiType, false);
    }

    public String className() {
        return "jce.ONAGrid";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAGrid";
    }
}

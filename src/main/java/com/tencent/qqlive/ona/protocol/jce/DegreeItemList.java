/*
 * Groups DegreeItem entries under a category title as a JCE struct with an optional string at tag
 * 0 and an optional list at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DegreeItemList extends JceStruct {
    /**
     * Prototype list for decoding tag 1; the static block puts one DegreeItem in it so the reader
     * knows the element type.
     */
    static ArrayList<DegreeItem> cache_itemList = new ArrayList<>();
    public String categoryTitle = "";
    public ArrayList<DegreeItem> itemList = null;

    public DegreeItemList() {
    }

    public DegreeItemList(String categoryTitle, ArrayList<DegreeItem> itemList) {
        this.categoryTitle = categoryTitle;
        this.itemList = itemList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.categoryTitle = jceInputStream.readString(0, false);
        // The raw ArrayList cast relies on the prototype's element to produce DegreeItem
        // instances.
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.categoryTitle != null) {
            jceOutputStream.write(this.categoryTitle, 0);
        }
        if (this.itemList != null) {
            jceOutputStream.write(this.itemList, 1);
        }
    }

    static {
        cache_itemList.add(new DegreeItem());
    }
}

/*
 * Wraps a list of SortAttentItem as a JCE struct with a single optional tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SortAttentItemList extends JceStruct {
    static ArrayList<SortAttentItem> cache_vecSortedAttentList = new ArrayList();
    public ArrayList<SortAttentItem> vecSortedAttentList = null;

    public SortAttentItemList(ArrayList<SortAttentItem> arrayList) {
        this.vecSortedAttentList = arrayList;
    }

    public SortAttentItemList() {}

    static {
        // The placeholder element tells the reader that each entry under tag 0 decodes as a
        // SortAttentItem.
        cache_vecSortedAttentList.add(new SortAttentItem());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list writes nothing, and readFrom then yields null. An empty list, by contrast,
        // is written and comes back as an empty list.
        if (this.vecSortedAttentList != null) {
            jceOutputStream.write(this.vecSortedAttentList, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.vecSortedAttentList = (ArrayList) jceInputStream.read(cache_vecSortedAttentList, 0, false);
    }
}

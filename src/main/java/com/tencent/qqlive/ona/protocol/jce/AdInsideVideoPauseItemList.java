/*
 * Wraps a list of pause ad items as a JCE struct with one optional field under tag 0. readFrom
 * decodes the list using a one-element prototype for the element type. writeTo emits the list only
 * when it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideVideoPauseItemList extends JceStruct {
    public ArrayList<AdInsideVideoPauseItem> itemList;

    // Prototype list telling the stream which element type to decode
    static ArrayList<AdInsideVideoPauseItem> cache_itemList;

    public AdInsideVideoPauseItemList() {
        this.itemList = null;
    }

    static {
        cache_itemList = new ArrayList<>();
        // The item added here is the template that each decoded list element is built from.
        cache_itemList.add(new AdInsideVideoPauseItem());
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.itemList != null) {
            // Only a null list is skipped, so an empty list is still written under tag 0.
            jceOutputStream.write(this.itemList, 0);
        }
    }

    public AdInsideVideoPauseItemList(ArrayList<AdInsideVideoPauseItem> arrayList) {
        this.itemList = null;
        this.itemList = arrayList;
    }
}

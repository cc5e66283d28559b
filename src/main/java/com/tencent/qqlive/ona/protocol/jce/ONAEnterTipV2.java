/*
 * Second form of the entry tip: a required list of tip items at tag 0 and an optional tip key at
 * tag 1, which is omitted on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAEnterTipV2 extends JceStruct {
    /**
     * Template list; the item added in the static block sets the element type for the required
     * read at tag 0.
     */
    static ArrayList<EnterTipItem> cache_itemList = new ArrayList();
    public ArrayList<EnterTipItem> itemList = null;
    public String tipKey = "";

    public ONAEnterTipV2() {
    }

    public ONAEnterTipV2(ArrayList<EnterTipItem> itemList, String tipKey) {
        this.itemList = itemList;
        this.tipKey = tipKey;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.itemList, 0);
        if (this.tipKey != null) {
            jceoutputstream.write(this.tipKey, 1);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.itemList = (ArrayList) jceinputstream.read(cache_itemList, 0, true);
        this.tipKey = jceinputstream.readString(1, false);
    }

    static {
        cache_itemList.add(new EnterTipItem());
    }
}

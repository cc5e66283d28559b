/*
 * Result of an attention option request, with a required error code at tag 1 and an optional list
 * of NewAttentItem at tag 2. A null list is left out of the encoded form. On read, each entry is
 * built from the NewAttentItem held in cache_attentItemList, so every entry needs its own required
 * key and state tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewAttentOptionResponse extends JceStruct {
    static ArrayList<NewAttentItem> cache_attentItemList;
    public int errCode;
    public ArrayList<NewAttentItem> attentItemList;

    public NewAttentOptionResponse() {
        this.errCode = 0;
        this.attentItemList = null;
    }

    public NewAttentOptionResponse(final int errCode, final ArrayList<NewAttentItem> attentItemList) {
        this.errCode = 0;
        this.attentItemList = null;
        this.errCode = errCode;
        this.attentItemList = attentItemList;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // The error code sits at tag 1, while several other responses here put it at tag 0; the
        // reader must use the same number.
        jceOutputStream.write(this.errCode, 1);
        if (this.attentItemList != null) {
            jceOutputStream.write(this.attentItemList, 2);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 1, true);
        this.attentItemList = (ArrayList<NewAttentItem>)jceInputStream.read(NewAttentOptionResponse.cache_attentItemList, 2, false);
    }

    static {
        (NewAttentOptionResponse.cache_attentItemList = new ArrayList<NewAttentItem>()).add(new NewAttentItem());
    }
}

/*
 * Asks for an option, coded as a byte, to be applied to a list of follow keys. The option byte is
 * required tag 1. The key list is optional tag 2: it is skipped on write when null and decoded
 * through the one-element NewAttentKey template list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewAttentOptionRequest extends JceStruct {
    static ArrayList<NewAttentKey> cache_attentKeyList;
    public byte option;
    public ArrayList<NewAttentKey> attentKeyList;

    public NewAttentOptionRequest() {
        this.option = 0;
        this.attentKeyList = null;
    }

    /**
     * The list is stored by reference, so any later changes the caller makes to it appear in the
     * next writeTo.
     */
    public NewAttentOptionRequest(final byte option, final ArrayList<NewAttentKey> attentKeyList) {
        this.option = 0;
        this.attentKeyList = null;
        this.option = option;
        this.attentKeyList = attentKeyList;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.option, 1);
        if (this.attentKeyList != null) {
            jceOutputStream.write(this.attentKeyList, 2);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.option = jceInputStream.read(this.option, 1, true);
        this.attentKeyList = (ArrayList<NewAttentKey>)jceInputStream.read(NewAttentOptionRequest.cache_attentKeyList, 2, false);
    }

    static {
        (NewAttentOptionRequest.cache_attentKeyList = new ArrayList<NewAttentKey>()).add(new NewAttentKey());
    }
}

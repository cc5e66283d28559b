/*
 * Carries the upgrade answer: an error code at tag 0 and a list of WebAppUpgradeItem entries at
 * tag 1. readFrom reads the code with the flag true and the list with false.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.c;
import com.qq.taf.jce.e;

import java.util.ArrayList;

public final class WebAppUpgradeResponse extends JceStruct {
    static ArrayList<WebAppUpgradeItem> cache_h5Item = new ArrayList<>();
    public int errCode;
    public ArrayList<WebAppUpgradeItem> h5Item = null;

    static {
        cache_h5Item.add(new WebAppUpgradeItem());
    }

    public WebAppUpgradeResponse() {
        this.errCode = 0;
    }

    public WebAppUpgradeResponse(int errCode, ArrayList<WebAppUpgradeItem> h5Item) {
        this.errCode = 0;
        this.errCode = errCode;
        this.h5Item = h5Item;
    }

    @Override
    public void writeTo(e jceOutputStream) {
        jceOutputStream.a(this.errCode, 0);
        ArrayList<WebAppUpgradeItem> h5Item = this.h5Item;
        // A null list is left out of the stream, which matches the false flag readFrom uses for
        // tag 1.
        if (h5Item != null) {
            jceOutputStream.a(h5Item, 1);
        }
    }

    @Override
    public void readFrom(c jceInputStream) {
        this.errCode = jceInputStream.a(this.errCode, 0, true);
        // cache_h5Item, given one default item in the static block, serves as the element template
        // for decoding the list.
        this.h5Item = (ArrayList) jceInputStream.a((Object) cache_h5Item, 1, false);
    }
}

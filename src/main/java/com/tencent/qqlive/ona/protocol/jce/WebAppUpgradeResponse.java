/*
 * Holds the upgrade answer: a required int errCode on tag 0 and an optional list of
 * WebAppUpgradeItem entries on tag 1, which writeTo leaves out when it is null. cache_h5Item,
 * seeded with one empty item in the static block, gives readFrom the element type for that list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WebAppUpgradeResponse extends JceStruct {
    static ArrayList<WebAppUpgradeItem> cache_h5Item = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<WebAppUpgradeItem> h5Item = null;

    public WebAppUpgradeResponse() {
    }

    public WebAppUpgradeResponse(int errCode, ArrayList<WebAppUpgradeItem> h5Item) {
        this.errCode = errCode;
        this.h5Item = h5Item;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.errCode = _os.read(this.errCode, 0, true);
        this.h5Item = (ArrayList) _os.read(cache_h5Item, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.h5Item != null) {
            _os.write(this.h5Item, 1);
        }
    }

    static {
        WebAppUpgradeItem item = new WebAppUpgradeItem();
        cache_h5Item.add(item);
    }
}

/*
 * Carries four integer prices for a cover: ordinary and VIP, each in a plain and an IAP variant.
 * writeTo encodes them under tags 0 to 3, and readFrom reads those tags back. All four tags are
 * optional on read, so a missing price keeps the field's current value, which is 0 on a freshly
 * built instance.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoverPrice extends JceStruct {

    public int ordinaryPrice;
    public int vipPrice;
    public int ordinaryIapPrice;
    public int vipIapPrice;

    public CoverPrice() {
        ordinaryPrice = 0;
        vipPrice = 0;
        ordinaryIapPrice = 0;
        vipIapPrice = 0;
    }

    public CoverPrice(int ordinaryPrice, int vipPrice, int ordinaryIapPrice, int vipIapPrice) {
        this.ordinaryPrice = ordinaryPrice;
        this.vipPrice = vipPrice;
        this.ordinaryIapPrice = ordinaryIapPrice;
        this.vipIapPrice = vipIapPrice;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(ordinaryPrice, 0);
        _os.write(vipPrice, 1);
        _os.write(ordinaryIapPrice, 2);
        _os.write(vipIapPrice, 3);
    }

    public void readFrom(JceInputStream _is) {
        ordinaryPrice = _is.read(ordinaryPrice, 0, false);
        vipPrice = _is.read(vipPrice, 1, false);
        ordinaryIapPrice = _is.read(ordinaryIapPrice, 2, false);
        vipIapPrice = _is.read(vipIapPrice, 3, false);
    }

}

/*
 * Encodes a product id and a count as a two-field JCE struct whose tags 0 and 1 are both required
 * on read. The constructor takes the id first, matching tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProductItem extends JceStruct {
    public int iProductNum = 0;
    public String strProductId = "";

    public ProductItem() {
    }

    public ProductItem(String strProductId, int iProductNum) {
        this.strProductId = strProductId;
        this.iProductNum = iProductNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Written without a null check, since readFrom requires tag 0.
        _os.write(this.strProductId, 0);
        _os.write(this.iProductNum, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.strProductId = _is.readString(0, true);
        this.iProductNum = _is.read(this.iProductNum, 1, true);
    }
}

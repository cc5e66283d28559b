/*
 * Holds paging values: pageNum at JCE tag 0 and pageSize at tag 1. Both ints are always written.
 * On read both tags are optional, so an absent tag leaves the field at the value passed in,
 * initially zero.
 */
package com.tencent.qqlivekid.protocol.jce.QiaohuGo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct GetPurchaseRoundProductRequest; its fields are those its callers use, tagged in declaration order.
 */
public final class GetPurchaseRoundProductRequest extends JceStruct {
    public int pageNum = 0;
    public int pageSize = 0;

    public GetPurchaseRoundProductRequest() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.pageNum, 0);
        _os.write(this.pageSize, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.pageNum = _is.read(this.pageNum, 0, false);
        this.pageSize = _is.read(this.pageSize, 1, false);
    }
}

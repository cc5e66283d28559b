/*
 * Holds a coin list request with a single required int, showType, at tag 0, and converts it to and
 * from JCE tagged binary.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoinListRequest extends JceStruct {
    public int showType;

    public CoinListRequest() {
        this.showType = 0;
    }

    public CoinListRequest(int showType) {
        this.showType = 0;
        this.showType = showType;
    }

    public void writeTo(JceOutputStream ajce) {
        ajce.write(this.showType, 0);
    }

    /**
     * showType is read as required, so tag 0 must appear in the input.
     */
    public void readFrom(JceInputStream jce) {
        this.showType = jce.read(this.showType, 0, true);
    }
}

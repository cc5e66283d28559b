/*
 * Result of a gift request, encoded as JCE tags 0 to 3: a required errCode, an optional
 * LiveGiftItem, a rank and a product type. writeTo omits the gift item when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ApplyGiftResponse extends JceStruct {
    /**
     * Shared template telling the decoder that tag 1 is a LiveGiftItem; it is built once in the
     * static block.
     */
    static LiveGiftItem cache_giftItem;

    public ApplyGiftResponse() {
        this.errCode = 0;
        this.giftItem = null;
        this.rank = 0L;
        this.productType = 0;
    }

    public ApplyGiftResponse(int errCode, LiveGiftItem giftItem, long rank, int productType) {
        this.errCode = errCode;
        this.giftItem = giftItem;
        this.rank = rank;
        this.productType = productType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.giftItem != null) {
            _os.write(this.giftItem, 1);
        }
        _os.write(this.rank, 2);
        _os.write(this.productType, 3);
    }

    static {
        cache_giftItem = new LiveGiftItem();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // errCode must be present. The gift item, rank and product type may be absent, and rank
        // and productType then keep their current values.
        this.errCode = _is.read(this.errCode, 0, true);
        this.giftItem = (LiveGiftItem) _is.read(cache_giftItem, 1, false);
        this.rank = _is.read(this.rank, 2, false);
        this.productType = _is.read(this.productType, 3, false);
    }

    public int errCode;
    public LiveGiftItem giftItem;
    public long rank;
    public int productType;
}

/*
 * Response carrying an error code, an integer pre-cache flag and a tip string at tags 0 to 2. Only
 * the error code is required when decoding, and a null preTips is left out of the encoded output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckHasPreCacheItemResponse extends JceStruct {
    public int errCode;
    /**
     * An int, not a boolean, on the wire; readFrom keeps the current value, 0 on a new object,
     * when tag 1 is missing.
     */
    public int hasPreCacheItem;
    public String preTips;

    public CheckHasPreCacheItemResponse() {
        this.errCode = 0;
        this.hasPreCacheItem = 0;
        this.preTips = "";
    }

    public CheckHasPreCacheItemResponse(int errCode, int hasPreCacheItem, String preTips) {
        this.errCode = 0;
        this.hasPreCacheItem = 0;
        this.preTips = "";
        this.errCode = errCode;
        this.hasPreCacheItem = hasPreCacheItem;
        this.preTips = preTips;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.hasPreCacheItem, 1);
        if (this.preTips != null) {
            jceOutputStream.write(this.preTips, 2);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.hasPreCacheItem = jceInputStream.read(this.hasPreCacheItem, 1, false);
        this.preTips = jceInputStream.readString(2, false);
    }
}

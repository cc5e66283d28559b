/*
 * Holds two ints and a raw byte array at tags 0 to 2 and converts them to and from JCE tagged
 * binary; the bytes are carried as they are, with no decoding in this class.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdTempletItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdTempletItem extends JceStruct {
    /**
     * One-byte array used only as the read template, which selects the byte-array overload for tag
     * 2.
     */
    static byte[] cache_data;
    public int index = 0;
    public int viewType = 0;
    public byte[] data = null;

    public AdTempletItem() {
    }

    static {
        cache_data = new byte[1];
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.index, 0);
        _os.write(this.viewType, 1);
        // A null data array skips tag 2, while an empty array is still written.
        if (this.data != null) {
            _os.write(this.data, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.index = _is.read(this.index, 0, false);
        this.viewType = _is.read(this.viewType, 1, false);
        this.data = _is.read(cache_data, 2, false);
    }
}

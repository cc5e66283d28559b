/*
 * Carries an item type code and a byte payload in JCE form: tag 0 holds the required type and tag
 * 1 the optional payload.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdONATempletItem extends JceStruct {
    static int s_itemType;
    static byte[] s_data;
    public int itemType;
    public byte[] data;

    static {
        // The one-byte array serves as the template telling readFrom to read tag 1 as a byte
        // array.
        s_data = new byte[1];
        s_data[0] = (byte)0;
    }

    public AdONATempletItem() {
        this.itemType = 0;
        this.data = null;
    }

    public void readFrom(JceInputStream input) {
        this.itemType = input.read(this.itemType, 0, true);
        this.data = input.read(s_data, 1, false);
    }

    public void writeTo(JceOutputStream output) {
        output.write(this.itemType, 0);
        // With the default null payload, only tag 0 is written.
        if(this.data != null) {
            output.write(this.data, 1);
        }
    }

    public AdONATempletItem(int itemType, byte[] data) {
        this.itemType = 0;
        this.data = null;
        this.itemType = itemType;
        this.data = data;
    }
}

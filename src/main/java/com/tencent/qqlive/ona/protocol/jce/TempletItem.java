/*
 * Wraps one template item as an integer type at JCE tag 0, an opaque byte array at tag 1 and a
 * DebugInfo struct at tag 2, of which only the type is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.tencent.qqlivekid.protocol.jce.DebugInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TempletItem extends JceStruct {
    /**
     * One-byte prototype that tells the reader to decode tag 1 as a byte array.
     */
    static byte[] cache_data = new byte[]{(byte) 0};
    static DebugInfo cache_debugInfo;
    static int cache_itemType = 0;
    public byte[] data = null;
    public DebugInfo debugInfo = null;
    public int itemType = 0;

    public TempletItem() {
    }

    public TempletItem(int itemType, byte[] data, DebugInfo debugInfo) {
        this.itemType = itemType;
        this.data = data;
        this.debugInfo = debugInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemType, 0);
        if (this.data != null) {
            jceOutputStream.write(this.data, 1);
        }
        if (this.debugInfo != null) {
            jceOutputStream.write(this.debugInfo, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.itemType = jceInputStream.read(this.itemType, 0, true);
        this.data = jceInputStream.read(cache_data, 1, false);
        this.debugInfo = (DebugInfo) jceInputStream.read(cache_debugInfo, 2, false);
    }

    static {
        // This trailing static block runs during class initialization, so cache_debugInfo is set
        // before any readFrom can use it as the prototype for tag 2.
        cache_data[0] = (byte) 0;
        cache_debugInfo = new DebugInfo();
    }
}

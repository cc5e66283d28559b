/*
 * Response holding an errCode, a list of IOSSearchIndexItem entries, an updateFlag and a
 * serverTime as JCE tags 0 to 3. Only errCode is required when reading; writeTo skips a null data
 * list but writes the three primitives every time. The list is decoded through a static
 * one-element template list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class IOSSearchIndexResponse extends JceStruct {
    static ArrayList<IOSSearchIndexItem> cache_data = new ArrayList<>();
    public ArrayList<IOSSearchIndexItem> data = null;
    public int errCode = 0;
    public long serverTime = 0;
    /**
     * Defaults to true, and readFrom uses the current value as fallback, so a response without tag
     * 2 decoded into a fresh instance reports true.
     */
    public boolean updateFlag = true;

    public IOSSearchIndexResponse() {
    }

    public IOSSearchIndexResponse(int errCode, ArrayList<IOSSearchIndexItem> data, boolean updateFlag, long serverTime) {
        this.errCode = errCode;
        this.data = data;
        this.updateFlag = updateFlag;
        this.serverTime = serverTime;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.data != null) {
            jceOutputStream.write(this.data, 1);
        }
        jceOutputStream.write(this.updateFlag, 2);
        jceOutputStream.write(this.serverTime, 3);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.data = (ArrayList) jceInputStream.read(cache_data, 1, false);
        this.updateFlag = jceInputStream.read(this.updateFlag, 2, false);
        this.serverTime = jceInputStream.read(this.serverTime, 3, false);
    }

    static {
        // Executed once at class load, so the template list is non-empty before the first
        // readFrom.
        cache_data.add(new IOSSearchIndexItem());
    }
}

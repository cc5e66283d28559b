/*
 * Request applying an operation to a list of feed ids, with feedIdList at tag 0, feedType at tag 1
 * and operationType at tag 2. All three are optional when read, and a null list is not written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FavoritesOperationRequest extends JceStruct {
    /**
     * Template list holding a single String element. It is passed to readFrom so tag 0 decodes as
     * a list of strings.
     */
    static ArrayList<String> cache_feedIdList;
    public byte operationType;
    public ArrayList<String> feedIdList = null;
    public byte feedType = 0;

    static {
        cache_feedIdList = new ArrayList<>();
        cache_feedIdList.add("");
    }

    public FavoritesOperationRequest() {
        this.operationType = (byte) 0;
    }

    public FavoritesOperationRequest(ArrayList<String> feedIdList, byte feedType, byte operationType) {
        this.operationType = (byte) 0;
        this.feedIdList = feedIdList;
        this.feedType = feedType;
        this.operationType = operationType;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.feedIdList != null) {
            jceOutputStream.write(this.feedIdList, 0);
        }
        jceOutputStream.write(this.feedType, 1);
        jceOutputStream.write(this.operationType, 2);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.feedIdList = (ArrayList) jceInputStream.read(cache_feedIdList, 0, false);
        // When either byte tag is absent, it falls back to its current value, which is 0 for a new
        // instance.
        this.feedType = jceInputStream.read(this.feedType, 1, false);
        this.operationType = jceInputStream.read(this.operationType, 2, false);
    }
}

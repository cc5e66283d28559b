/*
 * Records where and when an item was inserted, as a JCE struct: the id and position are required
 * at tags 0 and 1, and the insert time at tag 2 is optional on reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelInsertInfo extends JceStruct {
    public long insertTime = 0;
    public int position = 0;
    public String id = "";

    public ChannelInsertInfo() {
    }

    /**
     * Parameters follow tag order (id, position, time), which differs from the order the fields
     * are declared in.
     */
    public ChannelInsertInfo(String id, int position, long insertTime) {
        this.id = id;
        this.position = position;
        this.insertTime = insertTime;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        _os.write(this.position, 1);
        _os.write(this.insertTime, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, true);
        this.position = _is.read(this.position, 1, true);
        // insertTime is always written but read as optional, so input without tag 2 decodes with
        // insertTime left at 0.
        this.insertTime = _is.read(this.insertTime, 2, false);
    }
}

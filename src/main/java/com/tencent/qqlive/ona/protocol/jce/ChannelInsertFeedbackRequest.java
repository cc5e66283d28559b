/*
 * Sends feedback about an inserted channel item as a JCE struct: the insert info at tag 0 is
 * required, and an int type at tag 1 is optional on reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelInsertFeedbackRequest extends JceStruct {
    /**
     * Prototype that lets readFrom decode tag 0 into a ChannelInsertInfo.
     */
    static ChannelInsertInfo cache_info = new ChannelInsertInfo();
    public ChannelInsertInfo info = null;
    public int type = 0;

    public ChannelInsertFeedbackRequest() {
    }

    public ChannelInsertFeedbackRequest(ChannelInsertInfo info, int type) {
        this.info = info;
        this.type = type;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.info, 0);
        _os.write(this.type, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.info = (ChannelInsertInfo) _is.read(cache_info, 0, true);
        // A missing tag 1 keeps the current value, so a freshly built request reads back with type
        // 0.
        this.type = _is.read(this.type, 1, false);
    }
}

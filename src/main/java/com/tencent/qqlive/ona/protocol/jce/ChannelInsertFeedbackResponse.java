/*
 * Carries a single required error code at tag 0, written unconditionally and read back with a
 * failure if absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelInsertFeedbackResponse extends JceStruct {
    public int errCode = 0;

    public ChannelInsertFeedbackResponse() {
    }

    public ChannelInsertFeedbackResponse(int errCode) {
        this.errCode = errCode;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
    }
}

/*
 * Response with an error code, a status bit mask and an optional nested Action at tags 0 to 2; the
 * two ints are required on decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckPublishStatusResponse extends JceStruct {
    /**
     * Shared across instances and passed to the reader as the type template for tag 2; readFrom
     * casts the result back to Action.
     */
    static Action cache_action = new Action();
    public Action action;
    public int errCode;
    public int statusMask;

    public CheckPublishStatusResponse() {
        this.errCode = 0;
        this.statusMask = 0;
        this.action = null;
    }

    public CheckPublishStatusResponse(int errCode, int statusMask, Action action) {
        this.errCode = 0;
        this.statusMask = 0;
        this.action = null;
        this.errCode = errCode;
        this.statusMask = statusMask;
        this.action = action;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.statusMask, 1);
        // A null action leaves tag 2 out of the output.
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.statusMask = jceInputStream.read(this.statusMask, 1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
    }
}

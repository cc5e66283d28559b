/*
 * Response with an error code, a remaining pick count, an icon URL string and an Action struct,
 * written by writeTo to JCE tags 0 to 3. readFrom requires only tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPickInfoResponse extends JceStruct {

    public int errCode = 0;

    public int leftPickCount = 0;

    public String pickIconUrl = "";

    /**
     * Shared prototype the decoder uses to build the Action read from tag 3.
     */
    static Action cache_action = new Action();

    public Action action = null;

    public GetPickInfoResponse() {
    }

    public GetPickInfoResponse(int errCode, int leftPickCount, String pickIconUrl, Action action) {
        this.errCode = errCode;
        this.leftPickCount = leftPickCount;
        this.pickIconUrl = pickIconUrl;
        this.action = action;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // The count is always written, while the string and the Action are skipped when null.
        jceOutputStream.write(this.leftPickCount, 1);
        if (this.pickIconUrl != null) {
            jceOutputStream.write(this.pickIconUrl, 2);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Passing the current value means a missing tag 1 keeps leftPickCount at its prior value,
        // which is 0 for a fresh instance.
        this.leftPickCount = jceInputStream.read(this.leftPickCount, 1, false);
        this.pickIconUrl = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
    }
}

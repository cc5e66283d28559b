/*
 * Request struct naming the user who follows, an optional target user and an int type. fromUserId
 * is tag 0 and required on read; toUserId (tag 1) is left out of the output when null, while type
 * (tag 2) is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowRequest extends JceStruct
{
    public String fromUserId;
    public String toUserId;
    public int type;

    public FollowRequest()
    {
        this.fromUserId = "";
        this.toUserId = "";
        this.type = 0;
    }

    public FollowRequest(final String fromUserId, final String toUserId, final int type) {
        this.fromUserId = "";
        this.toUserId = "";
        this.type = 0;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.type = type;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.fromUserId = jceInputStream.readString(0, true);
        this.toUserId = jceInputStream.readString(1, false);
        // If tag 2 is absent, the current value is kept, which is 0 for a fresh instance.
        this.type = jceInputStream.read(this.type, 2, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fromUserId, 0);
        if (this.toUserId != null) {
            jceOutputStream.write(this.toUserId, 1);
        }
        jceOutputStream.write(this.type, 2);
    }
}

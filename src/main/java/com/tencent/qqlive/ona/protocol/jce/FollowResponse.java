/*
 * Response struct with a required error code at tag 0 and two optional counts at tags 1 and 2; all
 * three are ints, so writeTo emits each of them without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowResponse extends JceStruct
{
    public int errCode;
    public int followedNum;
    public int maxFollowNum;

    public FollowResponse()
    {
        this.errCode = 0;
        this.followedNum = 0;
        this.maxFollowNum = 0;
    }

    public FollowResponse(final int errCode, final int followedNum, final int maxFollowNum) {
        this.errCode = 0;
        this.followedNum = 0;
        this.maxFollowNum = 0;
        this.errCode = errCode;
        this.followedNum = followedNum;
        this.maxFollowNum = maxFollowNum;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Missing counts keep their current values as the fallback, so a freshly made response
        // decodes them as 0 when tags 1 or 2 are absent.
        this.followedNum = jceInputStream.read(this.followedNum, 1, false);
        this.maxFollowNum = jceInputStream.read(this.maxFollowNum, 2, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.followedNum, 1);
        jceOutputStream.write(this.maxFollowNum, 2);
    }
}

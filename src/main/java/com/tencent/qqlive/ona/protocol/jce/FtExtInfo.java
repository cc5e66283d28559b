/*
 * Extra information as a JCE struct with seven fields under tags 0 to 6: three strings, three ints
 * and a BasicVideoInfo. writeTo always emits the ints at tags 1, 4 and 5 and skips each string or
 * the video info when it is null, matching readFrom, which treats every tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FtExtInfo extends JceStruct
{
    /**
     * Shared prototype built in the static block; the stream uses it to know that tag 6 holds a
     * BasicVideoInfo.
     */
    static BasicVideoInfo cache_ftVideoInfo;
    public int ftCreateTime;
    public int ftFlags;
    public int ftFloor;
    public String ftId;
    public String ftMsgid;
    public String ftTitle;
    public BasicVideoInfo ftVideoInfo;

    public FtExtInfo()
    {
        this.ftMsgid = "";
        this.ftFloor = 0;
        this.ftId = "";
        this.ftTitle = "";
        this.ftCreateTime = 0;
        this.ftFlags = 0;
        this.ftVideoInfo = null;
    }

    public FtExtInfo(final String ftMsgid, final int ftFloor, final String ftId, final String ftTitle, final int ftCreateTime, final int ftFlags, final BasicVideoInfo ftVideoInfo) {
        this.ftMsgid = "";
        this.ftFloor = 0;
        this.ftId = "";
        this.ftTitle = "";
        this.ftCreateTime = 0;
        this.ftFlags = 0;
        this.ftVideoInfo = null;
        this.ftMsgid = ftMsgid;
        this.ftFloor = ftFloor;
        this.ftId = ftId;
        this.ftTitle = ftTitle;
        this.ftCreateTime = ftCreateTime;
        this.ftFlags = ftFlags;
        this.ftVideoInfo = ftVideoInfo;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Reads follow ascending tag order; the int fields pass their current values as fallbacks,
        // so on a fresh instance a missing floor, time or flags tag leaves 0.
        this.ftMsgid = jceInputStream.readString(0, false);
        this.ftFloor = jceInputStream.read(this.ftFloor, 1, false);
        this.ftId = jceInputStream.readString(2, false);
        this.ftTitle = jceInputStream.readString(3, false);
        this.ftCreateTime = jceInputStream.read(this.ftCreateTime, 4, false);
        this.ftFlags = jceInputStream.read(this.ftFlags, 5, false);
        this.ftVideoInfo = (BasicVideoInfo)jceInputStream.read(FtExtInfo.cache_ftVideoInfo, 6, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.ftMsgid != null) {
            jceOutputStream.write(this.ftMsgid, 0);
        }
        // ftFloor is a primitive, so it is written even when it is 0.
        jceOutputStream.write(this.ftFloor, 1);
        if (this.ftId != null) {
            jceOutputStream.write(this.ftId, 2);
        }
        if (this.ftTitle != null) {
            jceOutputStream.write(this.ftTitle, 3);
        }
        jceOutputStream.write(this.ftCreateTime, 4);
        jceOutputStream.write(this.ftFlags, 5);
        if (this.ftVideoInfo != null) {
            jceOutputStream.write(this.ftVideoInfo, 6);
        }
    }

    static {
        FtExtInfo.cache_ftVideoInfo = new BasicVideoInfo();
    }
}

/*
 * Groups a required byte liveStatus with three optional sub-structs under tags 0 to 3: a
 * DokiLiveBeforeInfo, a DokiLivingInfo and a DokiLiveEndInfo. Reading fails if tag 0 is absent,
 * but any of the three sub-structs may be missing. writeTo always emits liveStatus and emits each
 * sub-struct only when it is non-null, so a sender may fill any subset of them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiLiveInfo extends JceStruct {
    /**
     * Static prototypes, one per sub-struct tag, shared by all instances and used in this class
     * only to tell the stream which type to decode.
     */
    static DokiLiveBeforeInfo cache_liveBeforeInfo = new DokiLiveBeforeInfo();
    static DokiLivingInfo cache_liveingInfo = new DokiLivingInfo();
    static DokiLiveEndInfo cache_liveEndInfo = new DokiLiveEndInfo();

    public byte liveStatus = 0;
    public DokiLiveInfo()
    {
        this.liveBeforeInfo = null;
        this.liveingInfo = null;
        this.liveEndInfo = null;
    }

    public DokiLiveInfo(byte liveStatus, DokiLiveBeforeInfo dokiLiveBeforeInfo, DokiLivingInfo dokiLivingInfo, DokiLiveEndInfo dokiLiveEndInfo)
    {
        this.liveStatus = liveStatus;
        this.liveBeforeInfo = dokiLiveBeforeInfo;
        this.liveingInfo = dokiLivingInfo;
        this.liveEndInfo = dokiLiveEndInfo;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.liveStatus =  jceInputStream.read(this.liveStatus, 0, true);
        this.liveBeforeInfo = (DokiLiveBeforeInfo) jceInputStream.read(cache_liveBeforeInfo, 1, false);
        this.liveingInfo = (DokiLivingInfo) jceInputStream.read(cache_liveingInfo, 2, false);
        this.liveEndInfo = (DokiLiveEndInfo) jceInputStream.read(cache_liveEndInfo, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.liveStatus, 0);
        if(null != this.liveBeforeInfo)
        {
            jceOutputStream.write(this.liveBeforeInfo, 1);
        }

        if(null != this.liveingInfo)
        {
            jceOutputStream.write(this.liveingInfo, 2);
        }

        if(null != this.liveEndInfo)
        {
            jceOutputStream.write(this.liveEndInfo, 3);
        }

    }

    public DokiLiveBeforeInfo liveBeforeInfo;
    public DokiLivingInfo liveingInfo;
    public DokiLiveEndInfo liveEndInfo;
}

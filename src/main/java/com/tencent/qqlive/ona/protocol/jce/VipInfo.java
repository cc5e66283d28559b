/*
 * Serializes a sixteen-field record of four strings, five longs and seven ints under tags 0 to 15,
 * and writeTo and readFrom walk the fields in declaration order. The primitives and strUserId are
 * always written, while the strings at tags 6, 9 and 15 are written only when non-null. On
 * reading, only tag 0 is required; each absent optional primitive keeps the value already in its
 * field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipInfo extends JceStruct
{
    public String strUserId = "";
    public long ldBeginTime = 0L;
    public long ldEndTime = 0L;
    public int iStatus = 0;
    public int iVipLevel = 0;
    public int iVipScore = 0;
    public String strServiceType = "";
    public int iOpenDay = 0;
    public int iType = 0;
    public String strAppid = "";
    public long ldVipid = 0L;
    public int iIsAnnual = 0;
    public long ldAnualBeginTime = 0L;
    public long ldAnualEndTime = 0L;
    public int iServiceId = 0;
    public String strLastgivedate = "";

    public VipInfo() {}

    public VipInfo(String strUserId, long ldBeginTime, long ldEndTime, int iStatus, int iVipLevel, int iVipScore, String strServiceType, int iOpenDay, int iType, String strAppid, long ldVipid, int iIsAnnual, long ldAnualBeginTime, long ldAnualEndTime, int iServiceId, String strLastgivedate)
    {
        this.strUserId = strUserId;
        this.ldBeginTime = ldBeginTime;
        this.ldEndTime = ldEndTime;
        this.iStatus = iStatus;
        this.iVipLevel = iVipLevel;
        this.iVipScore = iVipScore;
        this.strServiceType = strServiceType;
        this.iOpenDay = iOpenDay;
        this.iType = iType;
        this.strAppid = strAppid;
        this.ldVipid = ldVipid;
        this.iIsAnnual = iIsAnnual;
        this.ldAnualBeginTime = ldAnualBeginTime;
        this.ldAnualEndTime = ldAnualEndTime;
        this.iServiceId = iServiceId;
        this.strLastgivedate = strLastgivedate;
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        // strUserId is written with no null check and is read back as required, so it must be
        // non-null before writeTo is called; its empty-string default meets that.
        out.write(this.strUserId, 0);
        out.write(this.ldBeginTime, 1);
        out.write(this.ldEndTime, 2);
        out.write(this.iStatus, 3);
        out.write(this.iVipLevel, 4);
        out.write(this.iVipScore, 5);
        if (this.strServiceType != null)
            out.write(this.strServiceType, 6);
        out.write(this.iOpenDay, 7);
        out.write(this.iType, 8);
        if (this.strAppid != null)
            out.write(this.strAppid, 9);
        out.write(this.ldVipid, 10);
        out.write(this.iIsAnnual, 11);
        out.write(this.ldAnualBeginTime, 12);
        out.write(this.ldAnualEndTime, 13);
        out.write(this.iServiceId, 14);
        if (this.strLastgivedate != null)
            out.write(this.strLastgivedate, 15);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        // Each primitive read passes its current value as the fallback. For example, reading a
        // fresh object from a stream with no tag 7 leaves iOpenDay at 0, while a reused object
        // keeps whatever it held before.
        this.strUserId = in.readString(0, true);
        this.ldBeginTime = in.read(this.ldBeginTime, 1, false);
        this.ldEndTime = in.read(this.ldEndTime, 2, false);
        this.iStatus = in.read(this.iStatus, 3, false);
        this.iVipLevel = in.read(this.iVipLevel, 4, false);
        this.iVipScore = in.read(this.iVipScore, 5, false);
        this.strServiceType = in.readString(6, false);
        this.iOpenDay = in.read(this.iOpenDay, 7, false);
        this.iType = in.read(this.iType, 8, false);
        this.strAppid = in.readString(9, false);
        this.ldVipid = in.read(this.ldVipid, 10, false);
        this.iIsAnnual = in.read(this.iIsAnnual, 11, false);
        this.ldAnualBeginTime = in.read(this.ldAnualBeginTime, 12, false);
        this.ldAnualEndTime = in.read(this.ldAnualEndTime, 13, false);
        this.iServiceId = in.read(this.iServiceId, 14, false);
        this.strLastgivedate = in.readString(15, false);
    }
}

/*
 * Serializes a twenty-field record of ten strings, six ints, three longs and one boolean under
 * tags 0 to 19, with writeTo and readFrom using matching tags in declaration order. Strings other
 * than oid are written only when non-null, while oid and every primitive are always written.
 * readFrom requires only oid at tag 0; every other tag is optional, and each absent primitive
 * falls back to its current value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipOrderItem extends JceStruct
{
    public String oid = "";
    public int c_status = 0;
    public int valid_days = 0;
    public long beginTime = 0L;
    public long endTime = 0L;
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public String title = "";
    public String discount = "";
    public String singlePrice = "";
    public String vipPrice = "";
    public long endDate = 0L;
    public int productType = 0;
    public int playRight = 0;
    /**
     * drm starts as true, so reading a fresh object from a stream without tag 15 yields true, not
     * false.
     */
    public boolean drm = true;
    public String webUrl = "";
    public int checkupGrade = 0;
    public int payType = 0;
    public String pic = "";

    public VipOrderItem() {}

    public VipOrderItem(String oid, int c_status, int valid_days, long beginTime, long endTime, String lid, String cid, String vid, String title, String discount, String singlePrice, String vipPrice, long endDate, int productType, int playRight, boolean drm, String webUrl, int checkupGrade, int payType, String pic)
    {
        this.oid = oid;
        this.c_status = c_status;
        this.valid_days = valid_days;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.title = title;
        this.discount = discount;
        this.singlePrice = singlePrice;
        this.vipPrice = vipPrice;
        this.endDate = endDate;
        this.productType = productType;
        this.playRight = playRight;
        this.drm = drm;
        this.webUrl = webUrl;
        this.checkupGrade = checkupGrade;
        this.payType = payType;
        this.pic = pic;
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        // oid is written without a null check and is read back as required, so it must be non-null
        // before writeTo is called.
        out.write(this.oid, 0);
        out.write(this.c_status, 1);
        out.write(this.valid_days, 2);
        out.write(this.beginTime, 3);
        out.write(this.endTime, 4);
        if (this.lid != null)
            out.write(this.lid, 5);
        if (this.cid != null)
            out.write(this.cid, 6);
        if (this.vid != null)
            out.write(this.vid, 7);
        if (this.title != null)
            out.write(this.title, 8);
        if (this.discount != null)
            out.write(this.discount, 9);
        if (this.singlePrice != null)
            out.write(this.singlePrice, 10);
        if (this.vipPrice != null)
            out.write(this.vipPrice, 11);
        // endDate at tag 12 is a separate long from endTime at tag 4, and writeTo sends both on
        // every call.
        out.write(this.endDate, 12);
        out.write(this.productType, 13);
        out.write(this.playRight, 14);
        // The boolean goes out under tag 15 on every write, so a written item always carries drm
        // explicitly and the reader never falls back to the default.
        out.write(this.drm, 15);
        if (this.webUrl != null)
            out.write(this.webUrl, 16);
        out.write(this.checkupGrade, 17);
        out.write(this.payType, 18);
        if (this.pic != null)
            out.write(this.pic, 19);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        // Tag 0 is the only required read. When a later tag is missing, its primitive keeps its
        // current value; for example, a reused item keeps its old payType if tag 18 is absent.
        this.oid = in.readString(0, true);
        this.c_status = in.read(this.c_status, 1, false);
        this.valid_days = in.read(this.valid_days, 2, false);
        this.beginTime = in.read(this.beginTime, 3, false);
        this.endTime = in.read(this.endTime, 4, false);
        this.lid = in.readString(5, false);
        this.cid = in.readString(6, false);
        this.vid = in.readString(7, false);
        this.title = in.readString(8, false);
        this.discount = in.readString(9, false);
        this.singlePrice = in.readString(10, false);
        this.vipPrice = in.readString(11, false);
        this.endDate = in.read(this.endDate, 12, false);
        this.productType = in.read(this.productType, 13, false);
        this.playRight = in.read(this.playRight, 14, false);
        this.drm = in.read(this.drm, 15, false);
        this.webUrl = in.readString(16, false);
        this.checkupGrade = in.read(this.checkupGrade, 17, false);
        this.payType = in.read(this.payType, 18, false);
        this.pic = in.readString(19, false);
    }
}

/*
 * Holds one VIP order record and converts it to and from the JCE tagged binary format. Twenty
 * public fields are each bound to a fixed tag from 0 to 19, in declaration order. writeTo and
 * readFrom must use the same tag for each field, so a reordered or renumbered tag breaks decoding
 * of data written by the other side. display and displaySimple turn the same fields into text for
 * logging. The getters and setters read and write the public fields directly with no checks.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * vip订单信息
 */
public final class VipOrderItem extends JceStruct implements Cloneable{
    /**
     * Tag 0, the only field that readFrom marks as required, so a stream without it is not a valid
     * record for this type.
     */
    public java.lang.String oid = "";
    public int c_status = 0;
    public int valid_days = 0;
    public long beginTime = 0;
    public long endTime = 0;
    public java.lang.String lid = "";
    public java.lang.String cid = "";
    public java.lang.String vid = "";
    public java.lang.String title = "";
    public java.lang.String discount = "";
    public java.lang.String singlePrice = "";
    public java.lang.String vipPrice = "";
    public long endDate = 0;
    public int productType = 0;
    public int playRight = 0;
    /**
     * Defaults to true while every other numeric and boolean field starts at zero, so a stream
     * without tag 15 leaves drm true when read into a new instance.
     */
    public boolean drm = true;
    public java.lang.String webUrl = "";
    public int checkupGrade = 0;
    public int payType = 0;
    public java.lang.String pic = "";

    /**
     * Leaves every field at its declared default, which is the state readFrom starts from when the
     * stream omits optional tags.
     */
    public VipOrderItem() {
    }

    /**
     * Stores each argument as given with no copying or validation, so null strings are possible
     * here; writeTo skips those, except oid.
     */
    public VipOrderItem(
            java.lang.String oid,
            int c_status,
            int valid_days,
            long beginTime,
            long endTime,
            java.lang.String lid,
            java.lang.String cid,
            java.lang.String vid,
            java.lang.String title,
            java.lang.String discount,
            java.lang.String singlePrice,
            java.lang.String vipPrice,
            long endDate,
            int productType,
            int playRight,
            boolean drm,
            java.lang.String webUrl,
            int checkupGrade,
            int payType,
            java.lang.String pic
    ) {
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

    /**
     * Relies on Object.clone, so the copy shares the same String instances, which is harmless
     * because strings are immutable.
     */
    public Object clone() {
        try {
            return (VipOrderItem) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return null;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Short type name used by the JCE framework to identify the struct; fullClassName below gives
     * the package-qualified form.
     */
    public String className() {
        return "jce.VipOrderItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VipOrderItem";
    }

    /**
     * Two records are equal only when all twenty fields match pairwise through JceUtil.equals, so
     * changing any field, including display-only ones such as pic, makes them differ.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        VipOrderItem t = (VipOrderItem) o;
        return (JceUtil.equals(this.oid, t.oid))
                && (JceUtil.equals(this.c_status, t.c_status))
                && (JceUtil.equals(this.valid_days, t.valid_days))
                && (JceUtil.equals(this.beginTime, t.beginTime))
                && (JceUtil.equals(this.endTime, t.endTime))
                && (JceUtil.equals(this.lid, t.lid))
                && (JceUtil.equals(this.cid, t.cid))
                && (JceUtil.equals(this.vid, t.vid))
                && (JceUtil.equals(this.title, t.title))
                && (JceUtil.equals(this.discount, t.discount))
                && (JceUtil.equals(this.singlePrice, t.singlePrice))
                && (JceUtil.equals(this.vipPrice, t.vipPrice))
                && (JceUtil.equals(this.endDate, t.endDate))
                && (JceUtil.equals(this.productType, t.productType))
                && (JceUtil.equals(this.playRight, t.playRight))
                && (JceUtil.equals(this.drm, t.drm))
                && (JceUtil.equals(this.webUrl, t.webUrl))
                && (JceUtil.equals(this.checkupGrade, t.checkupGrade))
                && (JceUtil.equals(this.payType, t.payType))
                && (JceUtil.equals(this.pic, t.pic));
    }

    /**
     * Appends one labelled entry per field to sb, indented by level, in the same order as the
     * tags.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.oid, "oid");
        _ds.display(this.c_status, "c_status");
        _ds.display(this.valid_days, "valid_days");
        _ds.display(this.beginTime, "beginTime");
        _ds.display(this.endTime, "endTime");
        _ds.display(this.lid, "lid");
        _ds.display(this.cid, "cid");
        _ds.display(this.vid, "vid");
        _ds.display(this.title, "title");
        _ds.display(this.discount, "discount");
        _ds.display(this.singlePrice, "singlePrice");
        _ds.display(this.vipPrice, "vipPrice");
        _ds.display(this.endDate, "endDate");
        _ds.display(this.productType, "productType");
        _ds.display(this.playRight, "playRight");
        _ds.display(this.drm, "drm");
        _ds.display(this.webUrl, "webUrl");
        _ds.display(this.checkupGrade, "checkupGrade");
        _ds.display(this.payType, "payType");
        _ds.display(this.pic, "pic");
    }

    /**
     * Compact single-line form without field names; the boolean argument requests a separator
     * after the value.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.oid, true);
        _ds.displaySimple(this.c_status, true);
        _ds.displaySimple(this.valid_days, true);
        _ds.displaySimple(this.beginTime, true);
        _ds.displaySimple(this.endTime, true);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.discount, true);
        _ds.displaySimple(this.singlePrice, true);
        _ds.displaySimple(this.vipPrice, true);
        _ds.displaySimple(this.endDate, true);
        _ds.displaySimple(this.productType, true);
        _ds.displaySimple(this.playRight, true);
        _ds.displaySimple(this.drm, true);
        _ds.displaySimple(this.webUrl, true);
        _ds.displaySimple(this.checkupGrade, true);
        _ds.displaySimple(this.payType, true);
        // pic is the last field, so it is the only one passed false and no separator trails the
        // output.
        _ds.displaySimple(this.pic, false);
    }

    /**
     * Serializes fields in ascending tag order. Primitive fields and oid are always written, while
     * most string fields are written only when non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.oid, 0);
        _os.write(this.c_status, 1);
        _os.write(this.valid_days, 2);
        _os.write(this.beginTime, 3);
        _os.write(this.endTime, 4);
        // A null string from tag 5 onward is left out of the stream entirely instead of being
        // written as empty. The reader then treats that tag as missing.
        if (null != this.lid) {
            _os.write(this.lid, 5);
        }
        if (null != this.cid) {
            _os.write(this.cid, 6);
        }
        if (null != this.vid) {
            _os.write(this.vid, 7);
        }
        if (null != this.title) {
            _os.write(this.title, 8);
        }
        if (null != this.discount) {
            _os.write(this.discount, 9);
        }
        if (null != this.singlePrice) {
            _os.write(this.singlePrice, 10);
        }
        if (null != this.vipPrice) {
            _os.write(this.vipPrice, 11);
        }
        // Tags 12 to 15 are primitives and always present, so no null check is needed before them.
        _os.write(this.endDate, 12);
        _os.write(this.productType, 13);
        _os.write(this.playRight, 14);
        _os.write(this.drm, 15);
        if (null != this.webUrl) {
            _os.write(this.webUrl, 16);
        }
        _os.write(this.checkupGrade, 17);
        _os.write(this.payType, 18);
        if (null != this.pic) {
            _os.write(this.pic, 19);
        }
    }

    /**
     * Fills this instance from a stream, matching each field to the tag number used by writeTo.
     */
    public void readFrom(JceInputStream _is) {
        // Read with the required flag set, unlike every other tag in this struct.
        this.oid = _is.readString(0, true);
        // The current field value is passed as the default, so a missing tag keeps what the field
        // already held. For example, on a fresh object without tag 1, c_status stays 0.
        this.c_status = _is.read(this.c_status, 1, false);
        this.valid_days = _is.read(this.valid_days, 2, false);
        this.beginTime = _is.read(this.beginTime, 3, false);
        this.endTime = _is.read(this.endTime, 4, false);
        // String tags are optional; for these, the value returned for a missing tag replaces the
        // field rather than keeping its prior value.
        this.lid = _is.readString(5, false);
        this.cid = _is.readString(6, false);
        this.vid = _is.readString(7, false);
        this.title = _is.readString(8, false);
        this.discount = _is.readString(9, false);
        this.singlePrice = _is.readString(10, false);
        this.vipPrice = _is.readString(11, false);
        this.endDate = _is.read(this.endDate, 12, false);
        this.productType = _is.read(this.productType, 13, false);
        this.playRight = _is.read(this.playRight, 14, false);
        // drm also uses its current value as the fallback, so a fresh object missing tag 15 keeps
        // true.
        this.drm = _is.read(this.drm, 15, false);
        this.webUrl = _is.readString(16, false);
        this.checkupGrade = _is.read(this.checkupGrade, 17, false);
        this.payType = _is.read(this.payType, 18, false);
        this.pic = _is.readString(19, false);
    }

    /**
     * The accessors below mirror the public fields one for one and add no validation, so values
     * set through them are serialized exactly as stored.
     */
    public java.lang.String getOid() {
        return oid;
    }

    public void setOid(java.lang.String value) {
        this.oid = value;
    }

    public int getC_status() {
        return c_status;
    }

    public void setC_status(int value) {
        this.c_status = value;
    }

    public int getValid_days() {
        return valid_days;
    }

    public void setValid_days(int value) {
        this.valid_days = value;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long value) {
        this.beginTime = value;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long value) {
        this.endTime = value;
    }

    public java.lang.String getLid() {
        return lid;
    }

    public void setLid(java.lang.String value) {
        this.lid = value;
    }

    public java.lang.String getCid() {
        return cid;
    }

    public void setCid(java.lang.String value) {
        this.cid = value;
    }

    public java.lang.String getVid() {
        return vid;
    }

    public void setVid(java.lang.String value) {
        this.vid = value;
    }

    public java.lang.String getTitle() {
        return title;
    }

    public void setTitle(java.lang.String value) {
        this.title = value;
    }

    public java.lang.String getDiscount() {
        return discount;
    }

    public void setDiscount(java.lang.String value) {
        this.discount = value;
    }

    public java.lang.String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(java.lang.String value) {
        this.singlePrice = value;
    }

    public java.lang.String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(java.lang.String value) {
        this.vipPrice = value;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long value) {
        this.endDate = value;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int value) {
        this.productType = value;
    }

    public int getPlayRight() {
        return playRight;
    }

    public void setPlayRight(int value) {
        this.playRight = value;
    }

    public boolean getDrm() {
        return drm;
    }

    public void setDrm(boolean value) {
        this.drm = value;
    }

    public java.lang.String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(java.lang.String value) {
        this.webUrl = value;
    }

    public int getCheckupGrade() {
        return checkupGrade;
    }

    public void setCheckupGrade(int value) {
        this.checkupGrade = value;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int value) {
        this.payType = value;
    }

    public java.lang.String getPic() {
        return pic;
    }

    public void setPic(java.lang.String value) {
        this.pic = value;
    }

}

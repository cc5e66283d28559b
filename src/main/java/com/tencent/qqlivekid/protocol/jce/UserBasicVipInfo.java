/*
 * Holds a user's VIP flags, level and icon string as a JCE struct that can be written to and read
 * from the JCE binary stream, printed as text and compared field by field. writeTo and readFrom
 * walk the same four tags, 0 to 3, in the same order, so a value written by one instance is read
 * back into the same fields by another. display and displaySimple print the fields in that same
 * order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserBasicVipInfo extends JceStruct implements Cloneable {
    /**
     * Both flags start as true, and readFrom passes the current value as the default for tags 0
     * and 1, so a stream that omits them leaves these true rather than false.
     */
    public boolean isVip = true;
    public boolean isAnnualVip = true;
    public int level = 0;
    public String vipIcon = "";

    public UserBasicVipInfo() {
    }

    public UserBasicVipInfo(boolean isVip, boolean isAnnualVip, int level, String vipIcon) {
        this.isVip = isVip;
        this.isAnnualVip = isAnnualVip;
        this.level = level;
        this.vipIcon = vipIcon;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignore) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Fields are printed with their names in tag order, matching the wire layout.
        _ds.display(this.isVip, "isVip");
        _ds.display(this.isAnnualVip, "isAnnualVip");
        _ds.display(this.level, "level");
        _ds.display(this.vipIcon, "vipIcon");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field except the last, so only the final field is printed
        // without a trailing separator.
        _ds.displaySimple(this.isVip, true);
        _ds.displaySimple(this.isAnnualVip, true);
        _ds.displaySimple(this.level, true);
        _ds.displaySimple(this.vipIcon, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UserBasicVipInfo t = (UserBasicVipInfo) o;
        // All four fields must match through JceUtil.equals; they are checked in tag order and the
        // check stops at the first mismatch.
        return (JceUtil.equals(this.isVip, t.isVip))
                && (JceUtil.equals(this.isAnnualVip, t.isAnnualVip))
                && (JceUtil.equals(this.level, t.level))
                && (JceUtil.equals(this.vipIcon, t.vipIcon));
    }

    public String className() {
        return "jce.UserBasicVipInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.UserBasicVipInfo";
    }

    public boolean getIsAnnualVip() {
        return this.isAnnualVip;
    }

    public boolean getIsVip() {
        return this.isVip;
    }

    public int getLevel() {
        return this.level;
    }

    public String getVipIcon() {
        return this.vipIcon;
    }

    @Override
    public int hashCode() {
        int _ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return _ret;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every tag is read with required set to false, so a stream without these tags does not
        // fail; the primitives fall back to the values they already hold.
        this.isVip = _is.read(this.isVip, 0, false);
        this.isAnnualVip = _is.read(this.isAnnualVip, 1, false);
        this.level = _is.read(this.level, 2, false);
        this.vipIcon = _is.readString(3, false);
    }

    public void setIsAnnualVip(boolean isAnnualVip) {
        this.isAnnualVip = isAnnualVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The two flags and the level are always written, and only the icon string is skipped when
        // null, so a null icon arrives as an absent tag 3.
        _os.write(this.isVip, 0);
        _os.write(this.isAnnualVip, 1);
        _os.write(this.level, 2);
        if (this.vipIcon != null) {
            _os.write(this.vipIcon, 3);
        }
    }
}

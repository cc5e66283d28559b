/*
 * Holds a visitor's VIP flag and its begin and end times as a JCE struct, and moves them to and
 * from the binary JCE stream through readFrom and writeTo under tags 0, 1 and 2. display and
 * displaySimple render the same three fields as text, and equals compares them with JceUtil. Both
 * stream methods must keep the same tag-to-field mapping, because the other side matches fields by
 * tag, not by declaration order or name.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 访客用户信息
 */
public final class VisitorUserInfo extends JceStruct implements Cloneable {

    // 用户是否VIP
    public boolean isVip = true;

    // VIP开始时间
    public long beginTime = 0L;

    // VIP结束时间
    public long endTime = 0L;

    /**
     * Leaves isVip true and both times 0, which readFrom then keeps as the fallbacks for the
     * optional tags.
     */
    public VisitorUserInfo() {
    }

    public VisitorUserInfo(boolean isVip, long beginTime, long endTime) {
        this.isVip = isVip;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.isVip, "isVip");
        _ds.display(this.beginTime, "beginTime");
        _ds.display(this.endTime, "endTime");
    }

    /**
     * Writes the values without names; each field but the last passes true so a separator follows
     * it, and endTime passes false to close the line.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.isVip, true);
        _ds.displaySimple(this.beginTime, true);
        _ds.displaySimple(this.endTime, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        VisitorUserInfo t = (VisitorUserInfo) o;
        return (JceUtil.equals(this.isVip, t.isVip))
                && (JceUtil.equals(this.beginTime, t.beginTime))
                && (JceUtil.equals(this.endTime, t.endTime));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is required, so a stream without it makes the read fail instead of keeping the
        // true default.
        this.isVip = _is.read(this.isVip, 0, true);
        // Optional tags pass the current value as the fallback: a stream holding only tag 0 leaves
        // beginTime and endTime as they were, which is 0 on a new instance.
        this.beginTime = _is.read(this.beginTime, 1, false);
        this.endTime = _is.read(this.endTime, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // All three fields are primitives, so they are written every time, even when they equal
        // their defaults.
        _os.write(this.isVip, 0);
        _os.write(this.beginTime, 1);
        _os.write(this.endTime, 2);
    }

    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * className and fullClassName return fixed strings for this struct, so they must be edited by
     * hand if the class is renamed or moved.
     */
    public String className() {
        return "jce.VisitorUserInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VisitorUserInfo";
    }
}

/*
 * Holds sId, iType, lPraiseNum, sRid and lRidPraiseNum as one Jce struct, the element type of the
 * vIdps list in InteractPraiseGetResponse. writeTo and readFrom carry the five fields under tags 0
 * to 4 in declaration order, and display and displaySimple render the same fields as text. The
 * getters and setters just read and assign the public fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class IdPraise extends JceStruct implements Cloneable {
    /**
     * Fields start as empty strings and zeros; after a successful readFrom all five hold decoded
     * values, because every tag is read as required.
     */
    public String sId = "";
    public int iType = 0;
    public long lPraiseNum = 0L;
    public String sRid = "";
    public long lRidPraiseNum = 0L;

    public IdPraise() {
    }

    public IdPraise(String _sId, int _iType, long _lPraiseNum, String _sRid, long _lRidPraiseNum) {
        this.sId = _sId;
        this.iType = _iType;
        this.lPraiseNum = _lPraiseNum;
        this.sRid = _sRid;
        this.lRidPraiseNum = _lRidPraiseNum;
    }

    public String getSId() {
        return this.sId;
    }

    public void setSId(String _sId) {
        this.sId = _sId;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int _iType) {
        this.iType = _iType;
    }

    public long getLPraiseNum() {
        return this.lPraiseNum;
    }

    public void setLPraiseNum(long _lPraiseNum) {
        this.lPraiseNum = _lPraiseNum;
    }

    public String getSRid() {
        return this.sRid;
    }

    public void setSRid(String _sRid) {
        this.sRid = _sRid;
    }

    public long getLRidPraiseNum() {
        return this.lRidPraiseNum;
    }

    public void setLRidPraiseNum(long _lRidPraiseNum) {
        this.lRidPraiseNum = _lRidPraiseNum;
    }

    /**
     * Compares all five fields pairwise through JceUtil.equals and stops at the first mismatch; a
     * null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            IdPraise t = (IdPraise)o;
            return JceUtil.equals(this.sId, t.sId) && JceUtil.equals(this.iType, t.iType) && JceUtil.equals(this.lPraiseNum, t.lPraiseNum) && JceUtil.equals(this.sRid, t.sRid) && JceUtil.equals(this.lRidPraiseNum, t.lRidPraiseNum);
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    /**
     * Tags 0 to 4 must match readFrom and the peer's definition of this struct; renumbering one
     * side would make the other decode values into the wrong fields.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.sId, 0);
        _os.write(this.iType, 1);
        _os.write(this.lPraiseNum, 2);
        _os.write(this.sRid, 3);
        _os.write(this.lRidPraiseNum, 4);
    }

    public void readFrom(JceInputStream _is) {
        // The true flag marks each tag as required, so a stream missing any of them fails to
        // decode; for the numeric reads, the current field value passed in only selects the
        // expected type.
        this.sId = _is.readString(0, true);
        this.iType = _is.read(this.iType, 1, true);
        this.lPraiseNum = _is.read(this.lPraiseNum, 2, true);
        this.sRid = _is.readString(3, true);
        this.lRidPraiseNum = _is.read(this.lRidPraiseNum, 4, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sId, "sId");
        _ds.display(this.iType, "iType");
        _ds.display(this.lPraiseNum, "lPraiseNum");
        _ds.display(this.sRid, "sRid");
        _ds.display(this.lRidPraiseNum, "lRidPraiseNum");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Bare values, no names; the flag is true for all but the last field, so a separator
        // follows each value except lRidPraiseNum.
        _ds.displaySimple(this.sId, true);
        _ds.displaySimple(this.iType, true);
        _ds.displaySimple(this.lPraiseNum, true);
        _ds.displaySimple(this.sRid, true);
        _ds.displaySimple(this.lRidPraiseNum, false);
    }

    public String className() {
        return "jce.IdPraise";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.IdPraise";
    }
}

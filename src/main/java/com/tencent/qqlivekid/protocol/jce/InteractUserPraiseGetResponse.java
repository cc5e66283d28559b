/*
 * Holds eCode, eMsg, sUser, iType and lPraiseNum as a Jce response encoded under tags 0 to 4 in
 * declaration order. writeTo and readFrom share that numbering, with readFrom requiring every tag.
 * display and displaySimple turn the fields into text for logs.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InteractUserPraiseGetResponse extends JceStruct implements Cloneable {
    /**
     * Zeros and empty strings by default; a successful readFrom replaces all five.
     */
    public long eCode = 0L;
    public String eMsg = "";
    /**
     * The layout matches InteractPraisePostResponse, with sUser at tag 2 where that struct has
     * sId; InteractUserPraiseGetRequest keeps sUser and iType at tags 0 and 1 instead.
     */
    public String sUser = "";
    public int iType = 0;
    public long lPraiseNum = 0L;

    public InteractUserPraiseGetResponse() {
    }

    public InteractUserPraiseGetResponse(long _eCode, String _eMsg, String _sUser, int _iType, long _lPraiseNum) {
        this.eCode = _eCode;
        this.eMsg = _eMsg;
        this.sUser = _sUser;
        this.iType = _iType;
        this.lPraiseNum = _lPraiseNum;
    }

    public long getECode() {
        return this.eCode;
    }

    public void setECode(long _eCode) {
        this.eCode = _eCode;
    }

    public String getEMsg() {
        return this.eMsg;
    }

    public void setEMsg(String _eMsg) {
        this.eMsg = _eMsg;
    }

    public String getSUser() {
        return this.sUser;
    }

    public void setSUser(String _sUser) {
        this.sUser = _sUser;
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

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            InteractUserPraiseGetResponse t = (InteractUserPraiseGetResponse)o;
            // Compares all five fields one by one with JceUtil.equals; a null argument gives
            // false.
            return JceUtil.equals(this.eCode, t.eCode) && JceUtil.equals(this.eMsg, t.eMsg) && JceUtil.equals(this.sUser, t.sUser) && JceUtil.equals(this.iType, t.iType) && JceUtil.equals(this.lPraiseNum, t.lPraiseNum);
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
     * Renumbering any tag here without the same change in readFrom and on the peer would make
     * decoding put values into the wrong fields.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.eCode, 0);
        _os.write(this.eMsg, 1);
        _os.write(this.sUser, 2);
        _os.write(this.iType, 3);
        _os.write(this.lPraiseNum, 4);
    }

    public void readFrom(JceInputStream _is) {
        // Each read is required, so a missing tag fails the decode; for the numeric reads, the
        // value passed in gives only the expected type.
        this.eCode = _is.read(this.eCode, 0, true);
        this.eMsg = _is.readString(1, true);
        this.sUser = _is.readString(2, true);
        this.iType = _is.read(this.iType, 3, true);
        this.lPraiseNum = _is.read(this.lPraiseNum, 4, true);
    }

    public void display(StringBuilder _os, int _level) {
        // Prints each value beside its field name, in declaration order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eCode, "eCode");
        _ds.display(this.eMsg, "eMsg");
        _ds.display(this.sUser, "sUser");
        _ds.display(this.iType, "iType");
        _ds.display(this.lPraiseNum, "lPraiseNum");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.eCode, true);
        _ds.displaySimple(this.eMsg, true);
        _ds.displaySimple(this.sUser, true);
        _ds.displaySimple(this.iType, true);
        // Only this last value is passed false, so no separator trails the output.
        _ds.displaySimple(this.lPraiseNum, false);
    }

    /**
     * className returns the short jce-prefixed name, and fullClassName the package-qualified one.
     */
    public String className() {
        return "jce.InteractUserPraiseGetResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.InteractUserPraiseGetResponse";
    }
}

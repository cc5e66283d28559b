/*
 * Holds eCode, eMsg, sId, iType and lPraiseNum as a Jce response under tags 0 to 4 in that order.
 * writeTo and readFrom list the same tags, and readFrom requires all five, so a stream missing any
 * tag fails to decode. display prints each field with its name, while displaySimple prints only
 * the values.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InteractPraisePostResponse extends JceStruct implements Cloneable {
    /**
     * Defaults are zeros and empty strings; readFrom overwrites every field.
     */
    public long eCode = 0L;
    public String eMsg = "";
    /**
     * sId and iType sit at tags 2 and 3 here, not at tags 0 and 1 as in InteractPraisePostRequest,
     * so the two structs are not interchangeable on the wire.
     */
    public String sId = "";
    public int iType = 0;
    public long lPraiseNum = 0L;

    public InteractPraisePostResponse() {
    }

    public InteractPraisePostResponse(long _eCode, String _eMsg, String _sId, int _iType, long _lPraiseNum) {
        this.eCode = _eCode;
        this.eMsg = _eMsg;
        this.sId = _sId;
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

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            InteractPraisePostResponse t = (InteractPraisePostResponse)o;
            // Compares all five fields with JceUtil.equals; a null argument gives false.
            return JceUtil.equals(this.eCode, t.eCode) && JceUtil.equals(this.eMsg, t.eMsg) && JceUtil.equals(this.sId, t.sId) && JceUtil.equals(this.iType, t.iType) && JceUtil.equals(this.lPraiseNum, t.lPraiseNum);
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
     * The tag order here has to match readFrom and the peer's definition; swapping two tags would
     * decode values into the wrong fields.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.eCode, 0);
        _os.write(this.eMsg, 1);
        _os.write(this.sId, 2);
        _os.write(this.iType, 3);
        _os.write(this.lPraiseNum, 4);
    }

    public void readFrom(JceInputStream _is) {
        // Every read is required; for the numeric reads, the current field value passed in only
        // tells the decoder which type to expect.
        this.eCode = _is.read(this.eCode, 0, true);
        this.eMsg = _is.readString(1, true);
        this.sId = _is.readString(2, true);
        this.iType = _is.read(this.iType, 3, true);
        this.lPraiseNum = _is.read(this.lPraiseNum, 4, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each value is labelled with its field name, one per field in declaration order.
        _ds.display(this.eCode, "eCode");
        _ds.display(this.eMsg, "eMsg");
        _ds.display(this.sId, "sId");
        _ds.display(this.iType, "iType");
        _ds.display(this.lPraiseNum, "lPraiseNum");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Separators follow each value except lPraiseNum, the only one passed false.
        _ds.displaySimple(this.eCode, true);
        _ds.displaySimple(this.eMsg, true);
        _ds.displaySimple(this.sId, true);
        _ds.displaySimple(this.iType, true);
        _ds.displaySimple(this.lPraiseNum, false);
    }

    public String className() {
        return "jce.InteractPraisePostResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.InteractPraisePostResponse";
    }
}

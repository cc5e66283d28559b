/*
 * Encodes a two-field Jce request, sUser at tag 0 and iType at tag 1. readFrom reads both tags as
 * required, and display and displaySimple print the same two fields for logs.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InteractUserPraiseGetRequest extends JceStruct implements Cloneable {
    /**
     * Empty string and zero until a constructor, setter or readFrom assigns them.
     */
    public String sUser = "";
    public int iType = 0;

    public InteractUserPraiseGetRequest() {
    }

    public InteractUserPraiseGetRequest(String _sUser, int _iType) {
        this.sUser = _sUser;
        this.iType = _iType;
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

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            InteractUserPraiseGetRequest t = (InteractUserPraiseGetRequest)o;
            // Compares sUser and iType with JceUtil.equals; a null argument gives false.
            return JceUtil.equals(this.sUser, t.sUser) && JceUtil.equals(this.iType, t.iType);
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

    public void writeTo(JceOutputStream _os) {
        // Tags 0 and 1 must match readFrom and the peer's definition; the response struct uses tag
        // 2 for sUser instead.
        _os.write(this.sUser, 0);
        _os.write(this.iType, 1);
    }

    public void readFrom(JceInputStream _is) {
        // A stream without either tag fails to decode, since both are required; the value passed
        // for iType only sets the expected type.
        this.sUser = _is.readString(0, true);
        this.iType = _is.read(this.iType, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.iType, "iType");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // sUser is followed by a separator, but iType, the last field, is not.
        _ds.displaySimple(this.sUser, true);
        _ds.displaySimple(this.iType, false);
    }

    public String className() {
        return "jce.InteractUserPraiseGetRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.InteractUserPraiseGetRequest";
    }
}

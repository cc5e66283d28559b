/*
 * Carries sId, iType and iPraiseAdd as a Jce request under tags 0, 1 and 2. writeTo writes all
 * three, but readFrom treats only tags 0 and 1 as required, so iPraiseAdd may be absent from a
 * decoded stream.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/*
 * 点赞请求类
 */
public final class InteractPraisePostRequest extends JceStruct implements Cloneable {
    public String sId = "";
    public int iType = 0;
    /**
     * Starts at 0, the value a fresh instance keeps when readFrom finds no tag 2.
     */
    public int iPraiseAdd = 0;

    public InteractPraisePostRequest() {
    }

    /**
     * Parameters share the field names, so each assignment needs this. to reach the field.
     */
    public InteractPraisePostRequest(String sId, int iType, int iPraiseAdd) {
        this.sId = sId;
        this.iType = iType;
        this.iPraiseAdd = iPraiseAdd;
    }

    public String getSId() {
        return this.sId;
    }

    public void setSId(String tsId) {
        this.sId = tsId;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int tiType) {
        this.iType = tiType;
    }

    public int getIPraiseAdd() {
        return this.iPraiseAdd;
    }

    public void setIPraiseAdd(int tiPraiseAdd) {
        this.iPraiseAdd = tiPraiseAdd;
    }

    public boolean equals(Object o) {
	    if (o == null) {
	        return false;
	    } else {
	        InteractPraisePostRequest t = (InteractPraisePostRequest)o;
	        // Compares the three fields with JceUtil.equals; a null argument gives false.
	        return JceUtil.equals(this.sId, t.sId) && JceUtil.equals(this.iType, t.iType) && JceUtil.equals(this.iPraiseAdd, t.iPraiseAdd);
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
     * Tag numbers must match readFrom and the peer; iPraiseAdd is written even though the reader
     * accepts its absence.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.sId, 0);
        _os.write(this.iType, 1);
        _os.write(this.iPraiseAdd, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.sId = _is.readString(0, true);
        this.iType = _is.read(this.iType, 1, true);
        // With the required flag false, a missing tag 2 makes read return the value passed in: 0
        // on a new object, or 5 if setIPraiseAdd(5) ran before readFrom.
        this.iPraiseAdd = _is.read(this.iPraiseAdd, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sId, "sId");
        _ds.display(this.iType, "iType");
        _ds.display(this.iPraiseAdd, "iPraiseAdd");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Values only; separators follow sId and iType but not iPraiseAdd.
        _ds.displaySimple(this.sId, true);
        _ds.displaySimple(this.iType, true);
        _ds.displaySimple(this.iPraiseAdd, false);
    }

    public String className() {
        return "jce.InteractPraisePostRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.InteractPraisePostRequest";
    }
}

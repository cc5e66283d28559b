/*
 * Carries the result of a logout call as a JCE struct: an integer error code at tag 0 and an error
 * message at tag 1. writeTo and readFrom handle the two tags in the same order, and the display
 * methods print the same pair for logging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NewLogoutResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    /**
     * Starts as an empty string rather than null, so writeTo emits tag 1 for a freshly built
     * response unless a caller sets the message to null.
     */
    public String strErrMsg = "";
    
    public NewLogoutResponse() {
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }
    
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.errCode, "errCode");
        jd.display(this.strErrMsg, "strErrMsg");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level){
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.errCode, true);
        jd.displaySimple(this.strErrMsg, false);
    }


    /**
     * Compares field by field through JceUtil, so two responses with the same code and the same
     * message text are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        NewLogoutResponse other = (NewLogoutResponse)obj;
        return (JceUtil.equals(this.errCode, other.errCode)
                && JceUtil.equals(this.strErrMsg, other.strErrMsg)
                );
    }

    @Override
    public int hashCode() {
        java.lang.Exception ee = new java.lang.Exception("Need define key first!");
        ee.printStackTrace();
        return 0;
    }

    public NewLogoutResponse(int errCode, String strErrMsg) {
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
    }
    
    public int getErrCode() {
        return errCode;
    }
    
    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
    
    public String getStrErrMsg() {
        return strErrMsg;
    }
    
    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }
    
    public void readFrom(JceInputStream _is) {
        // Only the error code is required; the message at tag 1 is optional, so a peer may leave
        // it out.
        this.errCode = _is.read(this.errCode, 0, true);
        this.strErrMsg = _is.readString(1, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // A null message is left off the wire; readFrom treats tag 1 as optional, so such an
        // encoding still decodes.
        if (null != this.strErrMsg) {
            _os.write(this.strErrMsg, 1);
        }
    }

    public String className() {
        return "jce.NewLogoutResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NewLogoutResponse";
    }
}

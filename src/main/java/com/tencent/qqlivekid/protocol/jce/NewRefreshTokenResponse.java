/*
 * Carries the outcome of a token refresh as a JCE struct: a long error code and a message at tags
 * 1 and 2, then optional token structs at tags 3, 4 and 5. readFrom demands the first two tags and
 * accepts any subset of the token structs, using the static prototypes at the end of the class as
 * type templates. writeTo emits the same tags in the same order and skips null token structs.
 * display and displaySimple print every field in tag order, and equals compares all five.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NewRefreshTokenResponse extends JceStruct implements Cloneable {
    /**
     * Declared long, and readFrom passes it as the default value, so the long overload of the
     * stream read decodes tag 1.
     */
    public long errCode = 0;
    /**
     * Defaults to empty so that writeTo, which writes tag 2 with no null check, has a value for it
     * on a new object.
     */
    public String strErrMsg = "";
    public WXUserTokenInfo wxUserTokenInfo = null;
    public QQUserTokenInfo qqUserTokenInfo = null;
    public STInnerToken innerToken = null;
    
    public NewRefreshTokenResponse() {
    }

    /**
     * Object.clone makes a shallow copy, so the three token structs are shared between the copy
     * and the original.
     */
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
        jd.display((JceStruct) this.wxUserTokenInfo, "wxUserTokenInfo");
        jd.display((JceStruct) this.qqUserTokenInfo, "qqUserTokenInfo");
        jd.display((JceStruct) this.innerToken, "innerToken");
    }

    /**
     * Each value but the inner token is followed by a separator, so the five fields print on one
     * line without a trailing one.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level){
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.errCode, true);
        jd.displaySimple(this.strErrMsg, true);
        jd.displaySimple((JceStruct) this.wxUserTokenInfo, true);
        jd.displaySimple((JceStruct) this.qqUserTokenInfo, true);
        jd.displaySimple((JceStruct) this.innerToken, false);
    }


    /**
     * Each pair is compared through JceUtil, and the && chain stops at the first field that
     * differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        NewRefreshTokenResponse other = (NewRefreshTokenResponse)obj;
        return (JceUtil.equals(this.errCode, other.errCode)
                && JceUtil.equals(this.strErrMsg, other.strErrMsg)
                && JceUtil.equals(this.wxUserTokenInfo, other.wxUserTokenInfo)
                && JceUtil.equals(this.qqUserTokenInfo, other.qqUserTokenInfo)
                && JceUtil.equals(this.innerToken, other.innerToken)
                );
    }

    @Override
    public int hashCode() {
        java.lang.Exception ee = new java.lang.Exception("Need define key first!");
        ee.printStackTrace();
        return 0;
    }

    public NewRefreshTokenResponse(long errCode, String strErrMsg, WXUserTokenInfo wxUserTokenInfo, QQUserTokenInfo qqUserTokenInfo, STInnerToken innerToken) {
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
        this.wxUserTokenInfo = wxUserTokenInfo;
        this.qqUserTokenInfo = qqUserTokenInfo;
        this.innerToken = innerToken;
    }
    
    public long getErrCode() {
        return errCode;
    }
    
    public void setErrCode(long errCode) {
        this.errCode = errCode;
    }
    
    public String getStrErrMsg() {
        return strErrMsg;
    }
    
    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }
    
    public WXUserTokenInfo getWxUserTokenInfo() {
        return wxUserTokenInfo;
    }
    
    public void setWxUserTokenInfo(WXUserTokenInfo wxUserTokenInfo) {
        this.wxUserTokenInfo = wxUserTokenInfo;
    }
    
    public QQUserTokenInfo getQqUserTokenInfo() {
        return qqUserTokenInfo;
    }
    
    public void setQqUserTokenInfo(QQUserTokenInfo qqUserTokenInfo) {
        this.qqUserTokenInfo = qqUserTokenInfo;
    }
    
    public STInnerToken getInnerToken() {
        return innerToken;
    }
    
    public void setInnerToken(STInnerToken innerToken) {
        this.innerToken = innerToken;
    }
    
    public void readFrom(JceInputStream _is) {
        // Tags 1 and 2 are required, so a response missing either one is rejected by the stream
        // rather than decoded with defaults.
        this.errCode = _is.read(this.errCode, 1, true);
        this.strErrMsg = _is.readString(2, true);
        // Each token struct is read as optional, so a decoded response may carry any subset of the
        // three.
        this.wxUserTokenInfo = (WXUserTokenInfo) _is.read(cache_wxUserTokenInfo, 3, false);
        this.qqUserTokenInfo = (QQUserTokenInfo) _is.read(cache_qqUserTokenInfo, 4, false);
        this.innerToken = (STInnerToken) _is.read(cache_innerToken, 5, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Error code and message are written without a null check, matching readFrom's requirement
        // that tags 1 and 2 are present.
        _os.write(this.errCode, 1);
        _os.write(this.strErrMsg, 2);
        // Token structs are written only when set, so the encoding holds only the tokens the
        // object actually carries.
        if (null != this.wxUserTokenInfo) {
            _os.write((JceStruct) this.wxUserTokenInfo, 3);
        }
        if (null != this.qqUserTokenInfo) {
            _os.write((JceStruct) this.qqUserTokenInfo, 4);
        }
        if (null != this.innerToken) {
            _os.write((JceStruct) this.innerToken, 5);
        }
    }
    /**
     * Shared type templates for tags 3 to 5, created once when the class loads and passed to the
     * stream by readFrom.
     */
    static WXUserTokenInfo cache_wxUserTokenInfo = new WXUserTokenInfo();
    static QQUserTokenInfo cache_qqUserTokenInfo = new QQUserTokenInfo();
    static STInnerToken cache_innerToken = new STInnerToken();

    public String className() {
        return "jce.NewRefreshTokenResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NewRefreshTokenResponse";
    }
}

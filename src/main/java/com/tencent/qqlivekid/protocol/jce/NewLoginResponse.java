/*
 * Holds a login reply on Jce tags 0 to 4: an error code, an inner token struct, optional WX and QQ
 * user token structs and an error message. Tags 0 and 1 are required both ways: readFrom throws if
 * either is absent, and writeTo writes innerToken with no null check. innerToken is null by
 * default, so it must be set before encoding. readFrom decodes each struct against a static
 * prototype from the static block. The other two structs and the message are written only when
 * non-null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NewLoginResponse extends JceStruct implements Cloneable {
    /**
     * Prototype for the required tag 1, giving the reader the struct type to build.
     */
    static STInnerToken cache_innerToken;
    /**
     * Prototype for the optional tag 3.
     */
    static QQUserTokenInfo cache_qqUserTokenInfo;
    /**
     * Prototype for the optional tag 2.
     */
    static WXUserTokenInfo cache_wxUserTokenInfo;
    public int errCode;
    public STInnerToken innerToken;
    public QQUserTokenInfo qqUserTokenInfo;
    public String strErrMsg;
    public WXUserTokenInfo wxUserTokenInfo;

    public NewLoginResponse() {
        this.errCode = 0;
        this.innerToken = null;
        this.wxUserTokenInfo = null;
        this.qqUserTokenInfo = null;
        this.strErrMsg = "";
    }

    /**
     * Defaults first, then arguments. A null innerToken stays null, which writeTo does not guard,
     * so callers should pass one.
     */
    public NewLoginResponse(int errCode, STInnerToken innerToken, WXUserTokenInfo wxUserTokenInfo, QQUserTokenInfo qqUserTokenInfo, String strErrMsg) {
        this.errCode = 0;
        this.innerToken = null;
        this.wxUserTokenInfo = null;
        this.qqUserTokenInfo = null;
        this.strErrMsg = "";
        this.errCode = errCode;
        this.innerToken = innerToken;
        this.wxUserTokenInfo = wxUserTokenInfo;
        this.qqUserTokenInfo = qqUserTokenInfo;
        this.strErrMsg = strErrMsg;
    }

    /**
     * A shallow copy: the clone shares the same token structs as the original.
     */
    public Object clone() {
        try {
            return (NewLoginResponse)super.clone();
        }
        catch(CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.NewLoginResponse";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.innerToken, "innerToken");
        displayer.display(this.wxUserTokenInfo, "wxUserTokenInfo");
        displayer.display(this.qqUserTokenInfo, "qqUserTokenInfo");
        displayer.display(this.strErrMsg, "strErrMsg");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        // Order follows the tags; strErrMsg is last, so no separator follows it.
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.innerToken, true);
        displayer.displaySimple(this.wxUserTokenInfo, true);
        displayer.displaySimple(this.qqUserTokenInfo, true);
        displayer.displaySimple(this.strErrMsg, false);
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) {
            return false;
        }
        NewLoginResponse other = (NewLoginResponse)object;
        // All five fields must match, token structs included, compared through JceUtil.
        return JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.innerToken, other.innerToken) && JceUtil.equals(this.wxUserTokenInfo, other.wxUserTokenInfo) && JceUtil.equals(this.qqUserTokenInfo, other.qqUserTokenInfo) && JceUtil.equals(this.strErrMsg, other.strErrMsg);
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NewLoginResponse";
    }

    public int getErrCode() {
        return this.errCode;
    }

    public STInnerToken getInnerToken() {
        return this.innerToken;
    }

    public QQUserTokenInfo getQqUserTokenInfo() {
        return this.qqUserTokenInfo;
    }

    public String getStrErrMsg() {
        return this.strErrMsg;
    }

    public WXUserTokenInfo getWxUserTokenInfo() {
        return this.wxUserTokenInfo;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // errCode and innerToken are both required: a stream missing tag 0 or tag 1 makes the read
        // throw.
        this.errCode = inputStream.read(this.errCode, 0, true);
        this.innerToken = (STInnerToken)inputStream.read(NewLoginResponse.cache_innerToken, 1, true);
        // The two user-token structs are optional, so a reply may carry either, both or neither.
        this.wxUserTokenInfo = (WXUserTokenInfo)inputStream.read(NewLoginResponse.cache_wxUserTokenInfo, 2, false);
        this.qqUserTokenInfo = (QQUserTokenInfo)inputStream.read(NewLoginResponse.cache_qqUserTokenInfo, 3, false);
        // readString has no default, so an absent tag 4 does not restore the empty message.
        this.strErrMsg = inputStream.readString(4, false);
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setInnerToken(STInnerToken innerToken) {
        this.innerToken = innerToken;
    }

    public void setQqUserTokenInfo(QQUserTokenInfo qqUserTokenInfo) {
        this.qqUserTokenInfo = qqUserTokenInfo;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public void setWxUserTokenInfo(WXUserTokenInfo wxUserTokenInfo) {
        this.wxUserTokenInfo = wxUserTokenInfo;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.errCode, 0);
        // Written with no null check, matching the reader's requirement for tag 1.
        outputStream.write(this.innerToken, 1);
        // Each optional struct is copied to a local, so the value checked for null is the one
        // written.
        WXUserTokenInfo wxUserTokenInfo = this.wxUserTokenInfo;
        if(wxUserTokenInfo != null) {
            outputStream.write(wxUserTokenInfo, 2);
        }
        QQUserTokenInfo qqUserTokenInfo = this.qqUserTokenInfo;
        if(qqUserTokenInfo != null) {
            outputStream.write(qqUserTokenInfo, 3);
        }
        String strErrMsg = this.strErrMsg;
        if(strErrMsg != null) {
            outputStream.write(strErrMsg, 4);
        }
    }

    static {
        // All three prototypes are built once at class load, before any readFrom call can use
        // them.
        NewLoginResponse.cache_innerToken = new STInnerToken();
        NewLoginResponse.cache_wxUserTokenInfo = new WXUserTokenInfo();
        NewLoginResponse.cache_qqUserTokenInfo = new QQUserTokenInfo();
    }
}

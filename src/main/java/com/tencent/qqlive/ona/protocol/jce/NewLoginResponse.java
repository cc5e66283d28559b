/*
 * Login reply with an error code, an inner token, optional wx and qq user token info and an error
 * message, as JCE tags 0 to 4. Tags 0 and 1 are required on read, so a reply without an inner
 * token fails to decode even when it only reports an error. For the same reason, writeTo writes
 * innerToken unconditionally, and it must be non-null. The two user token structs and the message
 * are optional and skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewLoginResponse extends JceStruct {
    static STInnerToken cache_innerToken;
    static WXUserTokenInfo cache_wxUserTokenInfo;
    static QQUserTokenInfo cache_qqUserTokenInfo;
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

    public NewLoginResponse(final int errCode, final STInnerToken innerToken, final WXUserTokenInfo wxUserTokenInfo, final QQUserTokenInfo qqUserTokenInfo, final String strErrMsg) {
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

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // No null check here, matching the required read of tag 1.
        jceOutputStream.write(this.innerToken, 1);
        if (this.wxUserTokenInfo != null) {
            jceOutputStream.write(this.wxUserTokenInfo, 2);
        }
        if (this.qqUserTokenInfo != null) {
            jceOutputStream.write(this.qqUserTokenInfo, 3);
        }
        if (this.strErrMsg != null) {
            jceOutputStream.write(this.strErrMsg, 4);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The inner token is decoded from the STInnerToken template and must be present in the
        // stream.
        this.innerToken = (STInnerToken)jceInputStream.read(NewLoginResponse.cache_innerToken, 1, true);
        this.wxUserTokenInfo = (WXUserTokenInfo)jceInputStream.read(NewLoginResponse.cache_wxUserTokenInfo, 2, false);
        this.qqUserTokenInfo = (QQUserTokenInfo)jceInputStream.read(NewLoginResponse.cache_qqUserTokenInfo, 3, false);
        this.strErrMsg = jceInputStream.readString(4, false);
    }

    static {
        // One template per struct field, shared by all instances and used only as type hints for
        // decoding.
        NewLoginResponse.cache_innerToken = new STInnerToken();
        NewLoginResponse.cache_wxUserTokenInfo = new WXUserTokenInfo();
        NewLoginResponse.cache_qqUserTokenInfo = new QQUserTokenInfo();
    }
}

/*
 * Holds a logout result as a required error code at tag 0 and an optional message at tag 1, in JCE
 * form.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STLogoutResponse extends JceStruct {
    
    public int errCode;
    public String strErrMsg;

    public STLogoutResponse() {
        this.errCode = 0;
        this.strErrMsg = "";
    }

    public STLogoutResponse(int errCode, String strErrMsg) {
        // The empty-string default is replaced at once by the argument. A null message is
        // therefore kept, and writeTo then omits it.
        this.errCode = 0;
        this.strErrMsg = "";
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (null != this.strErrMsg) {
            _os.write(this.strErrMsg, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.strErrMsg = _is.readString(1, false);
    }
}

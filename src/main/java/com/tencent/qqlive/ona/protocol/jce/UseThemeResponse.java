/*
 * Carries one required integer error code at tag 0 as a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UseThemeResponse extends JceStruct {
    public int errCode;

    public UseThemeResponse() {
        this.errCode = 0;
    }

    public UseThemeResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
    }

    public void readFrom(JceInputStream _is) {
        // A missing tag 0 makes decoding fail rather than keeping the default 0.
        this.errCode = _is.read(this.errCode, 0, true);
    }
}

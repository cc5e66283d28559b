/*
 * Holds a logout request with a login type and optional device info, written and read as JCE tags
 * 0 and 1. Only the login type is required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STLogoutRequest extends JceStruct {
    
    public int majorLoginType;
    public STDevInfo stDevInfo;

    public STLogoutRequest() {
        this.majorLoginType = 0;
        this.stDevInfo = null;
    }

    public STLogoutRequest(int majorLoginType, STDevInfo stDevInfo) {
        this.majorLoginType = 0;
        this.stDevInfo = null;
        this.majorLoginType = majorLoginType;
        this.stDevInfo = stDevInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.majorLoginType, 0);
        // Null device info omits tag 1, and readFrom then turns that back into null.
        if (null != this.stDevInfo) {
            _os.write(this.stDevInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.majorLoginType = _is.read(this.majorLoginType, 0, true);
        this.stDevInfo = (STDevInfo) _is.read(cache_stDevInfo, 1, false);
    }

    /**
     * Type template for decoding tag 1 into an STDevInfo.
     */
    static STDevInfo cache_stDevInfo = new STDevInfo();
}

/*
 * Decodes the reply to a user-config request: an error code at tag 0, then a short status and four
 * integer display settings at tags 1 to 5. Only the error code is required. When any other tag is
 * missing, its field keeps its current value, which is 0 on a fresh object.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMGetUserCfgResponse extends JceStruct {
    public int dwAlpha = 0;
    public int dwFontSize = 0;
    public int dwPresentArea = 0;
    public int dwSpeed = 0;
    public int errCode = 0;
    public short wUserStaus = 0;

    public DMGetUserCfgResponse() {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written in tag order 0 to 5 to match readFrom; the alphabetical field declaration order
        // above has no effect on the encoding.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.wUserStaus, 1);
        jceOutputStream.write(this.dwPresentArea, 2);
        jceOutputStream.write(this.dwFontSize, 3);
        jceOutputStream.write(this.dwSpeed, 4);
        jceOutputStream.write(this.dwAlpha, 5);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.wUserStaus = jceInputStream.read(this.wUserStaus, 1, false);
        this.dwPresentArea = jceInputStream.read(this.dwPresentArea, 2, false);
        this.dwFontSize = jceInputStream.read(this.dwFontSize, 3, false);
        this.dwSpeed = jceInputStream.read(this.dwSpeed, 4, false);
        this.dwAlpha = jceInputStream.read(this.dwAlpha, 5, false);
    }

    /**
     * Arguments follow tag order, with errCode first.
     */
    public DMGetUserCfgResponse(int errCode, short wUserStaus, int dwPresentArea, int dwFontSize, int dwSpeed, int dwAlpha) {
        this.errCode = errCode;
        this.wUserStaus = wUserStaus;
        this.dwPresentArea = dwPresentArea;
        this.dwFontSize = dwFontSize;
        this.dwSpeed = dwSpeed;
        this.dwAlpha = dwAlpha;
    }
}

/*
 * Encodes nine parameters under tags 0 to 8. Only tags 0 and 1 are required when decoding. The
 * other numeric tags fall back to the current field value, and strSessionKey gets no fallback.
 * writeTo always emits every field except strSessionKey, which is skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMCommentListRequest extends JceStruct
{
    public String DMContentKey = "";
    public long dwStartTime = 0;
    public int dwFirstReq = 0;
    public int dwDMRowOfNormal = 0;
    public int dwDWRowOfSpacer = 0;
    public String strSessionKey = "";
    public int dwVersion = 0;
    public int dwStyle = 0;
    public int dwLiveWatchBack = 0;
    
    /**
     * Used with readFrom: create empty, then decode into the defaults above.
     */
    public DMCommentListRequest() {
    }
    
    public DMCommentListRequest(final String DMContentKey, final long dwStartTime, final int dwFirstReq, final int dwDMRowOfNormal, final int dwDWRowOfSpacer, final String strSessionKey, final int dwVersion, final int dwStyle, final int dwLiveWatchBack) {
        this.DMContentKey = DMContentKey;
        this.dwStartTime = dwStartTime;
        this.dwFirstReq = dwFirstReq;
        this.dwDMRowOfNormal = dwDMRowOfNormal;
        this.dwDWRowOfSpacer = dwDWRowOfSpacer;
        this.strSessionKey = strSessionKey;
        this.dwVersion = dwVersion;
        this.dwStyle = dwStyle;
        this.dwLiveWatchBack = dwLiveWatchBack;
    }
    
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Written without a null check because readFrom requires tag 0, so DMContentKey must be
        // present for the receiver to decode at all.
        jceOutputStream.write(this.DMContentKey, 0);
        // dwStartTime is a long and goes through the long overload. Its tag 1 is also required on
        // read, so it is always written.
        jceOutputStream.write(this.dwStartTime, 1);
        jceOutputStream.write(this.dwFirstReq, 2);
        jceOutputStream.write(this.dwDMRowOfNormal, 3);
        jceOutputStream.write(this.dwDWRowOfSpacer, 4);
        if (this.strSessionKey != null) {
            jceOutputStream.write(this.strSessionKey, 5);
        }
        jceOutputStream.write(this.dwVersion, 6);
        jceOutputStream.write(this.dwStyle, 7);
        jceOutputStream.write(this.dwLiveWatchBack, 8);
    }
    
    /**
     * Tags 0 and 1 are read with isRequire true, so a stream missing either fails to decode
     * instead of leaving defaults. Reads follow ascending tag order, matching writeTo.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.DMContentKey = jceInputStream.readString(0, true);
        this.dwStartTime = jceInputStream.read(this.dwStartTime, 1, true);
        // Optional numeric tags keep the current field value when absent. For example, dwVersion
        // stays 0 on a fresh instance if tag 6 is missing.
        this.dwFirstReq = jceInputStream.read(this.dwFirstReq, 2, false);
        this.dwDMRowOfNormal = jceInputStream.read(this.dwDMRowOfNormal, 3, false);
        this.dwDWRowOfSpacer = jceInputStream.read(this.dwDWRowOfSpacer, 4, false);
        // No fallback is passed, so an absent tag 5 does not keep the "" initializer.
        this.strSessionKey = jceInputStream.readString(5, false);
        this.dwVersion = jceInputStream.read(this.dwVersion, 6, false);
        this.dwStyle = jceInputStream.read(this.dwStyle, 7, false);
        this.dwLiveWatchBack = jceInputStream.read(this.dwLiveWatchBack, 8, false);
    }
}

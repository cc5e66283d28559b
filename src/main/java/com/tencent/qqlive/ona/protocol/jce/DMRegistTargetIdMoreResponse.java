/*
 * Decodes the reply to a multi-id registration. It holds a required error code at tag 0 and an
 * optional map from string key to DMRegistResultInfo at tag 1. The user status and four display
 * settings follow at tags 2 to 6, all optional. These trailing fields mirror DMGetUserCfgResponse
 * but sit one tag higher, since the map takes tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DMRegistTargetIdMoreResponse extends JceStruct {
    /**
     * Shared template whose single entry, an empty key mapped to a default DMRegistResultInfo,
     * gives the reader the map's key and value types.
     */
    static Map<String, DMRegistResultInfo> cache_stMap = new HashMap();
    public int dwAlpha = 0;
    public int dwFontSize = 0;
    public int dwPresentArea = 0;
    public int dwSpeed = 0;
    public int errCode = 0;
    public Map<String, DMRegistResultInfo> stMap = null;
    public short wUserStaus = 0;

    public DMRegistTargetIdMoreResponse() {
    }

    public DMRegistTargetIdMoreResponse(int errCode, Map<String, DMRegistResultInfo> stMap, short wUserStaus, int dwPresentArea, int dwFontSize, int dwSpeed, int dwAlpha) {
        this.errCode = errCode;
        this.stMap = stMap;
        this.wUserStaus = wUserStaus;
        this.dwPresentArea = dwPresentArea;
        this.dwFontSize = dwFontSize;
        this.dwSpeed = dwSpeed;
        this.dwAlpha = dwAlpha;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.stMap != null) {
            jceOutputStream.write(this.stMap, 1);
        }
        jceOutputStream.write(this.wUserStaus, 2);
        jceOutputStream.write(this.dwPresentArea, 3);
        jceOutputStream.write(this.dwFontSize, 4);
        jceOutputStream.write(this.dwSpeed, 5);
        jceOutputStream.write(this.dwAlpha, 6);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.stMap = (Map) jceInputStream.read(cache_stMap, 1, false);
        // A missing tag keeps the field's current value, 0 on a fresh object, so a zero cannot be
        // told apart from an absent tag.
        this.wUserStaus = jceInputStream.read(this.wUserStaus, 2, false);
        this.dwPresentArea = jceInputStream.read(this.dwPresentArea, 3, false);
        this.dwFontSize = jceInputStream.read(this.dwFontSize, 4, false);
        this.dwSpeed = jceInputStream.read(this.dwSpeed, 5, false);
        this.dwAlpha = jceInputStream.read(this.dwAlpha, 6, false);
    }

    static {
        cache_stMap.put("", new DMRegistResultInfo());
    }
}

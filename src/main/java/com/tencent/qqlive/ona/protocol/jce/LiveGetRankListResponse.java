/*
 * Reply to a rank list request: an error code at tag 0 and optional template UI lines at tag 1,
 * serialised with Jce. The static cache_uiData, holding one TempletLine, tells readFrom the
 * element type of the list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveGetRankListResponse extends JceStruct {
    static ArrayList<TempletLine> cache_uiData;
    public int errCode;
    public ArrayList<TempletLine> uiData;

    public LiveGetRankListResponse() {
        this.errCode = 0;
        this.uiData = null;
    }

    public LiveGetRankListResponse(int errCode, ArrayList<TempletLine> uiData) {
        this.errCode = 0;
        this.uiData = null;
        this.errCode = errCode;
        this.uiData = uiData;
    }

    /**
     * errCode is written even when it is 0, because readFrom requires tag 0. uiData is omitted
     * when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.uiData != null) {
            _os.write(this.uiData, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.uiData = (ArrayList) _is.read((Object) cache_uiData, 1, false);
    }

    static {
        cache_uiData = new ArrayList();
        cache_uiData.add(new TempletLine());
    }
}

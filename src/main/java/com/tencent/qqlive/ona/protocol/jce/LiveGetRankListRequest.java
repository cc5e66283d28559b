/*
 * Request for a rank list, naming a tab type, a tab data key and a data type byte. All three are
 * written every time and required on read, at tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveGetRankListRequest extends JceStruct {
    public byte dataType;
    public String tabDataKey;
    public int tabType;

    public LiveGetRankListRequest() {
        this.tabType = 0;
        this.tabDataKey = "";
        this.dataType = (byte) 0;
    }

    public LiveGetRankListRequest(int tabType, String tabDataKey, byte dataType) {
        this.tabType = 0;
        this.tabDataKey = "";
        this.dataType = (byte) 0;
        this.tabType = tabType;
        this.tabDataKey = tabDataKey;
        this.dataType = dataType;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.tabType, 0);
        _os.write(this.tabDataKey, 1);
        _os.write(this.dataType, 2);
    }

    /**
     * Input lacking any of the three tags fails instead of keeping the constructor defaults.
     */
    public void readFrom(JceInputStream _is) {
        this.tabType = _is.read(this.tabType, 0, true);
        this.tabDataKey = _is.readString(1, true);
        this.dataType = _is.read(this.dataType, 2, true);
    }
}

/*
 * Carries a key string and an integer VIP degree, encoded as JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StGetRichDataRequest extends JceStruct {
    public String strDanMuKey;
    public int userVipDegree;

    public StGetRichDataRequest() {
        this.strDanMuKey = "";
        this.userVipDegree = 0;
    }

    public StGetRichDataRequest(String strDanMuKey, int userVipDegree) {
        this.strDanMuKey = "";
        this.userVipDegree = 0;
        this.strDanMuKey = strDanMuKey;
        this.userVipDegree = userVipDegree;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both tags are always written, but when reading only tag 0 is required.
        jceOutputStream.write(this.strDanMuKey, 0);
        jceOutputStream.write(this.userVipDegree, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.strDanMuKey = jceInputStream.readString(0, true);
        // If tag 1 is absent, the current userVipDegree is kept, which is 0 on a fresh object.
        this.userVipDegree = jceInputStream.read(this.userVipDegree, 1, false);
    }
}

/*
 * Holds one registration result and serves as the value type of the result map in
 * DMRegistTargetIdMoreResponse. It has a key string, opened, display and bubble values as
 * integers, and an optional DMAntiBlockingInfo, serialized with JCE tags 0 to 4. Every tag is
 * optional on read, so a partly filled entry still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMRegistResultInfo extends JceStruct {
    /**
     * Shared type template for tag 4, used only by readFrom.
     */
    static DMAntiBlockingInfo cache_antiBlockingInfo = new DMAntiBlockingInfo();
    public DMAntiBlockingInfo antiBlockingInfo = null;
    public int iIsBubbleFlg = 0;
    public String strDanMuKey = "";
    public int wDisplay = 0;
    public int wOpened = 0;

    public DMRegistResultInfo() {
    }

    public DMRegistResultInfo(String strDanMuKey, int wOpened, int wDisplay, int iIsBubbleFlg, DMAntiBlockingInfo antiBlockingInfo) {
        this.strDanMuKey = strDanMuKey;
        this.wOpened = wOpened;
        this.wDisplay = wDisplay;
        this.iIsBubbleFlg = iIsBubbleFlg;
        this.antiBlockingInfo = antiBlockingInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.strDanMuKey != null) {
            jceOutputStream.write(this.strDanMuKey, 0);
        }
        // The three integers are always written, even when zero; only the string and the nested
        // struct are skipped when null.
        jceOutputStream.write(this.wOpened, 1);
        jceOutputStream.write(this.wDisplay, 2);
        jceOutputStream.write(this.iIsBubbleFlg, 3);
        if (this.antiBlockingInfo != null) {
            jceOutputStream.write(this.antiBlockingInfo, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.strDanMuKey = jceInputStream.readString(0, false);
        this.wOpened = jceInputStream.read(this.wOpened, 1, false);
        this.wDisplay = jceInputStream.read(this.wDisplay, 2, false);
        this.iIsBubbleFlg = jceInputStream.read(this.iIsBubbleFlg, 3, false);
        this.antiBlockingInfo = (DMAntiBlockingInfo) jceInputStream.read(cache_antiBlockingInfo, 4, false);
    }
}

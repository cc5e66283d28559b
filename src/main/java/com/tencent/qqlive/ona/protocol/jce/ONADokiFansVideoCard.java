/*
 * Holds a card's base info, three reporting strings and a uiType, and serializes them as JCE tags
 * 0 to 4. Every reference field is optional and skipped when null, while uiType, a primitive, is
 * always written at tag 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiFansVideoCard extends JceStruct {
    /**
     * Shared template the reader uses for tag 0.
     */
    static DokiCardBaseInfo cache_cardInfo = new DokiCardBaseInfo();
    public DokiCardBaseInfo cardInfo = null;
    public String reportKey = "";
    public String reportParams = "";
    public String reportEventId = "";
    public int uiType = 0;

    public ONADokiFansVideoCard() {
    }

    public ONADokiFansVideoCard(DokiCardBaseInfo cardInfo, String reportKey, String reportParams, String reportEventId, int uiType) {
        this.cardInfo = cardInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
        this.uiType = uiType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cardInfo != null) {
            jceOutputStream.write(this.cardInfo, 0);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 3);
        }
        jceOutputStream.write(this.uiType, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.cardInfo = (DokiCardBaseInfo) jceInputStream.read(cache_cardInfo, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportEventId = jceInputStream.readString(3, false);
        // The current uiType is passed as the default, so a stream without tag 4 leaves 0 on a new
        // instance, or whatever value the object already held.
        this.uiType = jceInputStream.read(this.uiType, 4, false);
    }
}

/*
 * Maps a card made of a DokiCardBaseInfo and three reporting strings onto JCE tags 0 to 3 and
 * back. writeTo drops each null field and readFrom marks no tag as required, so any of the four
 * fields may be missing from the stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiEntertamentNewsCard extends JceStruct {
    /**
     * Static template for decoding tag 0, shared across instances.
     */
    static DokiCardBaseInfo cache_cardInfo = new DokiCardBaseInfo();
    public DokiCardBaseInfo cardInfo = null;
    public String reportKey = "";
    public String reportParams = "";
    public String reportEventId = "";

    public ONADokiEntertamentNewsCard() {
    }

    /**
     * Assigns each argument directly. A null argument is accepted and simply leaves that tag out
     * of writeTo.
     */
    public ONADokiEntertamentNewsCard(DokiCardBaseInfo cardInfo, String reportKey, String reportParams, String reportEventId) {
        this.cardInfo = cardInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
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
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.cardInfo = (DokiCardBaseInfo) jceInputStream.read(cache_cardInfo, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportEventId = jceInputStream.readString(3, false);
    }
}

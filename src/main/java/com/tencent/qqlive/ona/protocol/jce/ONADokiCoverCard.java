/*
 * Serializes a cover card, made of a shared base-info record and three reporting strings, to JCE
 * tags 0 through 3 and reads the same tags back. Every field is optional, so writeTo omits nulls
 * and readFrom never demands a tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiCoverCard extends JceStruct {
    /**
     * Class-wide template that tells the reader how to decode tag 0.
     */
    static DokiCardBaseInfo cache_cardInfo = new DokiCardBaseInfo();
    public DokiCardBaseInfo cardInfo = null;
    public String reportKey = "";
    public String reportParams = "";
    public String reportEventId = "";

    public ONADokiCoverCard() {
    }

    public ONADokiCoverCard(DokiCardBaseInfo cardInfo, String reportKey, String reportParams, String reportEventId) {
        this.cardInfo = cardInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }

    /**
     * Because of the null checks, a fresh no-arg instance writes tags 1 to 3 as empty strings and
     * omits tag 0, since cardInfo starts as null.
     */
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

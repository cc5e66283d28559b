/*
 * Carries one card's base info plus three reporting strings and converts them to and from JCE tags
 * 0 to 3. writeTo skips any null field, and readFrom treats every tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiCommonFeedCard extends JceStruct {
    /**
     * Static template handed to the reader to decode tag 0; one instance serves every
     * ONADokiCommonFeedCard.
     */
    static DokiCardBaseInfo cache_cardInfo = new DokiCardBaseInfo();
    public DokiCardBaseInfo cardInfo = null;
    public String reportKey = "";
    public String reportParams = "";
    public String reportEventId = "";

    public ONADokiCommonFeedCard() {
    }

    /**
     * Keeps the given references as they are.
     */
    public ONADokiCommonFeedCard(DokiCardBaseInfo cardInfo, String reportKey, String reportParams, String reportEventId) {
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

    /**
     * The tag order matches writeTo, and every read passes false, so no tag is required.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.cardInfo = (DokiCardBaseInfo) jceInputStream.read(cache_cardInfo, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportEventId = jceInputStream.readString(3, false);
    }
}

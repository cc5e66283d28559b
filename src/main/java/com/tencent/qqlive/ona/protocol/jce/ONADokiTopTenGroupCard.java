/*
 * Holds base card info plus three reporting strings and encodes them as optional JCE tags 0 to 3.
 * Null fields are not written, and absent tags read back as null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiTopTenGroupCard extends JceStruct {
    /**
     * A type template only; readFrom hands it to the stream so it builds a DokiCardBaseInfo for
     * tag 0.
     */
    static DokiCardBaseInfo cache_cardInfo = new DokiCardBaseInfo();
    public DokiCardBaseInfo cardInfo = null;
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";

    /**
     * The inline initializers already give null cardInfo and empty strings, so a default instance
     * writes tags 1 to 3 only.
     */
    public ONADokiTopTenGroupCard() {
    }

    /**
     * Arguments are stored unchecked; null ones make writeTo skip their tags.
     */
    public ONADokiTopTenGroupCard(DokiCardBaseInfo cardInfo, String reportKey, String reportParams, String reportEventId) {
        this.cardInfo = cardInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }

    @Override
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

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag sets its field to null, whatever value it held before.
        this.cardInfo = (DokiCardBaseInfo) jceInputStream.read(cache_cardInfo, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportEventId = jceInputStream.readString(3, false);
    }
}

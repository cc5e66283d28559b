/*
 * Holds base card info plus three reporting strings and encodes them as optional JCE tags 0 to 3,
 * with the same fields and tag layout as ONADokiTopTenGroupCard. Null fields are skipped on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiVideoCoverCard extends JceStruct {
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
     * The inline initializers supply the defaults: null cardInfo and empty strings, which writeTo
     * emits as tags 1 to 3.
     */
    public ONADokiVideoCoverCard() {
    }

    /**
     * Arguments are stored as given, so passing null leaves that tag out of the encoded output.
     */
    public ONADokiVideoCoverCard(DokiCardBaseInfo cardInfo, String reportKey, String reportParams, String reportEventId) {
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
        // Absent optional tags decode to null, replacing whatever the field held before.
        this.cardInfo = (DokiCardBaseInfo) jceInputStream.read(cache_cardInfo, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportEventId = jceInputStream.readString(3, false);
    }
}

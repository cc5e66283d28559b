/*
 * Describes one web package upgrade entry: an identifier, a version and its description, a hash, a
 * download location and two integer times, exchanged as tags 0 through 6. writeTo and readFrom
 * must keep the same tag for each field. Only packageId is read with the flag true; the other six
 * fields are read with false.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.c;
import com.qq.taf.jce.e;

public final class WebAppUpgradeItem extends JceStruct {
    public String packageHash;
    public String packageId;
    public String packageUrl;
    public String packageVersion;
    public String packageVersionDesc;
    public int unixtime;
    public int updateIntervalTime;

    /**
     * Every string starts empty rather than null, so writeTo emits all seven tags for a freshly
     * built item.
     */
    public WebAppUpgradeItem() {
        this.packageId = "";
        this.packageVersionDesc = "";
        this.packageVersion = "";
        this.packageHash = "";
        this.packageUrl = "";
        this.unixtime = 0;
        this.updateIntervalTime = 0;
    }

    /**
     * The defaults are assigned first and then overwritten, so a null argument still leaves that
     * field null.
     */
    public WebAppUpgradeItem(String packageId, String packageVersionDesc, String packageVersion, String packageHash, String packageUrl, int unixtime, int updateIntervalTime) {
        this.packageId = "";
        this.packageVersionDesc = "";
        this.packageVersion = "";
        this.packageHash = "";
        this.packageUrl = "";
        this.unixtime = 0;
        this.updateIntervalTime = 0;
        this.packageId = packageId;
        this.packageVersionDesc = packageVersionDesc;
        this.packageVersion = packageVersion;
        this.packageHash = packageHash;
        this.packageUrl = packageUrl;
        this.unixtime = unixtime;
        this.updateIntervalTime = updateIntervalTime;
    }

    @Override 
    public void writeTo(e jceOutputStream) {
        jceOutputStream.a(this.packageId, 0);
        // Null strings are skipped, so tags 1 to 4 may be absent from the stream. packageId at tag
        // 0 has no such check.
        if (this.packageVersionDesc != null) {
            jceOutputStream.a(this.packageVersionDesc, 1);
        }
        if (this.packageVersion != null) {
            jceOutputStream.a(this.packageVersion, 2);
        }
        if (this.packageHash != null) {
            jceOutputStream.a(this.packageHash, 3);
        }
        if (this.packageUrl != null) {
            jceOutputStream.a(this.packageUrl, 4);
        }
        jceOutputStream.a(this.unixtime, 5);
        jceOutputStream.a(this.updateIntervalTime, 6);
    }

    @Override 
    public void readFrom(c jceInputStream) {
        this.packageId = jceInputStream.a(0, true);
        this.packageVersionDesc = jceInputStream.a(1, false);
        this.packageVersion = jceInputStream.a(2, false);
        this.packageHash = jceInputStream.a(3, false);
        this.packageUrl = jceInputStream.a(4, false);
        // The current field value is passed in, so when tag 5 is absent the field keeps that
        // value, which is 0 after the no-argument constructor.
        this.unixtime = jceInputStream.a(this.unixtime, 5, false);
        this.updateIntervalTime = jceInputStream.a(this.updateIntervalTime, 6, false);
    }
}

/*
 * Describes one web-app package upgrade entry as a JCE struct on tags 0 through 6: package id,
 * version description, version, hash, package URL, a unixtime value and an update interval. Only
 * packageId on tag 0 is required. The four other strings are written only when they are non-null,
 * while the two ints are always written. WebAppUpgradeResponse decodes a list of these.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WebAppUpgradeItem extends JceStruct {
    public String packageHash = "";
    public String packageId = "";
    public String packageUrl = "";
    public String packageVersion = "";
    public String packageVersionDesc = "";
    public int unixtime = 0;
    public int updateIntervalTime = 0;

    public WebAppUpgradeItem() {
    }

    public WebAppUpgradeItem(String packageId, String packageVersionDesc, String packageVersion, String packageHash, String packageUrl, int unixtime, int updateIntervalTime) {
        this.packageId = packageId;
        this.packageVersionDesc = packageVersionDesc;
        this.packageVersion = packageVersion;
        this.packageHash = packageHash;
        this.packageUrl = packageUrl;
        this.unixtime = unixtime;
        this.updateIntervalTime = updateIntervalTime;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.packageId = _os.readString(0, true);
        this.packageVersionDesc = _os.readString(1, false);
        this.packageVersion = _os.readString(2, false);
        this.packageHash = _os.readString(3, false);
        this.packageUrl = _os.readString(4, false);
        // unixtime and updateIntervalTime are plain ints, so when tag 5 or tag 6 is absent the
        // value passed in is kept, which is 0 on a new instance.
        this.unixtime = _os.read(this.unixtime, 5, false);
        this.updateIntervalTime = _os.read(this.updateIntervalTime, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.packageId, 0);
        // A null description is left out rather than written, and the optional read of tag 1
        // accepts that.
        if (this.packageVersionDesc != null) {
            _os.write(this.packageVersionDesc, 1);
        }
        if (this.packageVersion != null) {
            _os.write(this.packageVersion, 2);
        }
        if (this.packageHash != null) {
            _os.write(this.packageHash, 3);
        }
        if (this.packageUrl != null) {
            _os.write(this.packageUrl, 4);
        }
        _os.write(this.unixtime, 5);
        _os.write(this.updateIntervalTime, 6);
    }
}

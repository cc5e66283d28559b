/*
 * Carries five strings at tags 0 to 4 and converts them to and from JCE tagged binary, writing
 * only the non-null ones and reading all of them back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdInsideVideoTitle; its fields are those its callers use, tagged in declaration order.
 */
public final class AdInsideVideoTitle extends JceStruct {
    public String fullTitle = "";
    public String fullUnInstallTitle = "";
    public String shortTitle = "";
    public String shortUnInstallTitle = "";
    public String dspName = "";

    public AdInsideVideoTitle() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each string is written only when non-null. The fields default to empty strings, so all
        // five tags are sent unless a caller sets a field to null.
        if (this.fullTitle != null) {
            _os.write(this.fullTitle, 0);
        }
        if (this.fullUnInstallTitle != null) {
            _os.write(this.fullUnInstallTitle, 1);
        }
        if (this.shortTitle != null) {
            _os.write(this.shortTitle, 2);
        }
        if (this.shortUnInstallTitle != null) {
            _os.write(this.shortUnInstallTitle, 3);
        }
        if (this.dspName != null) {
            _os.write(this.dspName, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads follow ascending tag order to match writeTo, and none of them is required.
        this.fullTitle = _is.readString(0, false);
        this.fullUnInstallTitle = _is.readString(1, false);
        this.shortTitle = _is.readString(2, false);
        this.shortUnInstallTitle = _is.readString(3, false);
        this.dspName = _is.readString(4, false);
    }
}

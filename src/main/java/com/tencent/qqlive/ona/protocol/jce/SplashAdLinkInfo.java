/*
 * Holds a link id and a joint sort string as optional JCE strings under tags 0 and 1; null fields
 * are left out when writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdLinkInfo extends JceStruct {
    public String linkId = "";
    public String jointSort = "";

    public SplashAdLinkInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.linkId = stream.readString(0, false);
        this.jointSort = stream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.linkId != null) {
            stream.write(this.linkId, 0);
        }
        if (this.jointSort != null) {
            stream.write(this.jointSort, 1);
        }
    }

    /**
     * Arguments are stored as given, so passing null replaces the empty-string default and drops
     * that tag on write.
     */
    public SplashAdLinkInfo(String linkId, String jointSort) {
        this.linkId = linkId;
        this.jointSort = jointSort;
    }
}

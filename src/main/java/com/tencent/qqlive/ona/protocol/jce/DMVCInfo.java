/*
 * Pairs a title string with a poster URL string as a JCE struct under tags 0 and 1; both are
 * optional on read and each is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMVCInfo extends JceStruct {
    public String strPosterUrl;
    public String strTitle;

    public DMVCInfo() {
        this.strTitle = "";
        this.strPosterUrl = "";
    }

    /**
     * The empty defaults are overwritten by the arguments, so passing null leaves that field null
     * and omitted from writeTo.
     */
    public DMVCInfo(String strTitle, String strPosterUrl) {
        this.strTitle = "";
        this.strPosterUrl = "";
        this.strTitle = strTitle;
        this.strPosterUrl = strPosterUrl;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.strTitle = jceInputStream.readString(0, false);
        this.strPosterUrl = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.strTitle != null) {
            jceOutputStream.write(this.strTitle, 0);
        }
        if (this.strPosterUrl != null) {
            jceOutputStream.write(this.strPosterUrl, 1);
        }
    }
}

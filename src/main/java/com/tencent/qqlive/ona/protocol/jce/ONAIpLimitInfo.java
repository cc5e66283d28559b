/*
 * Carries a main title and a subtitle as JCE tags 0 and 1. Both are always written and both are
 * required when reading, so a stream missing either one fails to decode, and writeTo and readFrom
 * must keep the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAIpLimitInfo extends JceStruct {
    public String mainTitle = "";
    public String subTitle = "";

    public ONAIpLimitInfo() {
    }

    public ONAIpLimitInfo(String mainTitle, String subTitle) {
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.mainTitle, 0);
        jceOutputStream.write(this.subTitle, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.mainTitle = jceInputStream.readString(0, true);
        this.subTitle = jceInputStream.readString(1, true);
    }
}

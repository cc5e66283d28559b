/*
 * Carries a content key and two integer options in JCE form at tags 0 to 2. Every tag is required
 * when read back, so a stream lacking any of them makes readFrom fail.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMGetUserCfgRequest extends JceStruct {
    public String DMContentKey = "";
    public int optionType = 0;
    public int userStaus = 0;

    public DMGetUserCfgRequest() {
    }

    public DMGetUserCfgRequest(String contentKey, int optionType, int userStaus) {
        this.DMContentKey = contentKey;
        this.optionType = optionType;
        this.userStaus = userStaus;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null check here, unlike the optional string fields of sibling structs, and
        // tag 0 is required when read.
        jceOutputStream.write(this.DMContentKey, 0);
        jceOutputStream.write(this.optionType, 1);
        jceOutputStream.write(this.userStaus, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.DMContentKey = jceInputStream.readString(0, true);
        this.optionType = jceInputStream.read(this.optionType, 1, true);
        this.userStaus = jceInputStream.read(this.userStaus, 2, true);
    }
}

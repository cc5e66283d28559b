/*
 * Request carrying a single star theme id under JCE tag 0. It is written without a null check and
 * read back as required, so the id must be set before sending.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SingleStarThemeDetailRequest extends JceStruct {
    public String startThemeId = "";

    public SingleStarThemeDetailRequest(String startThemeId) {
        this.startThemeId = startThemeId;
    }

    public SingleStarThemeDetailRequest() {}

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.startThemeId, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.startThemeId = jceInputStream.readString(0, true);
    }
}

/*
 * Reply to the new-theme check, carrying a result code, the update key, a has-new flag, a head
 * image URL and a theme id under JCE tags 0 to 4. The code and the update key are read as
 * required; the other three fields are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeDetectNewResponse extends JceStruct {
    public boolean hasNew;
    public String headImgUrl;
    public int errCode = 0;
    /**
     * Field initializers run before the constructor body, so these defaults hold unless a
     * constructor argument replaces them.
     */
    public String updateKey = "";
    public String startThemeId = "";

    public StarThemeDetectNewResponse() {
        // A decoded message without tag 2 keeps this value true, because readFrom passes the
        // current flag as the fallback.
        this.hasNew = true;
        this.headImgUrl = "";
    }

    public StarThemeDetectNewResponse(int errCode, String updateKey, boolean hasNew, String headImgUrl, String startThemeId) {
        this.hasNew = true;
        this.headImgUrl = "";
        this.errCode = errCode;
        this.updateKey = updateKey;
        this.hasNew = hasNew;
        this.headImgUrl = headImgUrl;
        this.startThemeId = startThemeId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Written with no null guard, matching the required read of tag 1.
        jceOutputStream.write(this.updateKey, 1);
        jceOutputStream.write(this.hasNew, 2);
        if (this.headImgUrl != null) {
            jceOutputStream.write(this.headImgUrl, 3);
        }
        if (this.startThemeId != null) {
            jceOutputStream.write(this.startThemeId, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.updateKey = jceInputStream.readString(1, true);
        this.hasNew = jceInputStream.read(this.hasNew, 2, false);
        this.headImgUrl = jceInputStream.readString(3, false);
        this.startThemeId = jceInputStream.readString(4, false);
    }
}

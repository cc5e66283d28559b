/*
 * Decodes and encodes a four-field reply as JCE tags 0 to 3, where only errCode at tag 0 is
 * required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdGamesAdjustResponse extends JceStruct {
    public int errCode = 0;
    public String iwanKey = "";
    public int isChange = 0;
    public String downloadURL = "";

    public AdGamesAdjustResponse() {
    }

    /**
     * Parameter order follows the tags rather than the field declarations, so errCode, isChange,
     * downloadURL and iwanKey map to tags 0, 1, 2 and 3.
     */
    public AdGamesAdjustResponse(int errCode, int isChange, String downloadURL, String iwanKey) {
        this.errCode = errCode;
        this.isChange = isChange;
        this.downloadURL = downloadURL;
        this.iwanKey = iwanKey;
    }

    public final void readFrom(JceInputStream stream) {
        // Passing true makes the read fail when tag 0 is missing, while the other reads fall back
        // quietly.
        this.errCode = stream.read(this.errCode, 0, true);
        this.isChange = stream.read(this.isChange, 1, false);
        this.downloadURL = stream.readString(2, false);
        this.iwanKey = stream.readString(3, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        stream.write(this.isChange, 1);
        if (this.downloadURL != null) {
            stream.write(this.downloadURL, 2);
        }
        if (this.iwanKey != null) {
            stream.write(this.iwanKey, 3);
        }
    }
}

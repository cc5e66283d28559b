/*
 * Response with an error code, an entrance bit mask and two text fields at tags 0 to 3. Both ints
 * are always written and required on decode, while the strings are optional and skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckKeyBoardEntranceResponse extends JceStruct {
    public String contentHint;
    /**
     * Decoded as a required int at tag 1, so a response without it fails to decode instead of
     * falling back to 0.
     */
    public int entranceMask;
    public int errCode;
    public String tips;

    public CheckKeyBoardEntranceResponse() {
        this.errCode = 0;
        this.entranceMask = 0;
        this.tips = "";
        this.contentHint = "";
    }

    /**
     * Overwrites the defaults with the arguments; null strings stay null and are then omitted by
     * writeTo.
     */
    public CheckKeyBoardEntranceResponse(int errCode, int entranceMask, String tips, String contentHint) {
        this.errCode = 0;
        this.entranceMask = 0;
        this.tips = "";
        this.contentHint = "";
        this.errCode = errCode;
        this.entranceMask = entranceMask;
        this.tips = tips;
        this.contentHint = contentHint;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.entranceMask, 1);
        if (this.tips != null) {
            jceOutputStream.write(this.tips, 2);
        }
        if (this.contentHint != null) {
            jceOutputStream.write(this.contentHint, 3);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.entranceMask = jceInputStream.read(this.entranceMask, 1, true);
        this.tips = jceInputStream.readString(2, false);
        this.contentHint = jceInputStream.readString(3, false);
    }
}

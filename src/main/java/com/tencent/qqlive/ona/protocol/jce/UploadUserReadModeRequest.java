/*
 * Pairs a selected read mode with a target id as a JCE struct; both fields are required when
 * decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadUserReadModeRequest extends JceStruct {
    public int selectedReadMode;
    public String targetId;

    public UploadUserReadModeRequest() {
        this.selectedReadMode = 0;
        this.targetId = "";
    }

    public UploadUserReadModeRequest(int selectedReadMode, String targetId) {
        this.selectedReadMode = 0;
        this.targetId = "";
        this.selectedReadMode = selectedReadMode;
        this.targetId = targetId;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.selectedReadMode, 0);
        // targetId is written with no null check, so a null passed to the constructor must be
        // replaced before encoding.
        _os.write(this.targetId, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The reads use tags 0 and 1 in the same order as writeTo.
        this.selectedReadMode = _is.read(this.selectedReadMode, 0, true);
        this.targetId = _is.readString(1, true);
    }
}

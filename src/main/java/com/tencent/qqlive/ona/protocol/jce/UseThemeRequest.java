/*
 * Sends a theme id string as a required field at tag 0 of a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UseThemeRequest extends JceStruct {
    public String startThemeId;

    public UseThemeRequest() {
        this.startThemeId = "";
    }

    public UseThemeRequest(String startThemeId) {
        this.startThemeId = "";
        this.startThemeId = startThemeId;
    }

    public void writeTo(JceOutputStream _os) {
        // There is no null check before writing, so startThemeId must be non-null when encoding.
        _os.write(this.startThemeId, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.startThemeId = _is.readString(0, true);
    }
}

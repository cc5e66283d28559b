/*
 * Pairs a UI type number with an optional title string as a JCE struct. The type at tag 0 is
 * required on read; the title at tag 1 is optional and is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONATimeLineTitle extends JceStruct {
    public String title;
    public int uiType;

    public ONATimeLineTitle() {
        this.uiType = 0;
        this.title = "";
    }

    public ONATimeLineTitle(int uiType, String title) {
        this.uiType = 0;
        this.title = "";
        this.uiType = uiType;
        this.title = title;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.uiType, 0);
        if (this.title != null) {
            _os.write(this.title, 1);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Required read: a stream without tag 0 fails to decode, unlike the optional title at tag
        // 1.
        this.uiType = _is.read(this.uiType, 0, true);
        this.title = _is.readString(1, false);
    }
}

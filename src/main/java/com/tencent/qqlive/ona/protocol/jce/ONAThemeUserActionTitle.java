/*
 * Wraps a user action title with a title color as a JCE struct. The nested title at tag 0 is
 * always written and is required on read, while the color at tag 1 is optional and is omitted when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAThemeUserActionTitle extends JceStruct {
    public ONAUserActionTitle actionTitle;
    public String titleColor;
    /**
     * Template that tells the decoder which struct to build for tag 0.
     */
    static ONAUserActionTitle cache_actionTitle = new ONAUserActionTitle();

    public ONAThemeUserActionTitle() {
        this.actionTitle = null;
        this.titleColor = "";
    }

    public ONAThemeUserActionTitle(ONAUserActionTitle actionTitle, String titleColor) {
        this.actionTitle = null;
        this.titleColor = "";
        this.actionTitle = actionTitle;
        this.titleColor = titleColor;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.actionTitle, 0);
        if (this.titleColor != null) {
            _os.write(this.titleColor, 1);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Decoding fails when tag 0 is missing.
        this.actionTitle = (ONAUserActionTitle) _is.read(cache_actionTitle, 0, true);
        this.titleColor = _is.readString(1, false);
    }
}

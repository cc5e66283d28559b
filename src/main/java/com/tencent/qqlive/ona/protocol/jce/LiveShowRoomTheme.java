/*
 * Carries a show room's logo address and color strings and serializes them as JCE tags 0 to 4. The
 * logo at tag 0 is the one field that is always written and required on read. The other four are
 * written only when non-null and read back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveShowRoomTheme extends JceStruct {
    public String logoUrl;
    public String viewColor;
    public String gradientStartColor;
    public String gradientEndColor;
    public String textColor;

    /**
     * All fields start empty, so a default theme still writes tag 0 as an empty string.
     */
    public LiveShowRoomTheme() {
        this.logoUrl = "";
        this.viewColor = "";
        this.gradientStartColor = "";
        this.gradientEndColor = "";
        this.textColor = "";
    }

    public LiveShowRoomTheme(String logoUrl, String viewColor, String gradientStartColor, String gradientEndColor, String textColor) {
        this.logoUrl = logoUrl;
        this.viewColor = viewColor;
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.textColor = textColor;
    }

    public void writeTo(JceOutputStream _os) {
        // Unlike the later tags, tag 0 is written with no null check, so logoUrl must be set
        // before writeTo is called.
        _os.write(this.logoUrl, 0);
        if (this.viewColor != null) {
            _os.write(this.viewColor, 1);
        }
        if (this.gradientStartColor != null) {
            _os.write(this.gradientStartColor, 2);
        }
        if (this.gradientEndColor != null) {
            _os.write(this.gradientEndColor, 3);
        }
        if (this.textColor != null) {
            _os.write(this.textColor, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Required on read: a stream lacking tag 0 cannot be decoded into a theme.
        this.logoUrl = _is.readString(0, true);
        this.viewColor = _is.readString(1, false);
        this.gradientStartColor = _is.readString(2, false);
        this.gradientEndColor = _is.readString(3, false);
        this.textColor = _is.readString(4, false);
    }
}

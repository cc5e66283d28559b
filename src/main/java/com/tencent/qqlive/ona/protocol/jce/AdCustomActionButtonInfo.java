/*
 * Describes a custom action button, made up of a show flag plus title, uninstall title and
 * background color strings, encoded as JCE tags 0 through 3 in declaration order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdCustomActionButtonInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdCustomActionButtonInfo extends JceStruct {
    public boolean shouldShow = false;
    public String title = "";
    public String uninstallTitle = "";
    public String bgColor = "";

    public AdCustomActionButtonInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The boolean is written unconditionally, while each string below is written only when
        // non-null, so a null title leaves tag 1 out of the output.
        _os.write(this.shouldShow, 0);
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.uninstallTitle != null) {
            _os.write(this.uninstallTitle, 2);
        }
        if (this.bgColor != null) {
            _os.write(this.bgColor, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current flag is passed as the fallback for tag 0, so a freshly constructed instance
        // reads false when that tag is missing.
        this.shouldShow = _is.read(this.shouldShow, 0, false);
        this.title = _is.readString(1, false);
        this.uninstallTitle = _is.readString(2, false);
        this.bgColor = _is.readString(3, false);
    }
}

/*
 * Describes a styled text block: the text itself, alignment, padding, size, colors and report
 * strings, serialized as a JCE struct with tags 0 through 9. writeTo emits each field under its
 * tag and readFrom reads the same tags back, so the two tag lists must stay aligned when a field
 * is added or renumbered. Only the text at tag 0 is required. Int fields are always written, while
 * string fields are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAText extends JceStruct {
    public String backgroundColor;
    public int bottomPadding;
    public int gravity;
    public int leftPadding;
    public String reportKey;
    public String reportParams;
    public int rightPadding;
    public String text;
    public String textColor;
    public int textSize;

    /**
     * Every field starts at an empty string or 0, so a fresh instance writes all ten tags and has
     * no nulls.
     */
    public ONAText() {
        this.text = "";
        this.gravity = 0;
        this.leftPadding = 0;
        this.rightPadding = 0;
        this.textColor = "";
        this.textSize = 0;
        this.backgroundColor = "";
        this.bottomPadding = 0;
        this.reportKey = "";
        this.reportParams = "";
    }

    public ONAText(String text, int gravity, int leftPadding, int rightPadding, String textColor, int textSize, String backgroundColor, int bottomPadding, String reportKey, String reportParams) {
        this.text = "";
        this.gravity = 0;
        this.leftPadding = 0;
        this.rightPadding = 0;
        this.textColor = "";
        this.textSize = 0;
        this.backgroundColor = "";
        this.bottomPadding = 0;
        this.reportKey = "";
        this.reportParams = "";
        this.text = text;
        this.gravity = gravity;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.bottomPadding = bottomPadding;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // Written unconditionally; readFrom treats tag 0 as required, so a decodable message must
        // carry it.
        _os.write(this.text, 0);
        _os.write(this.gravity, 1);
        _os.write(this.leftPadding, 2);
        _os.write(this.rightPadding, 3);
        if (this.textColor != null) {
            _os.write(this.textColor, 4);
        }
        _os.write(this.textSize, 5);
        if (this.backgroundColor != null) {
            _os.write(this.backgroundColor, 6);
        }
        _os.write(this.bottomPadding, 7);
        if (this.reportKey != null) {
            _os.write(this.reportKey, 8);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 9);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        this.text = _is.readString(0, true);
        // Each int read passes the field's current value as its default, so a missing optional tag
        // leaves it unchanged. For example, with tag 1 absent, gravity stays 0 from the
        // constructor.
        this.gravity = _is.read(this.gravity, 1, false);
        this.leftPadding = _is.read(this.leftPadding, 2, false);
        this.rightPadding = _is.read(this.rightPadding, 3, false);
        this.textColor = _is.readString(4, false);
        this.textSize = _is.read(this.textSize, 5, false);
        this.backgroundColor = _is.readString(6, false);
        // bottomPadding sits at tag 7, between the background color at 6 and the report strings at
        // 8 and 9, matching the order in writeTo.
        this.bottomPadding = _is.read(this.bottomPadding, 7, false);
        this.reportKey = _is.readString(8, false);
        this.reportParams = _is.readString(9, false);
    }
}

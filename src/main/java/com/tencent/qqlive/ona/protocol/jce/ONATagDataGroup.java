/*
 * Carries a group of icon tags with display colors, a title, a line limit and report strings,
 * encoded as a JCE struct under tags 0 through 6. writeTo and readFrom must keep the same tag
 * number per field, because the decoder matches values by tag, not by position. The tag list is
 * the only field read as required; every other field is read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATagDataGroup extends JceStruct {
    /**
     * Shared template handed to the decoder for tag 0. Its single element, added in the static
     * block, tells the reader what element type to build.
     */
    static ArrayList<IconTagText> cache_tagList;
    public String backgroundColor;
    public int maxLineNum;
    public String reportKey;
    public String reportParams;
    public String textColor;
    public ArrayList<IconTagText> tagList;
    public String title;

    static {
        cache_tagList = new ArrayList<>();
        cache_tagList.add(new IconTagText());
    }

    /**
     * String fields start empty rather than null, so writeTo emits them. tagList stays null until
     * it is set or decoded.
     */
    public ONATagDataGroup() {
        this.tagList = null;
        this.textColor = "";
        this.backgroundColor = "";
        this.reportKey = "";
        this.reportParams = "";
        this.maxLineNum = 0;
        this.title = "";
    }

    public ONATagDataGroup(ArrayList<IconTagText> tagList, String textColor, String backgroundColor, String reportKey, String reportParams, int maxLineNum, String title) {
        this.tagList = null;
        this.textColor = "";
        this.backgroundColor = "";
        this.reportKey = "";
        this.reportParams = "";
        this.maxLineNum = 0;
        this.title = "";
        this.tagList = tagList;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.maxLineNum = maxLineNum;
        this.title = title;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.tagList, 0);
        String textColor = this.textColor;
        // Null strings are skipped, which leaves that tag absent on the wire; the matching reads
        // in readFrom are optional, so they accept the gap.
        if (textColor != null) {
            _os.write(textColor, 1);
        }
        String backgroundColor = this.backgroundColor;
        if (backgroundColor != null) {
            _os.write(backgroundColor, 2);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            _os.write(reportKey, 3);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            _os.write(reportParams, 4);
        }
        _os.write(this.maxLineNum, 5);
        String title = this.title;
        if (title != null) {
            _os.write(title, 6);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Required: a stream lacking tag 0 fails to decode rather than leaving tagList unset.
        this.tagList = (ArrayList) _is.read(cache_tagList, 0, true);
        this.textColor = _is.readString(1, false);
        this.backgroundColor = _is.readString(2, false);
        this.reportKey = _is.readString(3, false);
        this.reportParams = _is.readString(4, false);
        // The current value is passed as the default, so an absent tag 5 leaves maxLineNum
        // unchanged, which is 0 after the no-arg constructor.
        this.maxLineNum = _is.read(this.maxLineNum, 5, false);
        this.title = _is.readString(6, false);
    }
}

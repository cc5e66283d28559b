/*
 * Serializes an ad action with JCE. writeTo writes each field under its tag, 0 to 4, and readFrom
 * reads them back under the same tags, all marked optional. Struct fields are written only when
 * they are non-null, while the two ints are always written. The static cache_ instances tell the
 * reader which struct type to decode for each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdAction; its fields are those its callers use, tagged in declaration order.
 */
public final class AdAction extends JceStruct {
    /**
     * These templates are used only as type hints for JceInputStream.read. They are created once
     * in the static block below.
     */
    static AdActionItem cache_actionItem;
    static AdActionReport cache_actionReport;
    static AdHalfPageItem cache_adHalfPageItem;
    public AdActionItem actionItem = null;
    public AdActionReport actionReport = null;
    public int actionType = 0;
    public AdHalfPageItem adHalfPageItem = null;
    public int pageType = 0;

    public AdAction() {
    }

    static {
        cache_actionItem = new AdActionItem();
        cache_actionReport = new AdActionReport();
        cache_adHalfPageItem = new AdHalfPageItem();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.actionItem != null) {
            _os.write(this.actionItem, 0);
        }
        if (this.actionReport != null) {
            _os.write(this.actionReport, 1);
        }
        // Always written, even when 0, so a reader always finds tag 2. The same holds for pageType
        // at tag 4.
        _os.write(this.actionType, 2);
        if (this.adHalfPageItem != null) {
            _os.write(this.adHalfPageItem, 3);
        }
        _os.write(this.pageType, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.actionItem = (AdActionItem) _is.read((JceStruct) cache_actionItem, 0, false);
        this.actionReport = (AdActionReport) _is.read((JceStruct) cache_actionReport, 1, false);
        // The current field value is passed as the default, so it is kept when tag 2 is absent.
        this.actionType = _is.read(this.actionType, 2, false);
        this.adHalfPageItem = (AdHalfPageItem) _is.read((JceStruct) cache_adHalfPageItem, 3, false);
        this.pageType = _is.read(this.pageType, 4, false);
    }
}

/*
 * Holds two booleans and three strings at tags 0 to 4 and converts them to and from JCE tagged
 * binary. Both booleans are always written, and each string only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdRichMediaItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdRichMediaItem extends JceStruct {
    public boolean isValid = false;
    public String richMediaUrl = "";
    public String richMediaZip = "";
    public String richMediaParams = "";
    public boolean zipFailedSkipAd = false;

    public AdRichMediaItem() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // isValid is tag 0 and is written first; the tag sequence here must match readFrom.
        _os.write(this.isValid, 0);
        if (this.richMediaUrl != null) {
            _os.write(this.richMediaUrl, 1);
        }
        if (this.richMediaZip != null) {
            _os.write(this.richMediaZip, 2);
        }
        if (this.richMediaParams != null) {
            _os.write(this.richMediaParams, 3);
        }
        _os.write(this.zipFailedSkipAd, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Boolean reads pass the current value as their fallback, so a missing tag leaves false.
        this.isValid = _is.read(this.isValid, 0, false);
        this.richMediaUrl = _is.readString(1, false);
        this.richMediaZip = _is.readString(2, false);
        this.richMediaParams = _is.readString(3, false);
        this.zipFailedSkipAd = _is.read(this.zipFailedSkipAd, 4, false);
    }
}

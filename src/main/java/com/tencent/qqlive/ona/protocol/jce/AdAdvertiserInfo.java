/*
 * Holds an advertiser's name, icon URL and action name as three strings and serializes them under
 * JCE tags 0, 1 and 2, reading them back as optional fields in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdAdvertiserInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdAdvertiserInfo extends JceStruct {
    public String advertiserName = "";
    public String advertiserIconUrl = "";
    public String advertiserActionName = "";

    public AdAdvertiserInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null string is skipped rather than written, so its tag is simply absent from the
        // output; readFrom treats every tag as optional.
        if (this.advertiserName != null) {
            _os.write(this.advertiserName, 0);
        }
        if (this.advertiserIconUrl != null) {
            _os.write(this.advertiserIconUrl, 1);
        }
        if (this.advertiserActionName != null) {
            _os.write(this.advertiserActionName, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.advertiserName = _is.readString(0, false);
        this.advertiserIconUrl = _is.readString(1, false);
        this.advertiserActionName = _is.readString(2, false);
    }
}

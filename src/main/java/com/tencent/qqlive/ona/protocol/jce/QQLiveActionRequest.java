/*
 * Carries two optional URL strings and an int source as a JCE struct at tags 0 to 2; none is
 * required on decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQLiveActionRequest extends JceStruct {
    public String actionUrl = "";
    public String openOriUrl = "";
    public int source = 0;

    public QQLiveActionRequest() {
    }

    /**
     * Arguments follow tag order: openOriUrl at tag 0 comes before actionUrl at tag 1, although
     * the fields are declared the other way round.
     */
    public QQLiveActionRequest(String openOriUrl, String actionUrl, int source) {
        this.openOriUrl = openOriUrl;
        this.actionUrl = actionUrl;
        this.source = source;
    }

    public void writeTo(JceOutputStream out) {
        if (this.openOriUrl != null) {
            out.write(this.openOriUrl, 0);
        }
        if (this.actionUrl != null) {
            out.write(this.actionUrl, 1);
        }
        // source is always written, so tag 2 is present even when both strings are null.
        out.write(this.source, 2);
    }

    public void readFrom(JceInputStream _jis) {
        this.openOriUrl = _jis.readString(0, false);
        this.actionUrl = _jis.readString(1, false);
        this.source = _jis.read(this.source, 2, false);
    }
}

/*
 * Holds one banner entry (an image url, a tap action, a display height and two report strings) and
 * converts it to and from the JCE tagged binary format. writeTo emits the fields as tags 0 to 4 in
 * the same order that readFrom consumes them. url and action are required on read and written
 * without null checks, while the report strings are optional on read and skipped on write when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchSubjectBannerItem extends JceStruct {
    /**
     * Shared template that readFrom hands to the stream so tag 1 decodes as an Action; no instance
     * data is ever stored in it here.
     */
    static Action cache_action = new Action();
    public Action action = null;
    public int height = 0;
    public String reportKey = "";
    public String reportParams = "";
    public String url = "";

    public SearchSubjectBannerItem(String url, Action action, int height, String reportKey, String reportParams) {
        this.url = url;
        this.action = action;
        this.height = height;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public SearchSubjectBannerItem() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.url, 0);
        jceOutputStream.write(this.action, 1);
        jceOutputStream.write(this.height, 2);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(0, true);
        this.action = (Action) jceInputStream.read(cache_action, 1, true);
        this.height = jceInputStream.read(this.height, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }
}

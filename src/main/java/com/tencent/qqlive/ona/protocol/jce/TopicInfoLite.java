/*
 * Compact topic descriptor: an id, display text, an optional Action, and extra and report strings,
 * serialized under tags 0 to 5. id and text are required: writeTo sends them without null checks
 * and readFrom fails if either tag is missing. The other four fields are skipped when null and
 * optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TopicInfoLite extends JceStruct {
    /**
     * Prototype that tells the reader to decode tag 2 as an Action.
     */
    static Action cache_action = new Action();
    public String id = "";
    public String text = "";
    public Action action = null;
    public String extraKey = "";
    public String reportKey = "";
    public String reportParams = "";

    public TopicInfoLite() {
    }

    public TopicInfoLite(String id, String text, Action action, String extraKey, String reportKey, String reportParams) {
        this.id = id;
        this.text = text;
        this.action = action;
        this.extraKey = extraKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.text, 1);
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.extraKey != null) {
            jceOutputStream.write(this.extraKey, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.id = jceInputStream.readString(0, true);
        this.text = jceInputStream.readString(1, true);
        // Reads after the two required strings tolerate missing tags, so sparse payloads still
        // decode.
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.extraKey = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }
}

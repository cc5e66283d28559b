/*
 * Carries one feedback action as an int action type plus dataKey and type strings in JCE tags 0 to
 * 2. actionType is always written and is required on read. The two strings are written only when
 * non-null and read as optional, the same tag layout FeedbackInfo uses.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedbackActionRequest extends JceStruct {
    public int actionType = 0;
    public String dataKey = "";
    public String type = "";

    public FeedbackActionRequest() {
    }

    public FeedbackActionRequest(int actionType, String dataKey, String type) {
        this.actionType = actionType;
        this.dataKey = dataKey;
        this.type = type;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actionType, 0);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (this.type != null) {
            jceOutputStream.write(this.type, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.actionType = jceInputStream.read(this.actionType, 0, true);
        this.dataKey = jceInputStream.readString(1, false);
        this.type = jceInputStream.readString(2, false);
    }
}

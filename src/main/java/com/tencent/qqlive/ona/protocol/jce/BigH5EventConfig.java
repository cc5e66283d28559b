/*
 * Pairs an optional EventValidateInfo on tag 0 with an optional Action on tag 1 for JCE
 * serialization. writeTo omits null members, and readFrom reads both tags as optional, using the
 * static cache objects as type templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BigH5EventConfig extends JceStruct {
    static EventValidateInfo cache_validateInfo = new EventValidateInfo();
    static Action cache_action = new Action();
    public EventValidateInfo validateInfo = null;
    public Action action = null;

    public BigH5EventConfig() {
    }

    public BigH5EventConfig(EventValidateInfo eventValidateInfo, Action action) {
        this.validateInfo = eventValidateInfo;
        this.action = action;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.validateInfo != null) {
            jceOutputStream.write(this.validateInfo, 0);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
    }

    /**
     * Both reads pass false for required, so either member or both may come back unset.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.validateInfo = (EventValidateInfo) jceInputStream.read(cache_validateInfo, 0, false);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
    }
}

/*
 * Pairs an actor record with reporting strings, a uiType code and an optional right-side action
 * bar, and serializes them as JCE tags 0 to 4. actorInfo at tag 0 is the required part: writeTo
 * emits it with no null check, and readFrom reads it with the required flag. The other reference
 * fields are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiCommonItem extends JceStruct {
    static ActorInfo cache_actorInfo = new ActorInfo();
    static ActionBarInfo cache_rightActionButton = new ActionBarInfo();
    public ActorInfo actorInfo = null;
    public String reportKey = "";
    public String reportParams = "";
    public int uiType = 0;
    public ActionBarInfo rightActionButton = null;

    public ONADokiCommonItem() {
    }

    public ONADokiCommonItem(ActorInfo actorInfo, String reportKey, String reportParams, int uiType, ActionBarInfo rightActionButton) {
        this.actorInfo = actorInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.uiType = uiType;
        this.rightActionButton = rightActionButton;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally, so actorInfo has to be set before writeTo is called.
        jceOutputStream.write(this.actorInfo, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        // uiType is a primitive and is always written. readFrom falls back to the field's current
        // value when tag 3 is absent.
        jceOutputStream.write(this.uiType, 3);
        if (this.rightActionButton != null) {
            jceOutputStream.write(this.rightActionButton, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.uiType = jceInputStream.read(this.uiType, 3, false);
        this.rightActionButton = (ActionBarInfo) jceInputStream.read(cache_rightActionButton, 4, false);
    }
}

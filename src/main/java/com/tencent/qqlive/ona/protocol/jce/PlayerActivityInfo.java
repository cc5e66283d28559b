/*
 * Carries an image URL, an activity URL and a nested Action, all three optional on the wire under
 * tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PlayerActivityInfo extends JceStruct {
    /**
     * Shared prototype handed to the stream so tag 2 decodes as an Action. The code here never
     * assigns it to this.action directly.
     */
    static Action cache_action = new Action();
    public String activityUrl;
    public Action action;
    public String imageUrl;

    public PlayerActivityInfo() {
        this.imageUrl = "";
        this.activityUrl = "";
        this.action = null;
    }

    public PlayerActivityInfo(String imageUrl, String activityUrl, Action action) {
        this.imageUrl = "";
        this.activityUrl = "";
        this.action = null;
        this.imageUrl = imageUrl;
        this.activityUrl = activityUrl;
        this.action = action;
    }

    /**
     * Each null field is skipped, so an instance built with null arguments writes only the tags
     * that are set.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 0);
        }
        if (this.activityUrl != null) {
            jceOutputStream.write(this.activityUrl, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.imageUrl = jceInputStream.readString(0, false);
        this.activityUrl = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
    }
}

/*
 * Contribution entry tying an ActorInfo to time, value and color strings at JCE tags 0 to 3. The
 * actor is written without a null check; the three strings are written only when non-null and are
 * optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ContributionsItem extends JceStruct {
    /**
     * Shared ActorInfo prototype passed to the decoder so that tag 0 is read as that struct type.
     */
    static ActorInfo cache_actor = new ActorInfo();
    public ActorInfo actor = null;
    public String offerColor = "";
    public String time = "";
    public String values = "";

    public ContributionsItem(ActorInfo actor, String time, String values, String offerColor) {
        this.actor = actor;
        this.time = time;
        this.values = values;
        this.offerColor = offerColor;
    }

    public ContributionsItem() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actor, 0);
        if (this.time != null) {
            jceOutputStream.write(this.time, 1);
        }
        if (this.values != null) {
            jceOutputStream.write(this.values, 2);
        }
        if (this.offerColor != null) {
            jceOutputStream.write(this.offerColor, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required, so a payload without tag 0 fails to decode instead of leaving actor null.
        this.actor = (ActorInfo) jceInputStream.read(cache_actor, 0, true);
        this.time = jceInputStream.readString(1, false);
        this.values = jceInputStream.readString(2, false);
        this.offerColor = jceInputStream.readString(3, false);
    }
}

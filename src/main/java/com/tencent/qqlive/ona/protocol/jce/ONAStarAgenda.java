/*
 * Holds one agenda entry for an actor (UI type, actor, time, description, three icon-tagged texts,
 * a click action, a status and report strings) and converts it to and from Jce tagged binary form.
 * writeTo emits each field under a fixed tag from 0 to 10, and readFrom reads the same tags back
 * in the same ascending order, so the two methods must change together. When reading, only uiType
 * at tag 0 is required. The static cache_ objects are type templates shared by every instance and
 * handed to the input stream for the struct-valued tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAStarAgenda extends JceStruct {
    public int uiType;
    public ActorInfo actor;
    public AgendaTime agendaTime;
    public String desc;
    public IconTagText topTips;
    public IconTagText activityTime;
    public IconTagText activityAddr;
    public Action action;
    public int status;
    public String reportKey;
    public String reportParams;

    public ONAStarAgenda() {
        this.uiType = 0;
        this.actor = null;
        this.agendaTime = null;
        this.desc = "";
        this.topTips = null;
        this.activityTime = null;
        this.activityAddr = null;
        this.action = null;
        this.status = 0;
        this.reportKey = "";
        this.reportParams = "";
    }

    /**
     * Every field is first reset to the no-arg defaults and then overwritten, so a null argument
     * is stored as null and does not fall back to "". writeTo then skips that tag: for example,
     * desc == null means tag 3 is never written.
     */
    public ONAStarAgenda(int uiType, ActorInfo actor, AgendaTime agendaTime, String desc, IconTagText topTips, IconTagText activityTime, IconTagText activityAddr, Action action, int status, String reportKey, String reportParams) {
        this.uiType = 0;
        this.actor = null;
        this.agendaTime = null;
        this.desc = "";
        this.topTips = null;
        this.activityTime = null;
        this.activityAddr = null;
        this.action = null;
        this.status = 0;
        this.reportKey = "";
        this.reportParams = "";
        this.uiType = uiType;
        this.actor = actor;
        this.agendaTime = agendaTime;
        this.desc = desc;
        this.topTips = topTips;
        this.activityTime = activityTime;
        this.activityAddr = activityAddr;
        this.action = action;
        this.status = status;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Primitive ints have no null state, so uiType here and status at tag 8 are always
        // written, even when 0.
        jceOutputStream.write(this.uiType, 0);
        if (this.actor != null) {
            jceOutputStream.write(this.actor, 1);
        }
        if (this.agendaTime != null) {
            jceOutputStream.write(this.agendaTime, 2);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 3);
        }
        if (this.topTips != null) {
            jceOutputStream.write(this.topTips, 4);
        }
        if (this.activityTime != null) {
            jceOutputStream.write(this.activityTime, 5);
        }
        if (this.activityAddr != null) {
            jceOutputStream.write(this.activityAddr, 6);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 7);
        }
        jceOutputStream.write(this.status, 8);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 9);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 10);
        }
    }

    /**
     * Shared by every instance; readFrom passes them only to tell the stream which struct type
     * each tag holds, and it assigns whatever the stream returns to the field.
     */
    static ActorInfo cache_actor = new ActorInfo();
    static AgendaTime cache_agendaTime = new AgendaTime();
    static IconTagText cache_topTips = new IconTagText();
    static IconTagText cache_activityTime = new IconTagText();
    static IconTagText cache_activityAddr = new IconTagText();
    static Action cache_action = new Action();

    public void readFrom(JceInputStream jceInputStream) {
        // Required: if tag 0 is missing, the stream signals an error and supplies no default. For
        // the optional int at tag 8, the current status is passed as the fallback, so an absent
        // tag leaves status unchanged (0 on a new object).
        this.uiType = jceInputStream.read(this.uiType, 0, true);
        this.actor = (ActorInfo) jceInputStream.read(cache_actor, 1, false);
        this.agendaTime = (AgendaTime) jceInputStream.read(cache_agendaTime, 2, false);
        this.desc = jceInputStream.readString(3, false);
        this.topTips = (IconTagText) jceInputStream.read(cache_topTips, 4, false);
        this.activityTime = (IconTagText) jceInputStream.read(cache_activityTime, 5, false);
        this.activityAddr = (IconTagText) jceInputStream.read(cache_activityAddr, 6, false);
        this.action = (Action) jceInputStream.read(cache_action, 7, false);
        this.status = jceInputStream.read(this.status, 8, false);
        this.reportKey = jceInputStream.readString(9, false);
        this.reportParams = jceInputStream.readString(10, false);
    }
}

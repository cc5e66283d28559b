/*
 * Describes one language option as a JCE struct: a required language id at tag 0, a required
 * Action struct at tag 1 and an optional vid at tag 2. The static Action prototype tells the
 * reader which struct class to decode for tag 1, and writeTo must emit the same tags in the same
 * order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LanguageSwitchInfo extends JceStruct implements Cloneable {
    /**
     * Decoding prototype for the action tag, created in the static block and shared by all
     * instances.
     */
    static Action cache_action;

//    语种id
    public String languageId;

//    action动作
    public Action action;

//    vid
    public String vid;

    /**
     * The default action is null, yet writeTo writes it without a check, so an action must be set
     * before this struct is encoded.
     */
    public LanguageSwitchInfo() {
        this.languageId = "";
        this.action = null;
        this.vid = "";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.languageId = jceInputStream.readString(0, true);
        // Both this tag and the language id are required, so a stream lacking tag 0 or 1 is not
        // accepted; only vid may be missing.
        this.action = (Action) jceInputStream.read(cache_action, 1, true);
        this.vid = jceInputStream.readString(2, false);
    }

    /**
     * Only vid has a null check; languageId and action are written unconditionally because the
     * reader requires them.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.languageId, 0);
        jceOutputStream.write(this.action, 1);
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }

    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.languageId, "languageId");
        jceDisplayer.display(this.action, "action");
        jceDisplayer.display(this.vid, "vid");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.languageId, true);
        jceDisplayer.displaySimple(this.action, true);
        jceDisplayer.displaySimple(this.vid, false);
    }

    /**
     * Equal only when the language id, action and vid all match through JceUtil.equals; a null
     * argument is never equal.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            LanguageSwitchInfo that = (LanguageSwitchInfo) o;
            return JceUtil.equals(this.languageId, that.languageId) && JceUtil.equals(this.action, that.action) && JceUtil.equals(this.vid, that.vid);
        }
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LanguageSwitchInfo";
    }

    public String className() {
        return "jce.LanguageSwitchInfo";
    }

    static {
        cache_action = new Action();
    }

    /**
     * Assigns the defaults, then each argument, so a null action passed in stays null and must be
     * replaced before writeTo.
     */
    public LanguageSwitchInfo(String languageId, Action action, String vid) {
        this.languageId = "";
        this.action = null;
        this.vid = "";
        this.languageId = languageId;
        this.action = action;
        this.vid = vid;
    }

    public String getLanguageId() {
        return this.languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    /**
     * Returns the stored Action itself, so changes made through it affect this struct.
     */
    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}

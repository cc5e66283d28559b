/*
 * Carries a title, iconUrl, bgColor, desc and a nested Action as a JCE struct. writeTo and
 * readFrom use tags 0 to 4 in the same order. Title at tag 0 is the only field read as required
 * and is written without a null check, while the other four fields are written only when non-null.
 * The static cache_action prototype tells readFrom which struct to decode at tag 3.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LiveLotteryInfo extends JceStruct implements Cloneable {
    public String title = "";
    public String iconUrl = "";
    public String bgColor = "";
    public Action action = null;
    public String desc = "";

    public LiveLotteryInfo() {
    }

    /**
     * Keeps the given references, including action, without copying them.
     */
    public LiveLotteryInfo(String title, String iconUrl, String bgColor, Action action, String desc) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.bgColor = bgColor;
        this.action = action;
        this.desc = desc;
    }

    public String className() {
        return "jce.LiveLotteryInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveLotteryInfo";
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Compares title, iconUrl, bgColor, action and desc with JceUtil.equals in tag order; a null
     * argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        LiveLotteryInfo other = (LiveLotteryInfo) o;
        return JceUtil.equals(this.title, other.title) && JceUtil.equals(this.iconUrl, other.iconUrl) && JceUtil.equals(this.bgColor, other.bgColor) && JceUtil.equals(this.action, other.action) && JceUtil.equals(this.desc, other.desc);
    }

    /**
     * Always returns 0 after printing the stack trace of a locally thrown exception, which keeps
     * it consistent with equals.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to super.clone(); the catch is empty, so a refusal would yield null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Title is written unconditionally to match its required read; the other tags are skipped when
     * their field is null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.title, 0);
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 1);
        }
        if (this.bgColor != null) {
            _os.write(this.bgColor, 2);
        }
        if (this.action != null) {
            _os.write(this.action, 3);
        }
        if (this.desc != null) {
            _os.write(this.desc, 4);
        }
    }

    /**
     * Shared prototype that readFrom passes for tag 3 so the decoder knows to build an Action.
     */
    static Action cache_action = new Action();

    /**
     * Reads the tags in the same order writeTo writes them; only title is read with the required
     * flag.
     */
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, true);
        this.iconUrl = _is.readString(1, false);
        this.bgColor = _is.readString(2, false);
        this.action = (Action) _is.read(cache_action, 3, false);
        this.desc = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.title, "title");
        _ds.display(this.iconUrl, "iconUrl");
        _ds.display(this.bgColor, "bgColor");
        _ds.display(this.action, "action");
        _ds.display(this.desc, "desc");
    }

    /**
     * desc is the last value and the only one passed false, so no separator trails the output.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.iconUrl, true);
        _ds.displaySimple(this.bgColor, true);
        _ds.displaySimple(this.action, true);
        _ds.displaySimple(this.desc, false);
    }
}

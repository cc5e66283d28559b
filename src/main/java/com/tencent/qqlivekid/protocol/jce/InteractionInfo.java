/*
 * Carries one interaction entry (type, id, title, desc, pic, a nested Action, an int transValue
 * and a border colour string) as a JCE struct. writeTo encodes it and readFrom decodes it, and
 * both use the same numeric tags. Every field is public and also has a getter and setter, so
 * callers may leave any String or the Action null; writeTo then leaves that field out. readFrom
 * decodes the Action against a shared template built in the static block. display and
 * displaySimple render the fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InteractionInfo extends JceStruct implements Cloneable {

    /**
     * Template handed to the input stream so it can decode the Action at tag 5; the static block
     * creates it once when the class loads.
     */
    static Action cache_action;
    public String type = "";
    public String id = "";
    public String title = "";
    public String desc = "";
    public String pic = "";
    public Action action = null;
    public int transValue = 0;
    public String feedBorderColor = "";
    public InteractionInfo() {
    }

    public InteractionInfo(String type, String id, String title, String desc,
            String pic, Action action, int transValue, String feedBorderColor) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.pic = pic;
        this.action = action;
        this.transValue = transValue;
        this.feedBorderColor = feedBorderColor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public int getTransValue() {
        return transValue;
    }

    public void setTransValue(int transValue) {
        this.transValue = transValue;
    }

    public String getFeedBorderColor() {
        return feedBorderColor;
    }

    public void setFeedBorderColor(String feedBorderColor) {
        this.feedBorderColor = feedBorderColor;
    }

    /**
     * Returns false for null. Otherwise all eight fields must match through JceUtil.equals, which
     * compares the Strings, the Action and the int alike.
     */
    public boolean equals(Object o) {
        if (null == o)
            return false;

        InteractionInfo t = (InteractionInfo) o;
        return (JceUtil.equals(this.type, t.type))
                && (JceUtil.equals(this.id, t.id))
                && (JceUtil.equals(this.title, t.title))
                && (JceUtil.equals(this.desc, t.desc))
                && (JceUtil.equals(this.pic, t.pic))
                && (JceUtil.equals(this.action, t.action))
                && (JceUtil.equals(this.transValue, t.transValue))
                && (JceUtil.equals(this.feedBorderColor, t.feedBorderColor));
    }

    /**
     * Every instance hashes to 0, so the result never conflicts with equals. The exception is
     * thrown and caught here only so that its stack trace is printed on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the superclass clone. If that throws CloneNotSupportedException, the exception is
     * swallowed and the caller gets null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Fields are written under tags 0 to 5 and then 7 and 8; tag 6 is not used. Null references
     * are skipped, but transValue is a primitive and is written on every call, even when it is 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != type) {
            _os.write(type, 0);
        }
        if (null != id) {
            _os.write(id, 1);
        }
        if (null != title) {
            _os.write(title, 2);
        }
        if (null != desc) {
            _os.write(desc, 3);
        }
        if (null != pic) {
            _os.write(pic, 4);
        }
        if (null != action) {
            _os.write(action, 5);
        }
        _os.write(transValue, 7);
        if (null != feedBorderColor) {
            _os.write(feedBorderColor, 8);
        }
    }

    static {
        cache_action = new Action();
    }

    /**
     * Every tag is read as optional, so a stream that lacks any field still decodes. The tags must
     * stay identical to writeTo, including the jump from 5 to 7.
     */
    public void readFrom(JceInputStream _is) {
        this.type = _is.readString(0, false);
        this.id = _is.readString(1, false);
        this.title = _is.readString(2, false);
        this.desc = _is.readString(3, false);
        this.pic = _is.readString(4, false);
        this.action = (Action) _is.read(cache_action, 5, false);
        // The current transValue is passed in as the value kept when tag 7 is absent, so a fresh
        // instance keeps 0.
        this.transValue = _is.read(this.transValue, 7, false);
        this.feedBorderColor = _is.readString(8, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(type, "type");
        _ds.display(id, "id");
        _ds.display(title, "title");
        _ds.display(desc, "desc");
        _ds.display(pic, "pic");
        _ds.display(action, "action");
        _ds.display(transValue, "transValue");
        _ds.display(feedBorderColor, "feedBorderColor");
    }

    /**
     * Every field passes true except feedBorderColor, the last one, so a separator follows every
     * value but the final one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(type, true);
        _ds.displaySimple(id, true);
        _ds.displaySimple(title, true);
        _ds.displaySimple(desc, true);
        _ds.displaySimple(pic, true);
        _ds.displaySimple(action, true);
        _ds.displaySimple(transValue, true);
        _ds.displaySimple(feedBorderColor, false);
    }

    public String className() {
        return "jce.InteractionInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.InteractionInfo";
    }

}

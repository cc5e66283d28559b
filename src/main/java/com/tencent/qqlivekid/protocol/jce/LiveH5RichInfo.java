/*
 * Carries one rich display entry as a JCE struct with tags 0 to 5: icon, title, desc, a nested
 * Action, an int imageUiType and a list of MarkLabel. Every field is optional on both sides:
 * writeTo skips null references, and readFrom reads each tag with the required flag set to false.
 * Decoding the Action and the list relies on two static templates that the static block prepares
 * when the class loads. equals, display and displaySimple cover the same six fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LiveH5RichInfo extends JceStruct implements Cloneable {

    static Action cache_action;
    /**
     * List template for tag 5. The static block puts exactly one MarkLabel in it, so the decoder
     * has an element to model list items on.
     */
    static ArrayList<MarkLabel> cache_markLable;
    public String icon = "";
    public String title = "";
    public String desc = "";
    public Action action = null;
    public int imageUiType = 0;
    /**
     * Null by default, so a fresh instance sends no tag 5 until a list is set. An empty list is
     * non-null and is still written.
     */
    public ArrayList<MarkLabel> markLable = null;

    public LiveH5RichInfo() {
    }

    public LiveH5RichInfo(String icon, String title, String desc, Action action,
            int imageUiType, ArrayList<MarkLabel> markLable) {
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.action = action;
        this.imageUiType = imageUiType;
        this.markLable = markLable;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public int getImageUiType() {
        return imageUiType;
    }

    public void setImageUiType(int imageUiType) {
        this.imageUiType = imageUiType;
    }

    public ArrayList<MarkLabel> getMarkLable() {
        return markLable;
    }

    public void setMarkLable(ArrayList<MarkLabel> markLable) {
        this.markLable = markLable;
    }

    /**
     * Returns false for null. Otherwise all six fields are compared through JceUtil.equals,
     * including the markLable list as a whole.
     */
    public boolean equals(Object o) {
        if (null == o)
            return false;

        LiveH5RichInfo t = (LiveH5RichInfo) o;
        return (JceUtil.equals(this.icon, t.icon))
                && (JceUtil.equals(this.title, t.title))
                && (JceUtil.equals(this.desc, t.desc))
                && (JceUtil.equals(this.action, t.action))
                && (JceUtil.equals(this.imageUiType, t.imageUiType))
                && (JceUtil.equals(this.markLable, t.markLable));
    }

    /**
     * Every instance hashes to 0. The exception thrown and caught inside serves only to print a
     * stack trace on each call.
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
     * Returns the superclass clone, or null when CloneNotSupportedException is caught and ignored.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != icon) {
            _os.write(icon, 0);
        }
        if (null != title) {
            _os.write(title, 1);
        }
        if (null != desc) {
            _os.write(desc, 2);
        }
        if (null != action) {
            _os.write(action, 3);
        }
        // imageUiType is a primitive, so tag 4 is written on every call, even when it is 0.
        _os.write(imageUiType, 4);
        if (null != markLable) {
            _os.write(markLable, 5);
        }
    }

    static {
        // Runs once at class load, so both templates exist before any readFrom call can use them.
        cache_action = new Action();
        cache_markLable = new ArrayList<MarkLabel>();
        MarkLabel label = new MarkLabel();
        cache_markLable.add(label);
    }

    public void readFrom(JceInputStream _is) {
        this.icon = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.desc = _is.readString(2, false);
        this.action = (Action) _is.read(cache_action, 3, false);
        // The current imageUiType is passed in as the value kept when tag 4 is absent, which
        // leaves 0 on a new instance.
        this.imageUiType = _is.read(this.imageUiType, 4, false);
        // Decodes tag 5 as a list modelled on the one-element cache_markLable template and casts
        // the result back to ArrayList<MarkLabel>.
        this.markLable = (ArrayList<MarkLabel>) _is.read(cache_markLable, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(icon, "icon");
        _ds.display(title, "title");
        _ds.display(desc, "desc");
        _ds.display(action, "action");
        _ds.display(imageUiType, "imageUiType");
        _ds.display(markLable, "markLable");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(icon, true);
        _ds.displaySimple(title, true);
        _ds.displaySimple(desc, true);
        _ds.displaySimple(action, true);
        _ds.displaySimple(imageUiType, true);
        // markLable is the last field and passes false, so no separator follows it; every earlier
        // field passes true.
        _ds.displaySimple(markLable, false);
    }

    public String className() {
        return "jce.LiveH5RichInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveH5RichInfo";
    }

}

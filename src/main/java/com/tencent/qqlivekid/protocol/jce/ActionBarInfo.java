/*
 * Describes an action bar as a JCE struct: a required title at tag 0, optional colour and image
 * strings, a nested Action at tag 2 and a MarkLabel list at tag 5. readFrom decodes each tag into
 * its field, using the static cache_ prototypes to tell the stream which struct or list element
 * type to build. writeTo encodes the fields back under the same tags and skips any optional field
 * that is null. The prototypes are built once when the class is initialised, so they exist before
 * the first readFrom.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * ActionBar 相关信息
 */
public final class ActionBarInfo extends JceStruct implements Cloneable {

    /**
     * 标题
     */
    public String title = "";

    /**
     * 背景颜色
     */
    public String bgColor = "";

    /**
     * action
     */
    public Action action = null;

    /**
     * 图片
     */
    public String imgUrl = "";

    /**
     * 字体颜色
     */
    public String textColor = "";

    /**
     * 标签
     */
    public ArrayList<MarkLabel> markLabelList = null;

    public ActionBarInfo() {
    }

    /**
     * Stores the given references as they are; the Action and the list are not copied, so later
     * changes made through the caller's references show up here too.
     */
    public ActionBarInfo(String title, String bgColor, Action action, String imgUrl, String textColor, ArrayList<MarkLabel> markLabelList) {
        this.title = title;
        this.bgColor = bgColor;
        this.action = action;
        this.imgUrl = imgUrl;
        this.textColor = textColor;
        this.markLabelList = markLabelList;
    }

    @Override
    public Object clone() {
        // Returns null only if super.clone() throws; with Cloneable implemented on this class that
        // is not expected.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.title, "title");
        jd.display(this.bgColor, "bgColor");
        jd.display(this.action, "action");
        jd.display(this.imgUrl, "imgUrl");
        jd.display(this.textColor, "textColor");
        jd.display(this.markLabelList, "markLabelList");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.title, true);
        jd.displaySimple(this.bgColor, true);
        jd.displaySimple(this.action, true);
        jd.displaySimple(this.imgUrl, true);
        jd.displaySimple(this.textColor, true);
        // Every field but the last asks for a trailing separator, so the fields are separated
        // without one dangling at the end.
        jd.displaySimple(this.markLabelList, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        ActionBarInfo t = (ActionBarInfo) o;
        return JceUtil.equals(this.title, t.title) && JceUtil.equals(this.bgColor, t.bgColor) && JceUtil.equals(this.action, t.action)
                && JceUtil.equals(this.imgUrl, t.imgUrl) && JceUtil.equals(this.textColor, t.textColor) && JceUtil.equals(this.markLabelList, t.markLabelList);
    }

    public Action getAction() {
        return this.action;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public ArrayList<MarkLabel> getMarkLabelList() {
        return this.markLabelList;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream jis) {
        // Only the title is required; tags 1 to 5 are optional and may be absent from the stream.
        this.title = jis.readString(0, true);
        this.bgColor = jis.readString(1, false);
        // cache_action serves as the type prototype telling the stream that tag 2 holds an Action
        // struct, which is decoded through its own tags 0 to 4.
        this.action = (Action) jis.read(cache_action, 2, false);
        this.imgUrl = jis.readString(3, false);
        this.textColor = jis.readString(4, false);
        // The element type of the decoded list comes from the single MarkLabel placed in
        // cache_markLabelList.
        this.markLabelList = (ArrayList) jis.read(cache_markLabelList, 5, false);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMarkLabelList(ArrayList<MarkLabel> markLabelList) {
        this.markLabelList = markLabelList;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        // The title goes out unconditionally as required tag 0; each later tag is written only
        // when its field is non-null, which is how an optional field ends up absent for readFrom.
        jos.write(this.title, 0);
        if (this.bgColor != null) {
            jos.write(this.bgColor, 1);
        }
        if (this.action != null) {
            jos.write(this.action, 2);
        }
        if (this.imgUrl != null) {
            jos.write(this.imgUrl, 3);
        }
        if (this.textColor != null) {
            jos.write(this.textColor, 4);
        }
        if (this.markLabelList != null) {
            jos.write(this.markLabelList, 5);
        }
    }

    /**
     * Type prototypes for readFrom, shared by all instances, so each decode does not have to build
     * its own.
     */
    static Action cache_action = new Action();
    static ArrayList<MarkLabel> cache_markLabelList;

    static {
        // The stream takes the list's element type from its first entry, so this prototype list
        // must not be empty.
        cache_markLabelList = new ArrayList<>();
        cache_markLabelList.add(new MarkLabel());
    }

    public String className() {
        // Returns the struct's short JCE name; fullClassName returns the package-qualified form.
        return "jce.ActionBarInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ActionBarInfo";
    }
}

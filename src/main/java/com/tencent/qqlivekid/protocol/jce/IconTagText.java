/*
 * Holds one tagged text item (a string, an optional list of MarkLabel values, an optional Action
 * and an image URL) and converts it to and from the Jce binary format. readFrom and writeTo map
 * the four fields to tags 0 to 3 in the same order, so the two methods must stay in step when a
 * field is added or renumbered. Static prototype objects are shared by every instance and handed
 * to the reader only to describe the nested types. display and displaySimple render the same
 * fields for debugging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IconTagText extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and only passed to the stream as a type template for tag 1 in
     * readFrom.
     */
    static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    static Action cache_action = null;
    public String text = "";
    public ArrayList<MarkLabel> markLabelList = null;
    public Action action = null;
    public String imgUrl = "";

    // Prototype elements that tell the stream reader which types to decode.
    static {
        cache_markLabelList.add(new MarkLabel());
        cache_action = new Action();
    }

    public IconTagText() {
    }

    public IconTagText(String text, ArrayList<MarkLabel> markLabelList, Action action, String imgUrl) {
        this.text = text;
        this.markLabelList = markLabelList;
        this.action = action;
        this.imgUrl = imgUrl;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.text, "text");
        jceDisplayer.display(this.markLabelList, "markLabelList");
        jceDisplayer.display(this.action, "action");
        jceDisplayer.display(this.imgUrl, "imgUrl");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The second argument is the separator flag: it is true after every field except the last,
        // so the compact output has no trailing separator.
        jceDisplayer.displaySimple(this.text, true);
        jceDisplayer.displaySimple(this.markLabelList, true);
        jceDisplayer.displaySimple(this.action, true);
        jceDisplayer.displaySimple(this.imgUrl, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        IconTagText iconTagText = (IconTagText) o;
        return JceUtil.equals(this.text, iconTagText.text) && JceUtil.equals(this.markLabelList, iconTagText.markLabelList) && JceUtil.equals(this.action, iconTagText.action) && JceUtil.equals(this.imgUrl, iconTagText.imgUrl);
    }

    public Action getAction() {
        return this.action;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public ArrayList<MarkLabel> getMarkLabelList() {
        return this.markLabelList;
    }

    public String getText() {
        return this.text;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is flagged as required; tags 1 to 3 may be absent from the stream.
        this.text = jceInputStream.readString(0, true);
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.imgUrl = jceInputStream.readString(3, false);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMarkLabelList(ArrayList<MarkLabel> markLabelList) {
        this.markLabelList = markLabelList;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Tag 0 is written unconditionally, while tags 1 to 3 are skipped when null, matching the
     * required and optional flags used in readFrom.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.text, 0);
        ArrayList<MarkLabel> markLabelList = this.markLabelList;
        if (markLabelList != null) {
            jceOutputStream.write(markLabelList, 1);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 2);
        }
        String imgUrl = this.imgUrl;
        if (imgUrl != null) {
            jceOutputStream.write(imgUrl, 3);
        }
    }

    /**
     * Object.clone gives a shallow copy, so the clone shares the same markLabelList and action
     * objects with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.IconTagText";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.IconTagText";
    }
}

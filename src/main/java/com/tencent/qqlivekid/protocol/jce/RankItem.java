/*
 * Models one entry of a ranking list as a JCE struct: a title, a position string, optional mark
 * labels, a change-order number and an optional Action. readFrom decodes tags 0 to 4 into the
 * fields, passing static prototype objects that tell the stream which element and struct types to
 * build. writeTo encodes the same tags in the same order. Title is the only tag that readFrom
 * requires.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RankItem extends JceStruct implements Cloneable {
    static Action cache_action = new Action();
    /**
     * Template list handed to the stream when reading tag 2. It is shared by every instance and is
     * not itself serialised by writeTo.
     */
    static ArrayList<MarkLabel> cache_markLabelList = new ArrayList();
    public Action action;
    public int changeOrder;
    public ArrayList<MarkLabel> markLabelList;
    public String position;
    public String title;

    static {
        // The stream takes the element type from the template's first entry, so the list needs
        // this one MarkLabel in order to decode labels.
        cache_markLabelList.add(new MarkLabel());
    }

    /**
     * Leaves markLabelList and action null, so writeTo omits tags 2 and 4 until they are set.
     * Title and position start as empty strings.
     */
    public RankItem() {
        this.title = "";
        this.position = "";
        this.markLabelList = null;
        this.changeOrder = 0;
        this.action = null;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.title, "title");
        _ds.display(this.position, "position");
        _ds.display(this.markLabelList, "markLabelList");
        _ds.display(this.changeOrder, "changeOrder");
        _ds.display(this.action, "action");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.position, true);
        _ds.displaySimple(this.markLabelList, true);
        _ds.displaySimple(this.changeOrder, true);
        _ds.displaySimple(this.action, false);
    }

    /**
     * Compares all five fields pairwise with JceUtil.equals. The label list is compared through
     * its own equals, element by element.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RankItem t = (RankItem) o;
        return JceUtil.equals(this.title, t.title) && JceUtil.equals(this.position, t.position) && JceUtil.equals(this.markLabelList, t.markLabelList) && JceUtil.equals(this.changeOrder, t.changeOrder) && JceUtil.equals(this.action, t.action);
    }

    public String className() {
        return "jce.RankItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.RankItem";
    }

    public Action getAction() {
        return this.action;
    }

    public int getChangeOrder() {
        return this.changeOrder;
    }

    public ArrayList<MarkLabel> getMarkLabelList() {
        return this.markLabelList;
    }

    public String getPosition() {
        return this.position;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Prints a stack trace and returns 0 on every call, so every RankItem hashes alike.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as required, so a message without a title makes the stream fail rather
        // than keep the default.
        this.title = _is.readString(0, true);
        this.position = _is.readString(1, false);
        this.markLabelList = (ArrayList) _is.read(cache_markLabelList, 2, false);
        // The current value is passed as the default, so a missing tag 3 keeps whatever
        // changeOrder already held: 0 after the no-argument constructor.
        this.changeOrder = _is.read(this.changeOrder, 3, false);
        this.action = (Action) _is.read(cache_action, 4, false);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setChangeOrder(int changeOrder) {
        this.changeOrder = changeOrder;
    }

    public void setMarkLabelList(ArrayList<MarkLabel> markLabelList) {
        this.markLabelList = markLabelList;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void writeTo(JceOutputStream _os) {
        // Title and changeOrder are written unconditionally. The other three fields are skipped
        // when null, matching their optional reads.
        _os.write(this.title, 0);
        if (this.position != null) {
            _os.write(this.position, 1);
        }
        if (this.markLabelList != null) {
            _os.write(this.markLabelList, 2);
        }
        _os.write(this.changeOrder, 3);
        if (this.action != null) {
            _os.write(this.action, 4);
        }
    }

    public RankItem(String title, String position, ArrayList<MarkLabel> markLabelList, int changeOrder, Action action) {
        this.title = title;
        this.position = position;
        this.markLabelList = markLabelList;
        this.changeOrder = changeOrder;
        this.action = action;
    }
}

/*
 * Holds the texts and two optional actions of a dialog as a JCE struct, converting it to and from
 * tagged binary form. writeTo sends content at tag 0 unconditionally and tags 1–5 only when
 * non-null, and readFrom decodes the same tags, requiring only tag 0 and using the static Action
 * instances as type templates for tags 4 and 5.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommonDialogInfo extends JceStruct implements Cloneable {
    /**
     * Both Action templates are created inline, so no static block is needed before readFrom can
     * use them.
     */
    static Action cache_leftAction = new Action();
    static Action cache_negativeAction = new Action();
    public String content = "";
    public String title = "";
    public String left = "";
    public String right = "";
    public Action leftAction = null;
    public Action negativeAction = null;

    public CommonDialogInfo() {
    }

    /**
     * Stores every argument as given, without null checks or copies of the Action objects.
     */
    public CommonDialogInfo(String content, String title, String left, String right, Action leftAction, Action negativeAction) {
        this.content = content;
        this.title = title;
        this.left = left;
        this.right = right;
        this.leftAction = leftAction;
        this.negativeAction = negativeAction;
    }

    /**
     * Compares all six fields with JceUtil.equals, stopping at the first difference; a null
     * argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CommonDialogInfo commonDialogInfo = (CommonDialogInfo) o;
        return JceUtil.equals(this.content, commonDialogInfo.content) && JceUtil.equals(this.title, commonDialogInfo.title) && JceUtil.equals(this.left, commonDialogInfo.left) && JceUtil.equals(this.right, commonDialogInfo.right) && JceUtil.equals(this.leftAction, commonDialogInfo.leftAction) && JceUtil.equals(this.negativeAction, commonDialogInfo.negativeAction);
    }

    /**
     * Each call prints a stack trace from a caught exception and returns 0, so every instance has
     * the same hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.CommonDialogInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CommonDialogInfo";
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeft() {
        return this.left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return this.right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public Action getLeftAction() {
        return this.leftAction;
    }

    public void setLeftAction(Action leftAction) {
        this.leftAction = leftAction;
    }

    public Action getNegativeAction() {
        return this.negativeAction;
    }

    public void setNegativeAction(Action negativeAction) {
        this.negativeAction = negativeAction;
    }

    /**
     * Only content goes out unconditionally. Example: with left, leftAction and negativeAction set
     * to null and title and right non-null, the stream holds just tags 0, 1 and 3.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.content, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.left != null) {
            jceOutputStream.write(this.left, 2);
        }
        if (this.right != null) {
            jceOutputStream.write(this.right, 3);
        }
        if (this.leftAction != null) {
            jceOutputStream.write(this.leftAction, 4);
        }
        if (this.negativeAction != null) {
            jceOutputStream.write(this.negativeAction, 5);
        }
    }

    /**
     * Tag 0 is required and a stream without it fails to decode; tags 1–5 are optional and their
     * results replace the fields even when the tag is absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.content = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, false);
        this.left = jceInputStream.readString(2, false);
        this.right = jceInputStream.readString(3, false);
        // Both action tags decode against separate templates of the same Action type.
        this.leftAction = (Action) jceInputStream.read(cache_leftAction, 4, false);
        this.negativeAction = (Action) jceInputStream.read(cache_negativeAction, 5, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.content, "content");
        jceDisplayer.display(this.title, "title");
        jceDisplayer.display(this.left, "left");
        jceDisplayer.display(this.right, "right");
        jceDisplayer.display(this.leftAction, "leftAction");
        jceDisplayer.display(this.negativeAction, "negativeAction");
    }

    /**
     * Values only, in tag order; negativeAction passes false so no separator follows the last
     * value.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.content, true);
        jceDisplayer.displaySimple(this.title, true);
        jceDisplayer.displaySimple(this.left, true);
        jceDisplayer.displaySimple(this.right, true);
        jceDisplayer.displaySimple(this.leftAction, true);
        jceDisplayer.displaySimple(this.negativeAction, false);
    }
}

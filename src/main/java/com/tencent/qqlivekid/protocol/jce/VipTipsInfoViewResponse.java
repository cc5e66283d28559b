/*
 * Holds a response made of an error code, two strings and an Action struct at JCE tags 0 through
 * 3. writeTo writes errCode on every call and writes the other three fields only when they are
 * non-null. readFrom requires tag 0 and reads tags 1 to 3 as optional. The static cache_action
 * instance is the prototype the reader uses to decode tag 3, and the result is cast to Action.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VipTipsInfoViewResponse extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and passed as the prototype argument for tag 3 in readFrom.
     */
    static Action cache_action = new Action();
    /**
     * Defaults to null, so a response built with the no-argument constructor writes no tag 3 until
     * action is set.
     */
    public Action action = null;
    public String background = "";
    public String content = "";
    public int errCode = 0;

    public VipTipsInfoViewResponse() {
    }

    public VipTipsInfoViewResponse(int errCode, String content, String background, Action action) {
        this.errCode = errCode;
        this.content = content;
        this.background = background;
        this.action = action;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBackground() {
        return this.background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * Returns false for null; otherwise it compares errCode, content, background and action
     * through JceUtil.equals, and all four must match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VipTipsInfoViewResponse vipTipsInfoViewResponse = (VipTipsInfoViewResponse) o;
        if (!JceUtil.equals(this.errCode, vipTipsInfoViewResponse.errCode) || !JceUtil.equals(this.content, vipTipsInfoViewResponse.content) || !JceUtil.equals(this.background, vipTipsInfoViewResponse.background) || !JceUtil.equals(this.action, vipTipsInfoViewResponse.action)) {
            return false;
        }
        return true;
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash code.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to super.clone() and returns null if CloneNotSupportedException is thrown.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The tag order 0 to 3 must match readFrom. A null content, background or action leaves
        // its tag out of the output.
        jceOutputStream.write(this.errCode, 0);
        if (this.content != null) {
            jceOutputStream.write(this.content, 1);
        }
        if (this.background != null) {
            jceOutputStream.write(this.background, 2);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required and tags 1 to 3 as optional. Tag 3 is decoded against
        // cache_action.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.content = jceInputStream.readString(1, false);
        this.background = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.content, "content");
        jceDisplayer.display(this.background, "background");
        jceDisplayer.display(this.action, "action");
    }

    @Override
    public void displaySimple(StringBuilder sb, int indent) {
        // The last field, action, passes false, and the three before it pass true.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.content, true);
        jceDisplayer.displaySimple(this.background, true);
        jceDisplayer.displaySimple(this.action, false);
    }

    public String className() {
        return "jce.VipTipsInfoViewResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VipTipsInfoViewResponse";
    }
}

/*
 * Holds six string fields describing a named group, its pictures and a related id, and encodes
 * them as Jce tags 0 to 5 in constructor-argument order. Tags 0 (id) and 1 (title) are required
 * both ways: readFrom throws if either is missing, and writeTo writes them with no null check.
 * Tags 2 to 5 are optional and are skipped on write when null. Every field starts as an empty
 * string rather than null, so a freshly built instance writes all six tags.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NameGroup extends JceStruct implements Cloneable {
    public String desc;
    public String id;
    public String mainMemberPic;
    public String pic;
    public String relateId;
    public String title;

    public NameGroup() {
        this.id = "";
        this.title = "";
        this.desc = "";
        this.pic = "";
        this.relateId = "";
        this.mainMemberPic = "";
    }

    /**
     * Each field is first set to empty and then to its argument, so a null argument stays null.
     * For desc, pic, relateId or mainMemberPic that drops the tag on write; for id or title it
     * breaks the required-field rule.
     */
    public NameGroup(String id, String title, String desc, String pic, String relateId, String mainMemberPic) {
        this.id = "";
        this.title = "";
        this.desc = "";
        this.pic = "";
        this.relateId = "";
        this.mainMemberPic = "";
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.pic = pic;
        this.relateId = relateId;
        this.mainMemberPic = mainMemberPic;
    }

    /**
     * The copy is shallow, but every field is an immutable String, so reassigning a field on the
     * clone never affects the original.
     */
    public Object clone() {
        try {
            return (NameGroup)super.clone();
        }
        catch(CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.NameGroup";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        displayer.display(this.id, "id");
        displayer.display(this.title, "title");
        displayer.display(this.desc, "desc");
        displayer.display(this.pic, "pic");
        displayer.display(this.relateId, "relateId");
        displayer.display(this.mainMemberPic, "mainMemberPic");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        // Values appear in the order id, title, desc, pic, relateId, mainMemberPic. The true flag
        // adds a separator after every value except the last.
        displayer.displaySimple(this.id, true);
        displayer.displaySimple(this.title, true);
        displayer.displaySimple(this.desc, true);
        displayer.displaySimple(this.pic, true);
        displayer.displaySimple(this.relateId, true);
        displayer.displaySimple(this.mainMemberPic, false);
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) {
            return false;
        }
        NameGroup other = (NameGroup)object;
        // All six fields take part, compared through JceUtil in tag order.
        return JceUtil.equals(this.id, other.id) && JceUtil.equals(this.title, other.title) && JceUtil.equals(this.desc, other.desc) && JceUtil.equals(this.pic, other.pic) && JceUtil.equals(this.relateId, other.relateId) && JceUtil.equals(this.mainMemberPic, other.mainMemberPic);
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NameGroup";
    }

    public String getDesc() {
        return this.desc;
    }

    public String getId() {
        return this.id;
    }

    public String getMainMemberPic() {
        return this.mainMemberPic;
    }

    public String getPic() {
        return this.pic;
    }

    public String getRelateId() {
        return this.relateId;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // id and title are required, so a missing tag 0 or 1 makes the read throw.
        this.id = inputStream.readString(0, true);
        this.title = inputStream.readString(1, true);
        // readString receives no default value, so an absent optional tag does not restore the
        // empty string. The field gets whatever readString returns for a missing tag.
        this.desc = inputStream.readString(2, false);
        this.pic = inputStream.readString(3, false);
        this.relateId = inputStream.readString(4, false);
        this.mainMemberPic = inputStream.readString(5, false);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainMemberPic(String mainMemberPic) {
        this.mainMemberPic = mainMemberPic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Tags 0 and 1 are written first and unconditionally, matching the reader's requirement
        // for both.
        outputStream.write(this.id, 0);
        outputStream.write(this.title, 1);
        // Each optional field is copied to a local before the null check, so the value tested is
        // the same value written.
        String desc = this.desc;
        if(desc != null) {
            outputStream.write(desc, 2);
        }
        String pic = this.pic;
        if(pic != null) {
            outputStream.write(pic, 3);
        }
        String relateId = this.relateId;
        if(relateId != null) {
            outputStream.write(relateId, 4);
        }
        String mainMemberPic = this.mainMemberPic;
        if(mainMemberPic != null) {
            outputStream.write(mainMemberPic, 5);
        }
    }
}

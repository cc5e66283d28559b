/*
 * Asks for a list of video entries and converts the request to and from the JCE tagged binary
 * format. pageSize and msgtype sit at tags 0 and 1 and are required on decode, while the item list
 * at tag 2 is optional. The list is decoded against a static prototype, so each element comes back
 * as a PersonalizeVideoItem and must itself satisfy that type's required tags 0 to 3.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PersonalizeVideoListRequest extends JceStruct implements Cloneable {
    /**
     * Shared prototype for tag 2; its single PersonalizeVideoItem, added once in the static block,
     * gives the decoder the element type.
     */
    static ArrayList<PersonalizeVideoItem> cache_itemList = new ArrayList<>();
    public int pageSize = 0;
    public int msgtype = 0;
    /**
     * Stays null until set or decoded; while it is null writeTo leaves out tag 2.
     */
    public ArrayList<PersonalizeVideoItem> itemList = null;

    static {
        cache_itemList.add(new PersonalizeVideoItem());
    }

    public PersonalizeVideoListRequest() {
    }

    public PersonalizeVideoListRequest(int pageSize, int msgtype, ArrayList<PersonalizeVideoItem> itemList) {
        this.pageSize = pageSize;
        this.msgtype = msgtype;
        this.itemList = itemList;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getMsgtype() {
        return this.msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public ArrayList<PersonalizeVideoItem> getItemList() {
        return this.itemList;
    }

    public void setItemList(ArrayList<PersonalizeVideoItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * Compares pageSize, msgtype and the item list through JceUtil.equals, so the list is compared
     * element by element by that helper.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PersonalizeVideoListRequest other = (PersonalizeVideoListRequest) o;
        if (!JceUtil.equals(this.pageSize, other.pageSize) || !JceUtil.equals(this.msgtype, other.msgtype) || !JceUtil.equals(this.itemList, other.itemList)) {
            return false;
        }
        return true;
    }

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

    /**
     * Both ints are always written, while the list is written only when non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.pageSize, 0);
        _os.write(this.msgtype, 1);
        if (this.itemList != null) {
            _os.write(this.itemList, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Required reads: a stream without tag 0 or tag 1 raises a decode error before the list is
        // read.
        this.pageSize = _is.read(this.pageSize, 0, true);
        this.msgtype = _is.read(this.msgtype, 1, true);
        // Optional and decoded against the static prototype; the raw ArrayList cast is unchecked.
        this.itemList = (ArrayList) _is.read(cache_itemList, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pageSize, "pageSize");
        _ds.display(this.msgtype, "msgtype");
        _ds.display(this.itemList, "itemList");
    }

    /**
     * Same fields without labels; only the last field passes false, so no separator follows
     * itemList.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.pageSize, true);
        _ds.displaySimple(this.msgtype, true);
        _ds.displaySimple(this.itemList, false);
    }

    public String className() {
        return "jce.PersonalizeVideoListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.PersonalizeVideoListRequest";
    }
}

/*
 * Carries an error code and a list of DynamicItemInfo entries as JCE tags 0 and 1. writeTo always
 * emits errCode and emits the list only when it is non-null. readFrom requires errCode, reads the
 * list optionally, and decodes list elements against a static one-element template list. equals
 * compares both fields, and display and displaySimple render them in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DynamicItemResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    /**
     * Starts null and stays null until it is set, passed to the constructor, or decoded.
     */
    public ArrayList<DynamicItemInfo> itemList = null;

    public DynamicItemResponse() {

    }

    public DynamicItemResponse(int errCode, ArrayList<DynamicItemInfo> itemList) {
        this.errCode = errCode;
        this.itemList = itemList;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<DynamicItemInfo> getItemList() {
        return this.itemList;
    }

    public void setItemList(ArrayList<DynamicItemInfo> itemList) {
        this.itemList = itemList;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DynamicItemResponse t = (DynamicItemResponse) o;
        return (JceUtil.equals(this.errCode, t.errCode))
                && (JceUtil.equals(this.itemList, t.itemList));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        // The copy is shallow: the clone shares the same itemList and its DynamicItemInfo objects.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (null != this.itemList) {
            // The whole list goes under the single tag 1, with each element written through its
            // own writeTo.
            _os.write(this.itemList, 1);
        }
    }

    /**
     * Holds one default DynamicItemInfo so the stream has a sample of the element type when
     * decoding tag 1; an empty list would leave no element to decode with.
     */
    static ArrayList<DynamicItemInfo> cache_itemList = new ArrayList<>();

    static {
        cache_itemList.add(new DynamicItemInfo());
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // The stream returns a raw list decoded from the template, so the cast is unchecked; its
        // elements are DynamicItemInfo because the template's element is.
        this.itemList = (ArrayList) _is.read(cache_itemList, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.itemList, "itemList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        // The list is the last value, so it passes false to suppress the trailing separator.
        _ds.displaySimple(this.itemList, false);
    }

    public String className() {
        return "jce.DynamicItemResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DynamicItemResponse";
    }
}

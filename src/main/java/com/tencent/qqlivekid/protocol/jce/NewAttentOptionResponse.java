/*
 * Carries an error code and a list of NewAttentItem entries, and converts them to and from the JCE
 * tagged format, with errCode at tag 1 and the list at tag 2.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NewAttentOptionResponse extends JceStruct implements Cloneable {
    
	/**
	 * Template list with one NewAttentItem, shared by every instance and read only by readFrom to
	 * type the list entries.
	 */
	static ArrayList<NewAttentItem> cache_attentItemList;

    /**
     * Tag 1 here, whereas NavOperatePageResponse puts its errCode at tag 0; each class numbers its
     * tags on its own.
     */
    public int errCode = 0;
    public ArrayList<NewAttentItem> attentItemList = null;

    public NewAttentOptionResponse() {
    }

    /**
     * Keeps the caller's list reference.
     */
    public NewAttentOptionResponse(int errCode, ArrayList<NewAttentItem> attentItemList) {
        this.errCode = errCode;
        this.attentItemList = attentItemList;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<NewAttentItem> getAttentItemList() {
        return this.attentItemList;
    }

    public void setAttentItemList(ArrayList<NewAttentItem> attentItemList) {
        this.attentItemList = attentItemList;
    }

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        NewAttentOptionResponse o = (NewAttentOptionResponse) other;
        return JceUtil.equals(this.errCode, o.errCode) &&
            JceUtil.equals(this.attentItemList, o.attentItemList);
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
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {}
        return o;
    }

    /**
     * errCode is always written; a null list is simply left out, so tag 2 is absent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 1);
        if(null != this.attentItemList){
            _os.write(this.attentItemList, 2);
        }
    }

    static {
        // Builds the template entry once at class load, before any readFrom can run.
        cache_attentItemList = new ArrayList<NewAttentItem>();
        NewAttentItem item = new NewAttentItem();
        cache_attentItemList.add(item);

    }

    /**
     * errCode is required; the list is optional, and its read result replaces the field whether or
     * not tag 2 was present.
     */
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 1, true);
        this.attentItemList = (ArrayList<NewAttentItem>) _is.read(cache_attentItemList, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.attentItemList, "attentItemList");
    }

    /**
     * No separator follows the list, the last value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.attentItemList, false);
    }

    public String className() {
        return "jce.NewAttentOptionResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NewAttentOptionResponse";
    }
}

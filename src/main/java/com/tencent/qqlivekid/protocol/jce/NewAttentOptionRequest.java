/*
 * Carries a byte option and a list of keys, and converts them to and from the JCE tagged format,
 * with option at tag 1 and the list at tag 2.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NewAttentOptionRequest extends JceStruct implements Cloneable {
    
	/**
	 * One-element list built in the static block; readFrom passes it so the stream knows that list
	 * entries decode as NewAttentKey.
	 */
	static ArrayList<NewAttentKey> cache_attentKeyList;

    public byte option = 0;
    public ArrayList<NewAttentKey> attentKeyList = null;

    public NewAttentOptionRequest() {
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public NewAttentOptionRequest(byte option, ArrayList<NewAttentKey> attentKeyList) {
        this.option = option;
        this.attentKeyList = attentKeyList;
    }

    public byte getOption() {
        return this.option;
    }

    public void setOption(byte option) {
        this.option = option;
    }

    public ArrayList<NewAttentKey> getAttentKeyList() {
        return this.attentKeyList;
    }

    public void setAttentKeyList(ArrayList<NewAttentKey> attentKeyList) {
        this.attentKeyList = attentKeyList;
    }

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        NewAttentOptionRequest o = (NewAttentOptionRequest) other;
        return JceUtil.equals(this.option, o.option) &&
            JceUtil.equals(this.attentKeyList, o.attentKeyList);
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
     * option is always written; the list is left out when null, which readFrom accepts because tag
     * 2 is optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.option, 1);
        if(null != this.attentKeyList){
            _os.write(this.attentKeyList, 2);
        }
    }

    static {
        // The single entry is the sample the stream uses to decode each list element.
        cache_attentKeyList = new ArrayList<NewAttentKey>();
        NewAttentKey key = new NewAttentKey();
        cache_attentKeyList.add(key);

    }

    /**
     * option at tag 1 is required; the list at tag 2 is optional, and its read result replaces the
     * field even when the tag is absent.
     */
    public void readFrom(JceInputStream _is) {
        this.option = _is.read(this.option, 1, true);
        this.attentKeyList = (ArrayList<NewAttentKey>) _is.read(cache_attentKeyList, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.option, "option");
        _ds.display(this.attentKeyList, "attentKeyList");
    }

    /**
     * option is followed by a separator, the list by none.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.option, true);
        _ds.displaySimple(this.attentKeyList, false);
    }

    public String className() {
        return "jce.NewAttentOptionRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NewAttentOptionRequest";
    }
}

/*
 * Request message for looking up the follow state of a list of keys. Its one field, attentKeyList,
 * is written at tag 1 and read back from tag 1 as a required field. A static one-element list
 * gives the decoder the NewAttentKey element type. display and displaySimple print the list as
 * text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

// 获取关注状态列表

public final class NewQueryAttentStateRequest extends JceStruct implements Cloneable
{
    // 关注信息key列表
    public ArrayList<NewAttentKey> attentKeyList = null;

    public NewQueryAttentStateRequest()
    {
    }

    /**
     * Keeps the caller's list reference as is, with no copy.
     */
    public NewQueryAttentStateRequest(ArrayList<NewAttentKey> attentKeyList)
    {
        this.attentKeyList = attentKeyList;
    }

    public ArrayList<NewAttentKey> getAttentKeyList() {
        return attentKeyList;
    }

    public void setAttentKeyList(ArrayList<NewAttentKey> attentKeyList) {
        this.attentKeyList = attentKeyList;
    }


    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        NewQueryAttentStateRequest other = (NewQueryAttentStateRequest) o;
        // Equality depends only on the key list, compared through JceUtil; a null argument yields
        // false.
        return (JceUtil.equals(this.attentKeyList, other.attentKeyList));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: the clone shares the same attentKeyList instance with the original.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) 
    {
        // Unlike the optional lists in the response types, this list is written without a null
        // check, so callers set it before serializing.
        _os.write(this.attentKeyList, 1);
    }

    /**
     * The lone NewAttentKey is a prototype that tells the decoder which type to build for each
     * element, not a real key.
     */
    static ArrayList<NewAttentKey> cache_attentKeyList = new ArrayList<NewAttentKey>();
    static 
    {
        NewAttentKey item = new NewAttentKey();
        cache_attentKeyList.add(item);
    }

    public void readFrom(JceInputStream _is) 
    {
        // Required read: a stream without tag 1 fails to decode instead of leaving the list null.
        this.attentKeyList = (ArrayList<NewAttentKey>) _is.read(cache_attentKeyList, 1, true);
    }

    public void display(StringBuilder _os, int _level) 
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.attentKeyList, "attentKeyList");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.attentKeyList, false);
    }

	public String className() {
		return "jce.NewQueryAttentStateRequest";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.NewQueryAttentStateRequest";
	}
}

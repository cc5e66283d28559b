/*
 * Response message for a follow-state query, holding an error code and the matching NewAttentItem
 * list. writeTo puts errCode at tag 1 and the list at tag 2, skipping the list when it is null.
 * readFrom requires tag 1, reads tag 2 as optional, and uses a static one-element list as the
 * element template. The display methods print both fields, either labelled by name or separated by
 * delimiters.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NewQueryAttentStateResponse extends JceStruct implements Cloneable
{
    /**
     * 
     * 错误码
     */
    public int errCode = 0;

    /**
     * 
     * 请求的关注信息
     */
    public ArrayList<NewAttentItem> attentItemList = null;

    public NewQueryAttentStateResponse()
    {
    }

    /**
     * Stores the list reference directly, so the caller and this object share one list.
     */
    public NewQueryAttentStateResponse(int errCode, ArrayList<NewAttentItem> attentItemList)
    {
        this.errCode = errCode;
        this.attentItemList = attentItemList;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<NewAttentItem> getAttentItemList() {
        return attentItemList;
    }

    public void setAttentItemList(ArrayList<NewAttentItem> attentItemList) {
        this.attentItemList = attentItemList;
    }

    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        NewQueryAttentStateResponse other = (NewQueryAttentStateResponse) o;
        // Both the code and the item lists must match, compared through JceUtil; a null argument
        // yields false.
        return (JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.attentItemList, other.attentItemList));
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
     * The clone shares attentItemList with the original, because Object.clone copies fields
     * shallowly.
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
        _os.write(this.errCode, 1);
        // A null list is not written, so the reader sees no tag 2 instead of an empty list.
        if (null != this.attentItemList)
        {
            _os.write(this.attentItemList, 2);
        }
    }

    /**
     * The single NewAttentItem is a decoding prototype for the element type; it never appears in
     * decoded results.
     */
    static ArrayList<NewAttentItem> cache_attentItemList = new ArrayList<NewAttentItem>();
    static 
    {
        NewAttentItem item = new NewAttentItem();
        cache_attentItemList.add(item);
    }

    public void readFrom(JceInputStream _is) 
    {
        // errCode is required; the item list at tag 2 is optional and falls back through the
        // cached template when absent.
        this.errCode = _is.read(this.errCode, 1, true);
        this.attentItemList = (ArrayList<NewAttentItem>) _is.read(cache_attentItemList, 2, false);
    }

    public void display(StringBuilder _os, int _level) 
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.attentItemList, "attentItemList");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // A separator follows errCode but not the final list value.
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.attentItemList, false);
    }

	public String className() {
		return "jce.NewQueryAttentStateResponse";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.NewQueryAttentStateResponse";
	}
}

/*
 * Response message for the follow list, holding an error code, a data version, an update flag, a
 * list of NewAttentItem and a total. writeTo emits the fields at tags 1 to 5 in order, and
 * readFrom reads them back at the same tags. Only errCode is required on read. A static
 * one-element list serves as the element template for decoding the item list. display labels each
 * field by name; displaySimple writes the values one after another with separators.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NewGetAttentListResponse extends JceStruct implements Cloneable
{
    /**
     * 
     * 错误码
     */
    public int errCode = 0;

    /**
     * 
     * 当前数据最新版本信息
     */
    public long dataVersion = 0L;

    /**
     * 
     * 更新类型
     */
    public int updateFlag = 0;

    /**
     * 
     * 作品列表
     */
    public ArrayList<NewAttentItem> attentItemList = null;

    /**
     * 
     * 总数
     */
    public int total = 0;

    public NewGetAttentListResponse()
    {
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list show through
     * this object.
     */
    public NewGetAttentListResponse(int errCode, long dataVersion, int updateFlag, ArrayList<NewAttentItem> attentItemList, int total)
    {
        this.errCode = errCode;
        this.dataVersion = dataVersion;
        this.updateFlag = updateFlag;
        this.attentItemList = attentItemList;
        this.total = total;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public long getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public ArrayList<NewAttentItem> getAttentItemList() {
        return attentItemList;
    }

    public void setAttentItemList(ArrayList<NewAttentItem> attentItemList) {
        this.attentItemList = attentItemList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * All five fields must match; the item lists are compared through JceUtil. A null argument
     * yields false.
     */
    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        NewGetAttentListResponse other = (NewGetAttentListResponse) o;
        return (JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.dataVersion, other.dataVersion) && JceUtil.equals(this.updateFlag, other.updateFlag) && JceUtil.equals(this.attentItemList, other.attentItemList) && JceUtil.equals(this.total, other.total));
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
     * Object.clone copies fields shallowly, so the clone and the original share one attentItemList
     * instance.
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
        // Tags 1 to 5 follow field order and must stay in step with readFrom; reusing or swapping
        // a tag would put a value into the wrong field on the other side.
        _os.write(this.errCode, 1);
        _os.write(this.dataVersion, 2);
        _os.write(this.updateFlag, 3);
        // A null list is left out of the stream entirely instead of being written, so tag 4 is
        // simply absent for the reader.
        if (null != this.attentItemList)
        {
            _os.write(this.attentItemList, 4);
        }
        _os.write(this.total, 5);
    }

    /**
     * The single NewAttentItem in this list is not data: the decoder uses it as the prototype that
     * tells it what type to build for each list element.
     */
    static ArrayList<NewAttentItem> cache_attentItemList = new ArrayList<NewAttentItem>();
    static 
    {
        NewAttentItem item = new NewAttentItem();
        cache_attentItemList.add(item);
    }

    public void readFrom(JceInputStream _is) 
    {
        // errCode is read with the required flag, so a stream without tag 1 fails to decode
        // instead of defaulting.
        this.errCode = _is.read(this.errCode, 1, true);
        // The optional reads pass the current value as the fallback. For example, a stream holding
        // only tags 1 and 5 leaves dataVersion and updateFlag at whatever they held before the
        // call.
        this.dataVersion = _is.read(this.dataVersion, 2, false);
        this.updateFlag = _is.read(this.updateFlag, 3, false);
        this.attentItemList = (ArrayList<NewAttentItem>) _is.read(cache_attentItemList, 4, false);
        this.total = _is.read(this.total, 5, false);
    }

    public void display(StringBuilder _os, int _level) 
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.dataVersion, "dataVersion");
        _ds.display(this.updateFlag, "updateFlag");
        _ds.display(this.attentItemList, "attentItemList");
        _ds.display(this.total, "total");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true appends a separator after each value; only total, the last field, passes false.
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.dataVersion, true);
        _ds.displaySimple(this.updateFlag, true);
        _ds.displaySimple(this.attentItemList, true);
        _ds.displaySimple(this.total, false);
    }

	public String className() {
		return "jce.NewGetAttentListResponse";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.NewGetAttentListResponse";
	}
}

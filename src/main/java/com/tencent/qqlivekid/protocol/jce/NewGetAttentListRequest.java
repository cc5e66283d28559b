/*
 * Request message for fetching the follow list. It carries one long, lastDataVersion, which
 * writeTo puts at tag 1 and readFrom takes back from tag 1 as an optional field. The read passes
 * the current value as the fallback, so a stream without tag 1 keeps whatever the field already
 * held (0 on a new instance). display and displaySimple render that same single field as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 关注相关协议
// 获取作品关注列表

public final class NewGetAttentListRequest extends JceStruct implements Cloneable
{
    // 上次拉取的最新数据版本号
    public long lastDataVersion = 0L;

    public NewGetAttentListRequest()
    {
    }

    public NewGetAttentListRequest(long lastDataVersion)
    {
        this.lastDataVersion = lastDataVersion;
    }

    public long getLastDataVersion() {
        return lastDataVersion;
    }

    public void setLastDataVersion(long lastDataVersion) {
        this.lastDataVersion = lastDataVersion;
    }


    /**
     * Compares only lastDataVersion, through JceUtil; a null argument yields false.
     */
    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        NewGetAttentListRequest other = (NewGetAttentListRequest) o;
        return (JceUtil.equals(this.lastDataVersion, other.lastDataVersion));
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
     * Object.clone makes a field-by-field copy; with one primitive field, the copy shares nothing
     * with the original.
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
        // Tag 1 here must match the tag in readFrom, or a written request no longer reads back
        // into the same field.
        _os.write(this.lastDataVersion, 1);
    }

    public void readFrom(JceInputStream _is) 
    {
        this.lastDataVersion = _is.read(this.lastDataVersion, 1, false);
    }

    public void display(StringBuilder _os, int _level) 
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lastDataVersion, "lastDataVersion");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // false means no separator is appended, because this is the only field.
        _ds.displaySimple(this.lastDataVersion, false);
    }

	public String className() {
		return "jce.NewGetAttentListRequest";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.NewGetAttentListRequest";
	}
}

/*
 * Pair of strings, a parent id at tag 0 and a data key at tag 1, that serves as the reply
 * parameters of a message item. Both are optional on read, and each is skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCReplyParamInfo extends JceStruct
{
	public String parentId = "";

	public String dataKey = "";

	public MCReplyParamInfo()
	{

	}
	public MCReplyParamInfo(String parentid, String datakey)
	{
		this.parentId = parentid;
		this.dataKey = datakey;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.parentId)
		{
			_os.write(this.parentId, 0);
		}
		if (null != this.dataKey)
		{
			_os.write(this.dataKey, 1);
		}
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.parentId = _is.readString(0, false);
		this.dataKey = _is.readString(1, false);
	}
}

/*
 * Records an id and a deletion time at JCE tags 0 and 1, both optional on read. The id is written
 * only when non-null, while deletetime is always written, so a default object still sends 0 at tag
 * 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class YuewenDeleteData extends JceStruct
{

	public YuewenDeleteData()
	{
	}

	public YuewenDeleteData(String yuewenId, long deletetime)
	{
		this.yuewenId = yuewenId;
		this.deletetime = deletetime;
	}


	/**
	 粤闻号
	 */
	public String yuewenId = "";

	/**
	 删除时间
	 */
	public long deletetime = 0;
	
	public void writeTo(JceOutputStream _os)
	{
		if (null != yuewenId) {
			_os.write(yuewenId, 0);
		}
		_os.write(deletetime, 1);
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.yuewenId = _is.readString(0, false);
		this.deletetime = _is.read(this.deletetime, 1, false);
	}

}

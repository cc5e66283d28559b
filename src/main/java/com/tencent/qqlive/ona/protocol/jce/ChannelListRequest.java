/*
 * Request fields for fetching a channel list, encoded as JCE tags 0 to 5 in the order written
 * below. Only version at tag 0 is required when reading, and readFrom treats every other tag as
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelListRequest extends JceStruct
{

	public ChannelListRequest()
	{
		this.version = 0;
		this.type = 0;
		this.personalFlag = 0;
		this.personalListCreateTime = 0;
		this.dataKey = "";
		this.userSortType = 0;
	}

	public ChannelListRequest(int version, int type, int personalFlag, long personalListCreateTime, String dataKey, int userSortType)
	{
		this.version = version;
		this.type = type;
		this.personalFlag = personalFlag;
		this.personalListCreateTime = personalListCreateTime;
		this.dataKey = dataKey;
		this.userSortType = userSortType;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.version, 0);
		_os.write(this.type, 1);
		_os.write(this.personalFlag, 2);
		// personalListCreateTime is a long, so tag 3 carries a 64-bit value. dataKey at tag 4 is
		// the only field that can be left out on write, and only when it is null.
		_os.write(this.personalListCreateTime, 3);
		if(this.dataKey != null)
			_os.write(this.dataKey, 4);
		_os.write(this.userSortType, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current field value is passed as the fallback, so a missing optional tag leaves that
		// field unchanged. For example, type stays 0 on a new request when tag 1 is absent.
		this.version = _is.read(this.version, 0, true);
		this.type = _is.read(this.type, 1, false);
		this.personalFlag = _is.read(this.personalFlag, 2, false);
		this.personalListCreateTime = _is.read(this.personalListCreateTime, 3, false);
		this.dataKey = _is.readString(4, false);
		this.userSortType = _is.read(this.userSortType, 5, false);
	}

	public int version = 0;
	public int type = 0;
	public int personalFlag = 0;
	public long personalListCreateTime = 0;
	public String dataKey = "";
	public int userSortType = 0;
}

/*
 * Paging request with optional pageContext and userId strings plus three ints, onePageCount,
 * needUpdateInfo and requestType, at JCE tags 0 to 4. The ints are always written and the strings
 * only when non-null. No field is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanMyFollowRequest extends JceStruct
{

	public FanTuanMyFollowRequest()
	{
		this.pageContext = "";
		this.onePageCount = 0;
		this.needUpdateInfo = 0;
		this.userId = "";
		this.requestType = 0;
	}

	public FanTuanMyFollowRequest(String pageContext, int onePageCount, int needUpdateInfo, String userId, int requestType)
	{
		this.pageContext = pageContext;
		this.onePageCount = onePageCount;
		this.needUpdateInfo = needUpdateInfo;
		this.userId = userId;
		this.requestType = requestType;
	}

	public void writeTo(JceOutputStream _os)
	{
		if(this.pageContext != null)
		{
			_os.write(this.pageContext, 0);
		}
		_os.write(this.onePageCount, 1);
		_os.write(this.needUpdateInfo, 2);
		if(this.userId != null)
		{
			_os.write(this.userId, 3);
		}
		_os.write(this.requestType, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		this.pageContext = _is.readString(0, false);
		// Each int read passes the field's current value as the fallback, so after the default
		// constructor an absent tag yields 0.
		this.onePageCount = _is.read(this.onePageCount, 1, false);
		this.needUpdateInfo = _is.read(this.needUpdateInfo, 2, false);
		this.userId = _is.readString(3, false);
		this.requestType = _is.read(this.requestType, 4, false);
	}

	public String pageContext;
	public int onePageCount;
	public int needUpdateInfo;
	public String userId;
	public int requestType;
}

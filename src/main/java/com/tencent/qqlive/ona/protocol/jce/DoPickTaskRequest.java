/*
 * Request that sends a required data key at tag 0 and an optional vid at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 定向顶赞任务执行请求包
 */
public final class DoPickTaskRequest extends JceStruct
{
	//背书标识
	public String dataKey = "";
	//视频vid，可选
	public String vid = "";

	public DoPickTaskRequest()
	{
	}

	public DoPickTaskRequest(String dataKey, String vid)
	{
		this.dataKey = dataKey;
		this.vid = vid;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(dataKey, 0);
		// vid is left out when null, matching its optional read. dataKey has no such check because
		// its read is required.
		if (null != vid)
		{
			stream.write(vid, 1);
		}
	}

	public void readFrom(JceInputStream stream)
	{
		dataKey = stream.readString(0, true);
		vid = stream.readString(1, false);
	}

};

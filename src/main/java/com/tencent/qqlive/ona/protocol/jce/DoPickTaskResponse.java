/*
 * Reply with a required error code and tip at tags 0 and 1 and an optional count at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 定向顶赞执行的回包
 */
public final class DoPickTaskResponse extends JceStruct
{
	//错误码
	public int errCode = 0;
	//返回的提示信息
	public String tip = "";
	//用户获得的定向顶赞次数
	public int addCount = 0;

	public DoPickTaskResponse()
	{
	}

	public DoPickTaskResponse(int errCode, String tip, int addCount)
	{
		this.errCode = errCode;
		this.tip = tip;
		this.addCount = addCount;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(errCode, 0);
		stream.write(tip, 1);
		stream.write(addCount, 2);
	}

	public void readFrom(JceInputStream stream)
	{
		errCode = stream.read(errCode, 0, true);
		tip = stream.readString(1, true);
		// All three fields are always written, yet addCount is read as optional, so a peer that
		// omits tag 2 decodes with the value passed in, 0 on a new instance.
		addCount = stream.read(addCount, 2, false);
	}

};

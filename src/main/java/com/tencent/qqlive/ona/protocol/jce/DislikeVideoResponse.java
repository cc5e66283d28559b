/*
 * Negative-feedback reply holding only an error code, which is written at tag 0 and read back as
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 视频负反馈回包
 */
public final class DislikeVideoResponse extends JceStruct
{
	//错误码
	public int errCode = 0;

	public DislikeVideoResponse()
	{
	}

	public DislikeVideoResponse(int errCode)
	{
		this.errCode = errCode;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(errCode, 0);
	}

	public void readFrom(JceInputStream stream)
	{
		errCode = stream.read(errCode, 0, true);
	}

};

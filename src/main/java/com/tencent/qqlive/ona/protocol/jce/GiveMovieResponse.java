/*
 * Response holding an error code, a message and a remaining count as JCE tags 0 to 2. Only the
 * error code is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiveMovieResponse extends JceStruct
{
	public int errCode = 0;// 错误码
	public String errMsg = ""; //错误信息
	public int leftNum = 0;	// 剩余数量

	public GiveMovieResponse()
	{

	}

	public GiveMovieResponse(int errCode, String errMsg, int leftNum)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.leftNum = leftNum;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// A missing tag 0 fails the read. A missing tag 2 leaves leftNum at its current value.
		errCode = jceInputStream.read(errCode, 0, true);
		errMsg = jceInputStream.readString(1, false);
		leftNum = jceInputStream.read(leftNum, 2, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(errCode, 0);
		// A null errMsg omits tag 1, which readFrom treats as optional.
		if (errMsg != null)
			jceOutputStream.write(errMsg, 1);
		jceOutputStream.write(leftNum, 2);
	}

}

/*
 * Reply carrying an error code at tag 0 and an activity description at tag 1, both written without
 * null checks and both read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//钻石活动回包
public final class DiamondActivityResponse extends JceStruct
{
	public int errCode = 0;
	public String activityDesc = "";

	public DiamondActivityResponse()
	{
	}

	public DiamondActivityResponse(int errCode, String activityDesc)
	{
		this.errCode = errCode;
		this.activityDesc = activityDesc;
	}
	
	public void writeTo(JceOutputStream stream)
	{
		stream.write(errCode, 0);
		stream.write(activityDesc, 1);
	}
	
	public void readFrom(JceInputStream stream)
	{
		// The field's current value is passed in as the type hint for the int read.
		errCode = stream.read(errCode, 0, true);
		activityDesc = stream.readString(1, true);
	}

};

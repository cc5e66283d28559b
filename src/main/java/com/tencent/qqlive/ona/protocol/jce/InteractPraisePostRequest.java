/*
 * Praise post request holding a string id, an int type and an int amount to add, encoded under
 * tags 0 to 2 in declaration order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InteractPraisePostRequest extends JceStruct
{
	public String sId;
	public int iType;
	public int iPraiseAdd;

	public InteractPraisePostRequest()
	{
		this.sId = "";
		this.iType = 0;
		this.iPraiseAdd = 0;
	}

	public InteractPraisePostRequest(String sId, int iType, int iPraiseAdd)
	{
		this.sId = sId;
		this.iType = iType;
		this.iPraiseAdd = iPraiseAdd;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.sId = inputStream.readString(0, true);
		this.iType = inputStream.read(this.iType, 1, true);
		// Tag 2 is optional on read; when it is absent, iPraiseAdd keeps its current value, which
		// is 0 on a default-constructed object, yet writeTo always emits it.
		this.iPraiseAdd = inputStream.read(this.iPraiseAdd, 2, false);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.sId, 0);
		outputStream.write(this.iType, 1);
		outputStream.write(this.iPraiseAdd, 2);
	}
}

/*
 * One-int JCE struct at tag 0, always written but read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PendantTableRequest extends JceStruct
{

	public int flag = 0;

	public PendantTableRequest()
	{
	}

	public PendantTableRequest(int _flag)
	{
		this.flag = _flag;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.flag, 0);
	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		// Absent tag 0 keeps the current flag, so a fresh instance reads as 0.
		this.flag = ois.read(this.flag, 0, false);

	}

}

/*
 * Request with a single int at tag 0. It is always written but read as optional, so a missing tag
 * leaves test at its current value, which is 0 on a new object.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetTicketListRequest extends JceStruct
{
	public int test = 0;
	
	public GetTicketListRequest()
	{
	}

	public GetTicketListRequest(int test)
	{
		this.test = test;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(test, 0);
	}
	
	public void readFrom(JceInputStream _is)
	{
		test = _is.read(test, 0, false);
	}
}

/*
 * Response with three ints: a result code at required tag 0 and two counts at optional tags 1 and
 * 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetTicketListResponse extends JceStruct
{
	public int errCode = 0;
	public int total = 0;
	public int visiterTotal = 0;
	
	public GetTicketListResponse()
	{
	}

	public GetTicketListResponse(int errCode, int total, int visiterTotal)
	{
		this.errCode = errCode;
		this.total = total;
		this.visiterTotal = visiterTotal;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(errCode, 0);
		_os.write(total, 1);
		_os.write(visiterTotal, 2);
	}
	
	public void readFrom(JceInputStream _is)
	{
		errCode = _is.read(errCode, 0, true);
		// Each read passes the current value as its default, so if tag 1 or 2 is missing the count
		// stays as it was, which is 0 on a new object.
		total = _is.read(total, 1, false);
		visiterTotal = _is.read(visiterTotal, 2, false);
	}
}

/*
 * Request carrying a single string, dataKey, at tag 0. It is always written and is required when
 * read, so it must not be null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetQueryAppListRequest extends JceStruct
{
	public String dataKey = "";
	
	public GetQueryAppListRequest()
	{
	}

	public GetQueryAppListRequest(String dataKey)
	{
		this.dataKey = dataKey;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(dataKey, 0);
	}
	
	public void readFrom(JceInputStream _is)
	{
		dataKey = _is.readString(0, true);
	}
}

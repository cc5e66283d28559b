/*
 * Holds a data key and an optional paging cursor as a JCE struct. The key at tag 0 is written
 * without a null check and read as required, while the cursor at tag 1 is written only when
 * non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyContributionsRequest extends JceStruct
{

	public MyContributionsRequest()
	{
		this.dataKey = "";
		this.pageContext = "";
	}

	public MyContributionsRequest( String dataKey, String pageContext )
	{
		this.dataKey = dataKey;
		this.pageContext = pageContext;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write(dataKey, 0);
		if (null != pageContext)
		{
			_os.write(pageContext, 1);
		}
	}

	public String dataKey;
	public String pageContext;

	public void readFrom( JceInputStream _is )
	{
		this.dataKey = _is.readString(0, true);
		this.pageContext = _is.readString(1, false);
	}
}

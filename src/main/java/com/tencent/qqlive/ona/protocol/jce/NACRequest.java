/*
 * Wraps one paging cursor string as a JCE struct, writing tag 0 only when the string is non-null
 * and reading it back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NACRequest extends JceStruct
{

	public NACRequest()
	{
		this.pageContext = "";
	}

	public NACRequest( String pageContext )
	{
		this.pageContext = pageContext;
	}

	public void writeTo( JceOutputStream _os )
	{
		if (null != pageContext)
		{
			_os.write(pageContext, 0);
		}
	}

	public String pageContext;

	public void readFrom( JceInputStream _is )
	{
		this.pageContext = _is.readString(0, false);
	}
}

/*
 * Wraps a single paging cursor string as a JCE struct: writeTo puts it under tag 0 only when it is
 * non-null, and readFrom reads tag 0 back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyCommentListRequest extends JceStruct
{

	public MyCommentListRequest()
	{
		this.pageContext = "";
	}

	public MyCommentListRequest( String pageContext )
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

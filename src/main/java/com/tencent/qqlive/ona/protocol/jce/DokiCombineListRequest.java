/*
 * Paging request for a combined list: the paging context from the last response, a type value and
 * a data key, all optional on read. type is always written, and the two strings only when
 * non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiCombineListRequest extends JceStruct
{
	//翻页上下文
	public String pageContext = "";
	public int type = 0;
	public String dataKey = "";


	public DokiCombineListRequest()
	{}

	public DokiCombineListRequest(String pageContext, int type, String dataKey)
	{
		this.pageContext = pageContext;
		this.type   = type;
		this.dataKey = dataKey;

	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.pageContext 	= jceInputStream.readString(0, false);
		// Passing this.type keeps the current value when tag 1 is missing.
		this.type 			= jceInputStream.read(this.type, 1, false);
		this.dataKey 		= jceInputStream.readString(2, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (null != this.pageContext)
		{
			jceOutputStream.write(this.pageContext, 0);
		}

		jceOutputStream.write(this.type, 1);

		if (null != this.dataKey)
		{
			jceOutputStream.write(this.dataKey, 2);
		}
	}
}

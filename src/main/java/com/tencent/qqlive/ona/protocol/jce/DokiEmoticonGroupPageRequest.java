/*
 * Request for one page of an emoticon group, keyed by a data key together with the paging context
 * from the previous page. Both strings are required when read and are written without null checks,
 * so neither may be null before writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//获取表情包一页列表请求
public final class DokiEmoticonGroupPageRequest extends JceStruct
{

	public String dataKey = "";
	//翻页上下文
	public String pageContext = "";


	public DokiEmoticonGroupPageRequest()
	{}

	public DokiEmoticonGroupPageRequest(String dataKey, String pageContext)
	{
		this.dataKey = dataKey;
		this.pageContext   = pageContext;

	}

	public void readFrom(JceInputStream jceInputStream)
	{

		this.dataKey 	= jceInputStream.readString(0, true);
		this.pageContext    = jceInputStream.readString(1, true);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{

		jceOutputStream.write(this.dataKey, 0);
		jceOutputStream.write(this.pageContext, 1);
	}
}

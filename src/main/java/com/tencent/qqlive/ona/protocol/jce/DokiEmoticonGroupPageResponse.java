/*
 * One page of an emoticon group: an error code, required TempletLine rows, the paging context, the
 * has-more flag and an optional group title. Tags 0 to 3 are required in both directions, so a
 * missing one fails decoding. Only the title at tag 4 is optional and is skipped on write when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

//表情包一页列表数据
public final class DokiEmoticonGroupPageResponse extends JceStruct
{
	/**
	 * Sample list whose single TempletLine marks the element type for tag 1.
	 */
	static ArrayList<TempletLine> cache_uiData;
	
	static 
	{
		 cache_uiData = new ArrayList<TempletLine>();
		 TempletLine tmpTempletLine = new TempletLine();
		 cache_uiData.add(tmpTempletLine);
	}
	
	//错误码
	public int errCode = 0;
	//feed数据列表
	public ArrayList<TempletLine>  uiData = null;
	//翻页上下文
	public String pageContext = "";
	//更多feed数据
	public boolean hasNextPage = true;
	//返回表情包名
	public String title = "";

	public DokiEmoticonGroupPageResponse()
	{}

	public DokiEmoticonGroupPageResponse(int errCode, ArrayList<TempletLine>  uiData, String pageContext,
			boolean hasNextPage, String title)
	{
		this.errCode = errCode;
		this.uiData 	= uiData;
		this.pageContext  = pageContext;
		this.hasNextPage = hasNextPage;
		this.title = title;
	}

	@SuppressWarnings("unchecked")
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.uiData = (ArrayList<TempletLine>)jceInputStream.read(cache_uiData, 1, true);
		// pageContext and hasNextPage are required here, so after a successful read their field
		// defaults are never what remains.
		this.pageContext = jceInputStream.readString(2, true);
		this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, true);
		this.title = jceInputStream.readString(4, false);
	}

	@SuppressWarnings("unchecked")
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		jceOutputStream.write(this.uiData, 1);
		jceOutputStream.write(this.pageContext, 2);
		jceOutputStream.write(this.hasNextPage, 3);
		
		if (null != this.title)
		{
			jceOutputStream.write(this.title, 4);
		}
	}
}

/*
 * Response for the combined list request: an error code, a required list of TempletLine rows, the
 * next paging context and a has-more flag. uiData is required in both directions, so a reply
 * without tag 1 fails to decode, and writeTo needs a non-null list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

//feed列表数据
public final class DokiCombineListResponse extends JceStruct
{
	/**
	 * Sample list whose single TempletLine tells the decoder the element type of tag 1.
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

	public DokiCombineListResponse()
	{}

	public DokiCombineListResponse(int errCode, ArrayList<TempletLine>  uiData, String pageContext, boolean hasNextPage)
	{
		this.errCode = errCode;
		this.uiData 	= uiData;
		this.pageContext  = pageContext;
		this.hasNextPage = hasNextPage;
	}

	@SuppressWarnings("unchecked")
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.uiData = (ArrayList<TempletLine>)jceInputStream.read(cache_uiData, 1, true);
		this.pageContext = jceInputStream.readString(2, false);
		// hasNextPage defaults to true, and a fresh object keeps that value when tag 3 is absent.
		this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
	}

	@SuppressWarnings("unchecked")
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		jceOutputStream.write(this.uiData, 1);

		if (null != this.pageContext)
		{
			jceOutputStream.write(this.pageContext, 2);
		}

		jceOutputStream.write(this.hasNextPage, 3);
	}
}

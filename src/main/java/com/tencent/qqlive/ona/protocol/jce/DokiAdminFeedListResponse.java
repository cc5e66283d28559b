/*
 * Response to a feed list request: an error code, an optional page of TempletLine rows, the paging
 * context for the next call and a more-pages flag. readFrom and writeTo share tags 0 to 3. The
 * static sample list tells the decoder which element type tag 1 holds.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiAdminFeedListResponse extends JceStruct
{
	/**
	 * One-element sample list, shared by every instance; its TempletLine tells the decoder that
	 * tag 1 is a list of TempletLine structs.
	 */
	static ArrayList<TempletLine> cache_feedList;
	
	static 
	{
		 cache_feedList = new ArrayList<TempletLine>();
		 TempletLine tmpTempletLine = new TempletLine();
		 cache_feedList.add(tmpTempletLine);
	}
	
	//错误码
	public int errCode = 0;
	//feed列表
	public ArrayList<TempletLine>  feedList = null;
	//翻页上下文
	public String pageContext = "";
	//有否更多feed
	public boolean isHaveNextPage = true;

	public DokiAdminFeedListResponse()
	{}

	public DokiAdminFeedListResponse(int errCode, ArrayList<TempletLine>  feedList, String pageContext, boolean isHaveNextPage)
	{
		this.errCode = errCode;
		this.feedList 	= feedList;
		this.pageContext  = pageContext;
		this.isHaveNextPage = isHaveNextPage;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// Only the error code is required. Optional reads get the current value as a fallback, so
		// a fresh object that reads only tag 0, say errCode 5, keeps isHaveNextPage true.
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.feedList 		= (ArrayList<TempletLine> ) jceInputStream.read(cache_feedList, 1, false);
		this.pageContext 	= jceInputStream.readString(2, false);
		this.isHaveNextPage 		= jceInputStream.read(this.isHaveNextPage, 3, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);

		if (null != this.feedList)
		{
			jceOutputStream.write(this.feedList, 1);
		}

		if (null != this.pageContext)
		{
			jceOutputStream.write(this.pageContext, 2);
		}

		jceOutputStream.write(this.isHaveNextPage, 3);
	}
}

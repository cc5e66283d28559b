/*
 * Encodes one page of template lines with paging state (a has-next flag and a page context
 * string), a data key and report strings. writeTo writes the line list and the flag
 * unconditionally at tags 0 and 1, and writes the strings at tags 2 to 5 only when non-null.
 * readFrom requires tag 0 and treats the other tags as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAShortVideoPosterList extends JceStruct
{
	static ArrayList<TempletLine> cache_dataList;
	public ArrayList<TempletLine> dataList = null;
	/**
	 * Defaults to true, not false. Because readFrom passes this value as its default, a message
	 * that holds only tag 0 decodes with isHaveNextPage still true.
	 */
	public boolean isHaveNextPage = true;
	public String dataKey = "";
	public String pageContext = "";
	public String reportKey = "";
	public String reportParams = "";

	static
	{
		// One TempletLine element acts as the type prototype for reading the list at tag 0.
		cache_dataList = new ArrayList<TempletLine>();
		cache_dataList.add(new TempletLine());
	}

	public ONAShortVideoPosterList()
	{
	}

	public ONAShortVideoPosterList(ArrayList<TempletLine> dataList, boolean isHaveNextPage, String dataKey, String pageContext, String reportKey, String reportParams)
	{
		this.dataList = dataList;
		this.isHaveNextPage = isHaveNextPage;
		this.dataKey = dataKey;
		this.pageContext = pageContext;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public final void writeTo(JceOutputStream stream)
	{
		stream.write(this.dataList, 0);
		// Always written, so a sender's false reaches the receiver rather than falling back to the
		// true default.
		stream.write(this.isHaveNextPage, 1);
		if (this.dataKey != null)
		{
			stream.write(this.dataKey, 2);
		}
		if (this.pageContext != null)
		{
			stream.write(this.pageContext, 3);
		}
		if (this.reportKey != null)
		{
			stream.write(this.reportKey, 4);
		}
		if (this.reportParams != null)
		{
			stream.write(this.reportParams, 5);
		}
	}

	public final void readFrom(JceInputStream stream)
	{
		this.dataList = (ArrayList<TempletLine>)stream.read(cache_dataList, 0, true);
		this.isHaveNextPage = stream.read(this.isHaveNextPage, 1, false);
		this.dataKey = stream.readString(2, false);
		this.pageContext = stream.readString(3, false);
		this.reportKey = stream.readString(4, false);
		this.reportParams = stream.readString(5, false);
	}
}

/*
 * Carries an error code, a list of contribution items, a paging cursor and a more-pages flag in
 * JCE tagged form. Unlike the cursor, the item list is written with no null check and read back as
 * required, so both sides expect tag 1 to be present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MyContributionsResponse extends JceStruct
{
	/**
	 * One ContributionsItem serves as the element template when readFrom decodes tag 1.
	 */
	static ArrayList<ContributionsItem> cache_itemList;

	public MyContributionsResponse()
	{
		this.errCode = 0;
		this.itemList = null;
		this.pageContext = "";
		this.isHaveNextPage = true;
	}

	public MyContributionsResponse( int errCode, ArrayList<ContributionsItem> itemList, String pageContext, boolean isHaveNextPage )
	{
		this.errCode = errCode;
		this.itemList = itemList;
		this.pageContext = pageContext;
		this.isHaveNextPage = isHaveNextPage;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write(errCode, 0);
		_os.write(itemList, 1);
		if (null != pageContext)
		{
			_os.write(pageContext, 2);
		}
		_os.write(isHaveNextPage, 3);
	}

	static
	{
		// 初始化成员变量itemList
		cache_itemList = new ArrayList<ContributionsItem>();
		ContributionsItem _var_ContributionsItem = new ContributionsItem();
		cache_itemList.add(_var_ContributionsItem);
	}
	public int errCode;
	public ArrayList<ContributionsItem> itemList;
	public String pageContext;
	public boolean isHaveNextPage;

	public void readFrom( JceInputStream _is )
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.itemList = (ArrayList<ContributionsItem>)_is.read(cache_itemList, 1, true);
		this.pageContext = _is.readString(2, false);
		// A missing tag 3 leaves the field at its current value, which is true on a
		// default-constructed response.
		this.isHaveNextPage = _is.read(this.isHaveNextPage, 3, false);
	}
}

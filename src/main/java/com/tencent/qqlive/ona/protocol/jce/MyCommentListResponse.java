/*
 * Carries an error code, a page of comment items, a paging cursor and a more-pages flag in JCE
 * tagged form. writeTo always writes tags 0 and 3 and skips the list and the cursor when they are
 * null; readFrom requires only tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MyCommentListResponse extends JceStruct
{
	/**
	 * Holds one MyCommentItem as the element template readFrom uses to decode the list at tag 1.
	 */
	static ArrayList<MyCommentItem> cache_itemList;

	public MyCommentListResponse()
	{
		this.errCode = 0;
		this.itemList = null;
		this.pageContext = "";
		this.hasNextPage = true;
	}

	public MyCommentListResponse( int errCode, ArrayList<MyCommentItem> itemList, String pageContext, boolean hasNextPage )
	{
		this.errCode = errCode;
		this.itemList = itemList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write(errCode, 0);
		if (null != itemList)
		{
			_os.write(itemList, 1);
		}
		if (null != pageContext)
		{
			_os.write(pageContext, 2);
		}
		_os.write(hasNextPage, 3);
	}

	static
	{
		// 初始化成员变量itemList
		cache_itemList = new ArrayList<MyCommentItem>();
		MyCommentItem _var_MyCommentItem = new MyCommentItem();
		cache_itemList.add(_var_MyCommentItem);
	}
	public int errCode;
	public ArrayList<MyCommentItem> itemList;
	public String pageContext;
	public boolean hasNextPage;

	public void readFrom( JceInputStream _is )
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.itemList = (ArrayList<MyCommentItem>)_is.read(cache_itemList, 1, false);
		this.pageContext = _is.readString(2, false);
		// Passing the current value as the fallback means a freshly constructed response keeps
		// hasNextPage true when tag 3 is missing.
		this.hasNextPage = _is.read(this.hasNextPage, 3, false);
	}
}

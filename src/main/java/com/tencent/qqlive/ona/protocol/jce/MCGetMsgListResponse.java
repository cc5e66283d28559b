/*
 * Response body for one page of messages. The error code, page context and has-next-page flag at
 * tags 0 to 2 are all required on read, and the list of MCMessageItem at tag 3 is optional. When
 * tag 3 is absent the list can stay null, so iterating it needs a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 我的消息列表响应包
 */

public final class MCGetMsgListResponse extends JceStruct
{
	/**
	 * The single placeholder element added in the static block tells the reader the element type
	 * of the list at tag 3.
	 */
	static ArrayList<MCMessageItem> cache_msgItemList = new ArrayList<>();

	public int errCode = 0;

	public String pageContext = "";

	public boolean hasNextPage = true;

	public ArrayList<MCMessageItem> msgItemList = null;

	static
	{
		MCMessageItem item = new MCMessageItem();
		cache_msgItemList.add(item);
	}

	public MCGetMsgListResponse()
	{

	}
	public MCGetMsgListResponse(int errcode, String pagecontext, boolean hasnextpage, ArrayList<MCMessageItem> msgitemlist)
	{
		this.errCode = errcode;
		this.pageContext = pagecontext;
		this.hasNextPage = hasnextpage;
		this.msgItemList = msgitemlist;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		_os.write(this.pageContext, 1);
		_os.write(this.hasNextPage, 2);
		if (null != this.msgItemList)
		{
			_os.write(this.msgItemList, 3);
		}
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.pageContext = _is.readString(1, true);
		this.hasNextPage = _is.read(this.hasNextPage, 2, true);
		this.msgItemList = (ArrayList) _is.read(cache_msgItemList, 3, false);
	}
}

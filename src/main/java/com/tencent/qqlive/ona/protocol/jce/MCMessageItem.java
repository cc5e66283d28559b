/*
 * One entry of the message list. The id, source and type at tags 0 to 2 are required on read,
 * while the time, main content, parent contents, feed content, reply parameters and action at tags
 * 3 to 8 are optional. MCGetMsgListResponse decodes a list of these, and each item in turn decodes
 * nested MCMessageContent and MCReplyParamInfo structs through the templates kept in static
 * fields. writeTo writes the first four fields unconditionally and skips each nested struct that
 * is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 我的消息列表单条消息内容
 */

public final class MCMessageItem extends JceStruct
{
	static MCMessageContent cache_content = new MCMessageContent();

	/**
	 * One placeholder element is added in the static block so the reader knows the list at tag 5
	 * holds MCMessageContent.
	 */
	static ArrayList<MCMessageContent> cache_parentList = new ArrayList<>();

	static MCMessageContent cache_feed;

	static MCReplyParamInfo cache_replyParamInfo;

	static Action cache_action;

	public String msgId = "";

	public int msgSource = 0;

	public int msgType = 0;

	public long time = 0L;

	public MCMessageContent content = null;

	public ArrayList<MCMessageContent> parentList = null;

	public MCMessageContent feed = null;

	public MCReplyParamInfo replyParamInfo = null;

	public Action action = null;

	/**
	 * Fills the list template and creates the remaining templates once at class load, before any
	 * readFrom call can use them.
	 */
	static
	{
		MCMessageContent parent = new MCMessageContent();
		cache_parentList.add(parent);
		cache_feed = new MCMessageContent();
		cache_replyParamInfo = new MCReplyParamInfo();
		cache_action = new Action();
	}

	public MCMessageItem()
	{

	}
	public MCMessageItem(String msgid, int msgsource, int msgtype, long time, MCMessageContent content, ArrayList<MCMessageContent> parentlist, MCMessageContent feed, MCReplyParamInfo replyparaminfo, Action action)
	{
		this.msgId = msgid;
		this.msgSource = msgsource;
		this.msgType = msgtype;
		this.time = time;
		this.content = content;
		this.parentList = parentlist;
		this.feed = feed;
		this.replyParamInfo = replyparaminfo;
		this.action = action;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.msgId, 0);
		_os.write(this.msgSource, 1);
		_os.write(this.msgType, 2);
		_os.write(this.time, 3);
		if (null != this.content)
		{
			_os.write(this.content, 4);
		}
		if (null != this.parentList)
		{
			_os.write(this.parentList, 5);
		}
		if (null != this.feed)
		{
			_os.write(this.feed, 6);
		}
		if (null != this.replyParamInfo)
		{
			_os.write(this.replyParamInfo, 7);
		}
		if (null != this.action)
		{
			_os.write(this.action, 8);
		}
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.msgId = _is.readString(0, true);
		this.msgSource = _is.read(this.msgSource, 1, true);
		this.msgType = _is.read(this.msgType, 2, true);
		// time is a long; because the current value is passed as the fallback, a fresh item keeps
		// 0 when tag 3 is absent.
		this.time = _is.read(this.time, 3, false);
		this.content = (MCMessageContent) _is.read(cache_content, 4, false);
		this.parentList = (ArrayList) _is.read(cache_parentList, 5, false);
		this.feed = (MCMessageContent) _is.read(cache_feed, 6, false);
		this.replyParamInfo = (MCReplyParamInfo) _is.read(cache_replyParamInfo, 7, false);
		this.action = (Action) _is.read(cache_action, 8, false);
	}
}

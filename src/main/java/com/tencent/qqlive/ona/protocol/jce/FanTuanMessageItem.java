/*
 * Message list item with a required int msgType and string msgId at tags 0 and 1, optional comment
 * and default-message structs at tags 2 and 3, a long time at tag 4 and an optional Action at tag
 * 5. Nothing here decides which payload struct is present. Each is independently nullable and
 * skipped by writeTo when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanMessageItem extends JceStruct
{
	static FanTuanCommentItem cache_commentItem;
	static FanTuanDefaultMessage cache_defaultMessage;
	static Action cache_action;

	public FanTuanMessageItem()
	{
		this.msgType = 0;
		this.msgId = "";
		this.commentItem = null;
		this.defaultMessage = null;
		this.time = 0L;
		this.action = null;
	}

	public FanTuanMessageItem(int msgType, String msgId, FanTuanCommentItem commentItem, FanTuanDefaultMessage defaultMessage, long time, Action action)
	{
		this.msgType = msgType;
		this.msgId = msgId;
		this.commentItem = commentItem;
		this.defaultMessage = defaultMessage;
		this.time = time;
		this.action = action;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.msgType, 0);
		_os.write(this.msgId, 1);
		if(this.commentItem != null)
		{
			_os.write(this.commentItem, 2);
		}
		if(this.defaultMessage != null)
		{
			_os.write(this.defaultMessage, 3);
		}
		// time is a primitive long, so it is always written; readFrom falls back to its current
		// value, 0L after the default constructor, when tag 4 is absent.
		_os.write(this.time, 4);
		if(this.action != null)
		{
			_os.write(this.action, 5);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.msgType = _is.read(this.msgType, 0, true);
		this.msgId = _is.readString(1, true);
		this.commentItem = ((FanTuanCommentItem)_is.read(cache_commentItem, 2, false));
		this.defaultMessage = ((FanTuanDefaultMessage)_is.read(cache_defaultMessage, 3, false));
		this.time = _is.read(this.time, 4, false);
		this.action = ((Action)_is.read(cache_action, 5, false));
	}

	static
	{
		cache_commentItem = new FanTuanCommentItem();
		cache_defaultMessage = new FanTuanDefaultMessage();
		cache_action = new Action();
	}

	public int msgType;
	public String msgId;
	public FanTuanCommentItem commentItem;
	public FanTuanDefaultMessage defaultMessage;
	public long time;
	public Action action;
}

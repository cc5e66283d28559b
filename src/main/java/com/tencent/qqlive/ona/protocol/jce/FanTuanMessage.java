/*
 * Message record keyed by a required messageId at tag 0, with int targetType and msgType at tags 1
 * and 2, and an optional comment item and Action at tags 3 and 4. writeTo emits the tags in
 * ascending order, matching readFrom. The static templates tell the reader which struct types to
 * build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanMessage extends JceStruct
{
	static FanTuanFeedCommentItem cache_fanTuanFeedCommentItem;
	static Action cache_action;

	public FanTuanMessage()
	{
		this.messageId = "";
		this.targetType = 0;
		this.msgType = 0;
		this.fanTuanFeedCommentItem = null;
		this.action = null;
	}

	public FanTuanMessage(String messageId, int targetType, int msgType, FanTuanFeedCommentItem fanTuanFeedCommentItem, Action action)
	{
		this.messageId = messageId;
		this.targetType = targetType;
		this.msgType = msgType;
		this.fanTuanFeedCommentItem = fanTuanFeedCommentItem;
		this.action = action;
	}

	public void writeTo(JceOutputStream _os)
	{
		// messageId is written with no null check and read as required, so it must be set before
		// writeTo.
		_os.write(this.messageId, 0);
		_os.write(this.targetType, 1);
		_os.write(this.msgType, 2);
		if(this.fanTuanFeedCommentItem != null)
		{
			_os.write(this.fanTuanFeedCommentItem, 3);
		}
		if(this.action != null)
		{
			_os.write(this.action, 4);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.messageId = _is.readString(0, true);
		// Both ints pass their current value as the fallback, so a freshly built object keeps 0
		// when tag 1 or 2 is missing.
		this.targetType = _is.read(this.targetType, 1, false);
		this.msgType = _is.read(this.msgType, 2, false);
		this.fanTuanFeedCommentItem = ((FanTuanFeedCommentItem)_is.read(cache_fanTuanFeedCommentItem, 3, false));
		this.action = ((Action)_is.read(cache_action, 4, false));
	}

	static
	{
		cache_fanTuanFeedCommentItem = new FanTuanFeedCommentItem();
		cache_action = new Action();
	}

	public String messageId;
	public int targetType;
	public int msgType;
	public FanTuanFeedCommentItem fanTuanFeedCommentItem;
	public Action action;
}

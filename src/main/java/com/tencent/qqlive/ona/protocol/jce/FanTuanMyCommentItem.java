/*
 * Pairs a feed comment with the user and content it targets, plus an optional Action, encoded at
 * JCE tags 0 to 3. Only the comment at tag 0 is required: writeTo writes it without a null check
 * and readFrom decodes it with the required flag. The other three are skipped when null and read
 * as optional. Static prototype objects give readFrom the struct type for each nested field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanMyCommentItem extends JceStruct
{
	static FanTuanFeedCommentItem cache_fanTuanFeedCommentItem;
	static ActorInfo cache_targetUserInfo;
	static Action cache_action;

	public FanTuanMyCommentItem()
	{
		this.fanTuanFeedCommentItem = null;
		this.targetUserInfo = null;
		this.targetContent = "";
		this.action = null;
	}

	public FanTuanMyCommentItem(FanTuanFeedCommentItem fanTuanFeedCommentItem, ActorInfo targetUserInfo, String targetContent, Action action)
	{
		this.fanTuanFeedCommentItem = fanTuanFeedCommentItem;
		this.targetUserInfo = targetUserInfo;
		this.targetContent = targetContent;
		this.action = action;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The default constructor leaves this field null, so it must be assigned before writeTo.
		_os.write(this.fanTuanFeedCommentItem, 0);
		if(this.targetUserInfo != null)
		{
			_os.write(this.targetUserInfo, 1);
		}
		if(this.targetContent != null)
		{
			_os.write(this.targetContent, 2);
		}
		if(this.action != null)
		{
			_os.write(this.action, 3);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.fanTuanFeedCommentItem = ((FanTuanFeedCommentItem)_is.read(cache_fanTuanFeedCommentItem, 0, true));
		this.targetUserInfo = ((ActorInfo)_is.read(cache_targetUserInfo, 1, false));
		this.targetContent = _is.readString(2, false);
		this.action = ((Action)_is.read(cache_action, 3, false));
	}

	static
	{
		cache_fanTuanFeedCommentItem = new FanTuanFeedCommentItem();
		cache_targetUserInfo = new ActorInfo();
		cache_action = new Action();
	}

	public FanTuanFeedCommentItem fanTuanFeedCommentItem;
	public ActorInfo targetUserInfo;
	public String targetContent;
	public Action action;
}

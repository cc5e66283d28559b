/*
 * Describes one reward: a type code, an icon URL, total and per-time counts, and an optional
 * action. These are JCE tags 0 to 4, and every tag is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GrowthSystemRewardInfo extends JceStruct
{
	/**
	 * Template telling the reader that tag 4 decodes as an Action.
	 */
	static Action cache_rewardAction = new Action();

	public int rewardType = 0;				//奖励类型
	public String rewardInonUrl = "";		//奖励icon
	public int totalRewardNum = 0;			//总奖励个数
	public int singleRewardNum = 0;			//单次奖励数量
	public Action rewardAction = null;		//奖励动作

	public GrowthSystemRewardInfo()
	{
	}

	public GrowthSystemRewardInfo(int rewardType, String rewardInonUrl, int totalRewardNum, int singleRewardNum, Action rewardAction)
	{
		this.rewardType = rewardType;
		this.rewardInonUrl = rewardInonUrl;
		this.totalRewardNum = totalRewardNum;
		this.singleRewardNum = singleRewardNum;
		this.rewardAction = rewardAction;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.rewardType, 0);
		// The icon URL and the action are written only when non-null, while the integer tags are
		// always written.
		if (null != this.rewardInonUrl)
		{
			_os.write(this.rewardInonUrl, 1);
		}
		_os.write(this.totalRewardNum, 2);
		_os.write(this.singleRewardNum, 3);
		if (null != this.rewardAction)
		{
			_os.write(this.rewardAction, 4);
		}
	}


	public void readFrom(JceInputStream _is)
	{
		// No tag is required, so even an empty struct decodes. Absent integer tags keep their
		// current values; on a new object, for example, rewardType, totalRewardNum and
		// singleRewardNum stay 0.
		this.rewardType = _is.read(this.rewardType, 0, false);
		this.rewardInonUrl = _is.readString(1, false);
		this.totalRewardNum = _is.read(this.totalRewardNum, 2, false);
		this.singleRewardNum = _is.read(this.singleRewardNum, 3, false);
		this.rewardAction = (Action) _is.read(cache_rewardAction, 4, false);
	}
}

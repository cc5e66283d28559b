/*
 * Admin-entry reply with a required error code at tag 0, then an optional tips string, Action and
 * message count at tags 1 to 3. The tips and the Action are skipped on write when null, while
 * msgCount is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiAdminDataResponse extends JceStruct
{
	public int errCode = 0;
	//管理入口的提示语
	public String adminEntryTips = "";
	//管理入口的跳转逻辑
	public Action adminEntryAction = null;
	//消息数量
	public int msgCount = 0;

	public DokiAdminDataResponse()
	{
	}

	public DokiAdminDataResponse(int errCode, String adminEntryTips, Action adminEntryAction, int msgCount)
	{
		this.errCode = errCode;
		this.adminEntryTips = adminEntryTips;
		this.adminEntryAction = adminEntryAction;
		this.msgCount = msgCount;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(errCode, 0);
		if (null != adminEntryTips)
		{
			stream.write(adminEntryTips, 1);
		}
		if (null != adminEntryAction)
		{
			stream.write(adminEntryAction, 2);
		}
		stream.write(msgCount, 3);
	}

	/**
	 * Static default Action handed to the reader as the template for tag 2.
	 */
	static Action cache_adminEntryAction = new Action();
	
	public void readFrom(JceInputStream stream)
	{
		errCode = stream.read(errCode, 0, true);
		adminEntryTips = stream.readString(1, false);
		adminEntryAction = (Action)stream.read(cache_adminEntryAction, 2, false);
		// If tag 3 is absent, msgCount keeps the value passed in, 0 on a new instance.
		msgCount = stream.read(msgCount, 3, false);
	}

};

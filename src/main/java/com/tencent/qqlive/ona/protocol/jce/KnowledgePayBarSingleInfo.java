/*
 * Holds three optional strings, needloginTips, loginedNonVipTips and loginedIsVipTips, under tags
 * 0, 1 and 2. None is required on read, and writeTo omits any that is null, so the two methods
 * stay symmetric.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KnowledgePayBarSingleInfo extends JceStruct
{
	public String needloginTips;
	public String loginedNonVipTips;
	public String loginedIsVipTips;

	public KnowledgePayBarSingleInfo()
	{
		this.needloginTips = "";
		this.loginedNonVipTips = "";
		this.loginedIsVipTips = "";
	}

	public KnowledgePayBarSingleInfo(String needloginTips, String loginedNonVipTips, String loginedIsVipTips)
	{
		this.needloginTips = needloginTips;
		this.loginedNonVipTips = loginedNonVipTips;
		this.loginedIsVipTips = loginedIsVipTips;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.needloginTips = inputStream.readString(0, false);
		this.loginedNonVipTips = inputStream.readString(1, false);
		this.loginedIsVipTips = inputStream.readString(2, false);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		// A null field is left out of the encoded struct entirely rather than written as an empty
		// string; a default-constructed object, whose fields are all "", therefore writes all
		// three tags.
		if (this.needloginTips != null)
		{
			outputStream.write(this.needloginTips, 0);
		}
		if (this.loginedNonVipTips != null)
		{
			outputStream.write(this.loginedNonVipTips, 1);
		}
		if (this.loginedIsVipTips != null)
		{
			outputStream.write(this.loginedIsVipTips, 2);
		}
	}
}

/*
 * Two optional strings, needloginTips and loginedNonVipTips, at tags 0 and 1; each is omitted from
 * output when null, the same layout as KnowledgePayBarSingleInfo without its third tip.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KnowledgePayBarVipOnlyInfo extends JceStruct
{
	public String needloginTips;
	public String loginedNonVipTips;

	public KnowledgePayBarVipOnlyInfo()
	{
		this.needloginTips = "";
		this.loginedNonVipTips = "";
	}

	public KnowledgePayBarVipOnlyInfo(String needloginTips, String loginedNonVipTips)
	{
		this.needloginTips = needloginTips;
		this.loginedNonVipTips = loginedNonVipTips;
	}

	public void readFrom(JceInputStream inputStream)
	{
		// Passing false means a missing tag is not an error, so either field may come back unset
		// after decoding.
		this.needloginTips = inputStream.readString(0, false);
		this.loginedNonVipTips = inputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.needloginTips != null)
		{
			outputStream.write(this.needloginTips, 0);
		}
		if (this.loginedNonVipTips != null)
		{
			outputStream.write(this.loginedNonVipTips, 1);
		}
	}
}

/*
 * Carries two tip texts, an id, a key type and a colour value, serialized as JCE tags 0 to 4.
 * writeTo and readFrom handle them in the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftOverRankItem extends JceStruct
{

	public String hostTips = "";
	public String pid = "";
	public String overTips = "";
	public int keyType = 0;
	public int tipsColor = 0;

	public GiftOverRankItem()
	{
	}

	public GiftOverRankItem(String hostTips, String pid, String overTips, int keyType, int tipsColor)
	{
		this.hostTips = hostTips;
		this.pid = pid;
		this.overTips = overTips;
		this.keyType = keyType;
		this.tipsColor = tipsColor;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.hostTips, 0);
		_os.write(this.pid, 1);
		_os.write(this.overTips, 2);
		_os.write(this.keyType, 3);
		_os.write(this.tipsColor, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		this.hostTips = _is.readString(0, true);
		this.pid = _is.readString(1, true);
		this.overTips = _is.readString(2, true);
		// Tags 0 to 3 are required, and if any is missing the read fails. Only tipsColor is
		// optional: if tag 4 is absent, the field keeps its current value, which is 0 on a new
		// object.
		this.keyType = _is.read(this.keyType, 3, true);
		this.tipsColor = _is.read(this.tipsColor, 4, false);
	}
}

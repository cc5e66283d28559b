/*
 * Single optional string at tag 0, written only when non-null and read back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PUGCVideoPromotionInfoConfig extends JceStruct
{

	public String promationTips = "";

	public PUGCVideoPromotionInfoConfig()
	{
	}

	public PUGCVideoPromotionInfoConfig(String _promationTips)
	{
		this.promationTips = _promationTips;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		// A null value leaves tag 0 out of the encoded struct.
		if (this.promationTips != null) {
			oos.write(this.promationTips, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		this.promationTips = ois.readString(0, false);

	}

}

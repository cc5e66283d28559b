/*
 * Reply carrying an error code and an optional StarThemeGroupItem as a JCE struct. The code is
 * required at tag 0, and the item at tag 1 is written and read only when present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PayedStarThemeGroupResponse extends JceStruct
{
	/**
	 * Static template telling read to decode tag 1 as a StarThemeGroupItem; all instances share
	 * it.
	 */
	static StarThemeGroupItem cache_payedGroupItem = new StarThemeGroupItem();

	public int errCode = 0;
	public StarThemeGroupItem payedGroupItem = null;

	public PayedStarThemeGroupResponse()
	{
	}

	public PayedStarThemeGroupResponse(int _errCode, StarThemeGroupItem _payedGroupItem)
	{
		this.errCode = _errCode;
		this.payedGroupItem = _payedGroupItem;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.errCode, 0);
		if (this.payedGroupItem != null) {
			oos.write(this.payedGroupItem, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		this.errCode = ois.read(this.errCode, 0, true);

		// Optional, so callers must handle payedGroupItem being null when tag 1 was absent.
		this.payedGroupItem = (StarThemeGroupItem)ois.read(cache_payedGroupItem, 1, false);

	}

}

/*
 * Wraps one bulletin-board video with an integer item type and encodes both as JCE tag 0, which is
 * required, and tag 1, which is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAShortVideoItem extends JceStruct
{
	static ONABulletinBoardV2 cache_basicVideo = new ONABulletinBoardV2();

	public ONABulletinBoardV2 basicVideo = null;
	public int itemType = 0;

	public ONAShortVideoItem()
	{
	}

	public ONAShortVideoItem(ONABulletinBoardV2 basicVideo, int itemType)
	{
		this.basicVideo = basicVideo;
		this.itemType = itemType;
	}

	public final void writeTo(JceOutputStream stream)
	{
		stream.write(this.basicVideo, 0);
		stream.write(this.itemType, 1);
	}

	public final void readFrom(JceInputStream stream)
	{
		this.basicVideo = (ONABulletinBoardV2)stream.read(cache_basicVideo, 0, true);
		// An absent tag 1 keeps itemType at its current value, which is 0 on a freshly built
		// object.
		this.itemType = stream.read(this.itemType, 1, false);
	}
}

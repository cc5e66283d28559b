/*
 * Locates an item for ad placement by channel id, a position, an absolute position and an ad space
 * string. These are encoded as JCE tags 0 to 3, all optional when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPositionItem extends JceStruct
{
/**
 * 单片的频道id(,001:电影,003:电视剧,004:动漫,007:音乐,005:综艺,022:新闻,019:体育,008:娱乐,002:生活,010:时尚,011:旅游,009:NBA,021:整点)
 */
	public String channelId = "";
	public int position = 0;
/**
 * 当前条目在整个posterlist中的位置（其中type非1和12的item需要刨除）
 */
	public int absPosition = 0;
	public String adSpace = "";
	public AdPositionItem()
	{
	}
	public void readFrom(JceInputStream _is)
	{
		this.channelId = _is.readString(0, false);
		this.position = _is.read(this.position, 1, false);
		this.absPosition = _is.read(this.absPosition, 2, false);
		this.adSpace = _is.readString(3, false);
	}
	/**
	 * The strings at tags 0 and 3 are skipped when null, while both ints are always written, so a
	 * reader finds tags 1 and 2 even when they hold 0.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (this.channelId != null)
		{
			_os.write(this.channelId, 0);
		}
		_os.write(this.position, 1);
		_os.write(this.absPosition, 2);
		if (this.adSpace != null)
		{
			_os.write(this.adSpace, 3);
		}
	}
	public AdPositionItem(String channelId, int position, int absPosition, String adSpace)
	{
		this.channelId = channelId;
		this.position = position;
		this.absPosition = absPosition;
		this.adSpace = adSpace;
	}
}

/*
 * Pairs a required Poster with optional follow information, a button type and a release-time
 * string, encoded at JCE tags 0 to 3. Only tag 0 is required on read. writeTo skips attentItem and
 * releaseTime when they are null, but writes poster and buttonType every time.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WillReleasePoster extends JceStruct
{

	public WillReleasePoster()
	{
	}

	public WillReleasePoster(Poster poster, VideoAttentItem attentItem, int buttonType, String releaseTime)
	{
		this.poster = poster;
		this.attentItem = attentItem;
		this.buttonType = buttonType;
		this.releaseTime = releaseTime;
	}


	/**
	海报
	*/
	public Poster poster = null;

	/**
	预告关注信息
	*/
	public VideoAttentItem attentItem = null;

	/**
	按钮类型 0：关注(默认) 1：已关注有叉号 2：已关注有小钟
	*/
	public int buttonType = 0;

	/**
	上映时间
	*/
	public String releaseTime = "";
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(poster, 0);
		if (null != attentItem) {
			_os.write(attentItem, 1);
		}
		_os.write(buttonType, 2);
		if (null != releaseTime) {
			_os.write(releaseTime, 3);
		}
	}
	
	/**
	 * Static template instances given to read for tags 0 and 1 so it knows which struct types to
	 * build. They are shared by every object of this class.
	 */
	static Poster cache_poster;
	static {
		cache_poster = new Poster();
	}
	static VideoAttentItem cache_attentItem;
	static {
		cache_attentItem = new VideoAttentItem();
	}
	public void readFrom(JceInputStream _is)
	{
		this.poster = (Poster) _is.read(cache_poster, 0, true);
		this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 1, false);
		this.buttonType = _is.read(this.buttonType, 2, false);
		this.releaseTime = _is.readString(3, false);
	}


}

/*
 * Request carrying a list of VideoAttentItem entries, an option byte and an optional token string,
 * encoded on JCE tags 0 to 2. The list and the option are required when read back.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoAttentOptionRequest extends JceStruct
{
	/**
	 * Single-element template list: the reader uses its one VideoAttentItem to learn the element
	 * type when decoding tag 0. The static block fills it once at class load.
	 */
	static ArrayList<VideoAttentItem> cache_attentKeyList = new ArrayList<VideoAttentItem>();
	static
	{
		VideoAttentItem _tmp_cache_attentKeyList = new VideoAttentItem();
		cache_attentKeyList.add(_tmp_cache_attentKeyList);
	}

	public ArrayList<VideoAttentItem> attentKeyList = null;

	public byte option = 0;

	public String iosTokenId = "";

	public VideoAttentOptionRequest()
	{
	}

	public VideoAttentOptionRequest(ArrayList<VideoAttentItem> attentKeyList, byte option, String iosTokenId)
	{
		this.attentKeyList = attentKeyList;
		this.option = option;
		this.iosTokenId = iosTokenId;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// attentKeyList is written with no null check because tag 0 is required on read.
		_os.write(attentKeyList, 0);
		_os.write(option, 1);
		if (null != iosTokenId)
		{
			_os.write(iosTokenId, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.attentKeyList = (ArrayList<VideoAttentItem>) _is.read(cache_attentKeyList, 0, true);
		this.option = _is.read(option, 1, true);
		this.iosTokenId = _is.readString(2, false);
	}
}

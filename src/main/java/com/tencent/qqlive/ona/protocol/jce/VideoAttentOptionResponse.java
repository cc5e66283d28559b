/*
 * Response holding an error code on tag 0 and an optional list of VideoAttentItem on tag 1,
 * decoded from the same tags it writes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoAttentOptionResponse extends JceStruct
{
	/**
	 * One-item template list that tells the reader which element type to build for tag 1.
	 */
	static ArrayList<VideoAttentItem> cache_attentItemList = new ArrayList<VideoAttentItem>();
	static
	{
		VideoAttentItem _tmp_cache_attentItemList = new VideoAttentItem();
		cache_attentItemList.add(_tmp_cache_attentItemList);
	}

	public int errCode = 0;

	public ArrayList<VideoAttentItem> attentItemList = null;

	public VideoAttentOptionResponse()
	{
	}

	public VideoAttentOptionResponse(int errCode, ArrayList<VideoAttentItem> attentItemList)
	{
		this.errCode = errCode;
		this.attentItemList = attentItemList;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(errCode, 0);
		if (null != attentItemList)
		{
			_os.write(attentItemList, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(errCode, 0, true);
		// Tag 1 is optional, so a response that carries only errCode still decodes.
		this.attentItemList = (ArrayList<VideoAttentItem>) _is.read(cache_attentItemList, 1, false);
	}
}

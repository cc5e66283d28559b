/*
 * Edit request with required fanTuanId and msgId at tags 0 and 1, then optional title, content,
 * seq, a photo list and an extension struct at tags 2 to 6. writeTo writes the two ids
 * unconditionally and every other field only when non-null. readFrom mirrors that, with the
 * required flag set only on tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanModifyRequest extends JceStruct
{
	/**
	 * Template list holding one CircleUploadImageUrl, so the decoder of tag 5 knows the element
	 * type.
	 */
	static ArrayList<CircleUploadImageUrl> cache_photos;
	static FanTuanExtInfo cache_stExtInfo;

	public FanTuanModifyRequest()
	{
		this.fanTuanId = "";
		this.msgId = "";
		this.title = "";
		this.content = "";
		this.seq = "";
		this.photos = null;
		this.stExtInfo = null;
	}

	public FanTuanModifyRequest(String fanTuanId, String msgId, String title, String content, String seq, ArrayList<CircleUploadImageUrl> photos, FanTuanExtInfo stExtInfo)
	{
		this.fanTuanId = fanTuanId;
		this.msgId = msgId;
		this.title = title;
		this.content = content;
		this.seq = seq;
		this.photos = photos;
		this.stExtInfo = stExtInfo;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Both ids are written without null checks, so callers must set them; the default
		// constructor gives them empty strings.
		_os.write(this.fanTuanId, 0);
		_os.write(this.msgId, 1);
		if(this.title != null)
		{
			_os.write(this.title, 2);
		}
		if(this.content != null)
		{
			_os.write(this.content, 3);
		}
		if(this.seq != null)
		{
			_os.write(this.seq, 4);
		}
		if(this.photos != null)
		{
			_os.write(this.photos, 5);
		}
		if(this.stExtInfo != null)
		{
			_os.write(this.stExtInfo, 6);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.fanTuanId = _is.readString(0, true);
		this.msgId = _is.readString(1, true);
		this.title = _is.readString(2, false);
		this.content = _is.readString(3, false);
		this.seq = _is.readString(4, false);
		this.photos = ((ArrayList)_is.read(cache_photos, 5, false));
		this.stExtInfo = ((FanTuanExtInfo)_is.read(cache_stExtInfo, 6, false));
	}

	static
	{
		cache_photos = new ArrayList();
		CircleUploadImageUrl url = new CircleUploadImageUrl();
		cache_photos.add(url);
		cache_stExtInfo = new FanTuanExtInfo();
	}

	public String fanTuanId;
	public String msgId;
	public String title;
	public String content;
	public String seq;
	public ArrayList<CircleUploadImageUrl> photos;
	public FanTuanExtInfo stExtInfo;
}

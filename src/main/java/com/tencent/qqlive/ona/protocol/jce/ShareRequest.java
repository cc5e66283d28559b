/*
 * Request struct for sharing content to a destination. It carries an access token, texts, a URL, a
 * list of pictures, video identifiers and a pay type in Jce tags 0 to 10. Only tag 0, dest, is
 * required on read; all other tags are optional, and string or list fields are written only when
 * non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ShareRequest extends JceStruct
{
	/**
	 * Template list given one PicData element in the static block, so the stream can decode tag 7
	 * as a list of PicData.
	 */
	static ArrayList<PicData> cache_imgUrls = new ArrayList<PicData>();
	public int dest;
	public String sinaAccessToken;
	public String title;
	public String summary;
	public String content;
	public String contentTail;
	public String url;
	public ArrayList<PicData> imgUrls;
	public String vid;
	public String cid;
	public int payType;
	static
	{
		PicData data = new PicData();
		cache_imgUrls.add(data);
	}
	public ShareRequest()
	{
		this.dest = 0;
		this.sinaAccessToken = "";
		this.title = "";
		this.summary = "";
		this.content = "";
		this.contentTail = "";
		this.url = "";
		this.imgUrls = null;
		this.vid = "";
		this.cid = "";
		this.payType = 0;
	}
	public ShareRequest(int dest, String sinaAccessToken, String title, String summary, String content, String contentTail, String url, ArrayList<PicData> imgUrls, String vid, String cid, int payType)
	{
		this.dest = 0;
		this.sinaAccessToken = "";
		this.title = "";
		this.summary = "";
		this.content = "";
		this.contentTail = "";
		this.url = "";
		this.imgUrls = null;
		this.vid = "";
		this.cid = "";
		this.payType = 0;
		// Arguments replace the defaults as given; the imgUrls list is kept by reference, not
		// copied, so later changes by the caller are seen when writing.
		this.dest = dest;
		this.sinaAccessToken = sinaAccessToken;
		this.title = title;
		this.summary = summary;
		this.content = content;
		this.contentTail = contentTail;
		this.url = url;
		this.imgUrls = imgUrls;
		this.vid = vid;
		this.cid = cid;
		this.payType = payType;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.dest, 0);
		if(this.sinaAccessToken != null)
		{
			_os.write(this.sinaAccessToken, 1);
		}
		if(this.title != null)
		{
			_os.write(this.title, 2);
		}
		if(this.summary != null)
		{
			_os.write(this.summary, 3);
		}
		if(this.content != null)
		{
			_os.write(this.content, 4);
		}
		if(this.contentTail != null)
		{
			_os.write(this.contentTail, 5);
		}
		if(this.url != null)
		{
			_os.write(this.url, 6);
		}
		if(this.imgUrls != null)
		{
			_os.write(this.imgUrls, 7);
		}
		if(this.vid != null)
		{
			_os.write(this.vid, 8);
		}
		if(this.cid != null)
		{
			_os.write(this.cid, 9);
		}
		// payType is always written; on read it falls back to its current value when tag 10 is
		// absent.
		_os.write(this.payType, 10);
	}
	public void readFrom(JceInputStream _is)
	{
		this.dest = _is.read(this.dest, 0, true);
		this.sinaAccessToken = _is.readString(1, false);
		this.title = _is.readString(2, false);
		this.summary = _is.readString(3, false);
		this.content = _is.readString(4, false);
		this.contentTail = _is.readString(5, false);
		this.url = _is.readString(6, false);
		this.imgUrls = (ArrayList<PicData>)_is.read(cache_imgUrls, 7, false);
		this.vid = _is.readString(8, false);
		this.cid = _is.readString(9, false);
		this.payType = _is.read(this.payType, 10, false);
	}
}

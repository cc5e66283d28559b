/*
 * Describes content to be shared (URLs, titles, texts, style bytes, a picture list, mini-program
 * info and several keys) and converts it to and from the Jce tagged format. writeTo and readFrom
 * use tags 0 to 13 in the same order, and every tag is optional on read. Object and string fields
 * are written only when non-null, while the two byte fields are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ShareItem extends JceStruct
{
	/**
	 * Templates handed to the stream for tags 9 and 10; the list holds one PicData so the stream
	 * knows the element type of the list it decodes.
	 */
	static ArrayList<PicData> cache_sharePicList = new ArrayList<PicData>();
	static MiniProgramInfo cache_miniProgramInfo;
	public String shareUrl;
	public String shareTitle;
	public String shareSubtitle;
	public String shareImgUrl;
	public String circleShareKey;
	public String shareSingleTitle;
	public String shareContent;
	public String shareContentTail;
	public byte shareStyle;
	public ArrayList<PicData> sharePicList;
	public MiniProgramInfo miniProgramInfo;
	public String captionKey;
	public byte shareIconType;
	public String knowledgeKey;
	/**
	 * Fills the templates once at class load, so the list already contains its element before any
	 * readFrom call reaches tag 9.
	 */
	static
	{
		PicData data = new PicData();
		cache_sharePicList.add(data);
		cache_miniProgramInfo = new MiniProgramInfo();
	}
	public ShareItem()
	{
		this.shareUrl = "";
		this.shareTitle = "";
		this.shareSubtitle = "";
		this.shareImgUrl = "";
		this.circleShareKey = "";
		this.shareSingleTitle = "";
		this.shareContent = "";
		this.shareContentTail = "";
		this.shareStyle = 0;
		// sharePicList and miniProgramInfo start as null, so writeTo omits tags 9 and 10 until
		// they are set.
		this.sharePicList = null;
		this.miniProgramInfo = null;
		this.captionKey = "";
		this.shareIconType = 0;
		this.knowledgeKey = "";
	}
	public ShareItem(String shareUrl, String shareTitle, String shareSubtitle, String shareImgUrl, String circleShareKey, String shareSingleTitle, String shareContent, String shareContentTail, byte shareStyle, ArrayList<PicData> sharePicList, MiniProgramInfo miniProgramInfo, String captionKey, byte shareIconType, String knowledgeKey)
	{
		this.shareUrl = "";
		this.shareTitle = "";
		this.shareSubtitle = "";
		this.shareImgUrl = "";
		this.circleShareKey = "";
		this.shareSingleTitle = "";
		this.shareContent = "";
		this.shareContentTail = "";
		this.shareStyle = 0;
		this.sharePicList = null;
		this.miniProgramInfo = null;
		this.captionKey = "";
		this.shareIconType = 0;
		this.knowledgeKey = "";
		// Arguments are stored as given: a null string drops its tag from the output instead of
		// writing the empty default, and the picture list is kept by reference, so later changes
		// by the caller show up here.
		this.shareUrl = shareUrl;
		this.shareTitle = shareTitle;
		this.shareSubtitle = shareSubtitle;
		this.shareImgUrl = shareImgUrl;
		this.circleShareKey = circleShareKey;
		this.shareSingleTitle = shareSingleTitle;
		this.shareContent = shareContent;
		this.shareContentTail = shareContentTail;
		this.shareStyle = shareStyle;
		this.sharePicList = sharePicList;
		this.miniProgramInfo = miniProgramInfo;
		this.captionKey = captionKey;
		this.shareIconType = shareIconType;
		this.knowledgeKey = knowledgeKey;
	}
	public void writeTo(JceOutputStream _os)
	{
		if(this.shareUrl != null)
		{
			_os.write(this.shareUrl, 0);
		}
		if(this.shareTitle != null)
		{
			_os.write(this.shareTitle, 1);
		}
		if(this.shareSubtitle != null)
		{
			_os.write(this.shareSubtitle, 2);
		}
		if(this.shareImgUrl != null)
		{
			_os.write(this.shareImgUrl, 3);
		}
		if(this.circleShareKey != null)
		{
			_os.write(this.circleShareKey, 4);
		}
		if(this.shareSingleTitle != null)
		{
			_os.write(this.shareSingleTitle, 5);
		}
		if(this.shareContent != null)
		{
			_os.write(this.shareContent, 6);
		}
		if(this.shareContentTail != null)
		{
			_os.write(this.shareContentTail, 7);
		}
		// shareStyle and shareIconType are primitives with no null state, so tags 8 and 12 are
		// present in every encoded item.
		_os.write(this.shareStyle, 8);
		if(this.sharePicList != null)
		{
			_os.write(this.sharePicList, 9);
		}
		if(this.miniProgramInfo != null)
		{
			_os.write(this.miniProgramInfo, 10);
		}
		if(this.captionKey != null)
		{
			_os.write(this.captionKey, 11);
		}
		_os.write(this.shareIconType, 12);
		if(this.knowledgeKey != null)
		{
			_os.write(this.knowledgeKey, 13);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		this.shareUrl = _is.readString(0, false);
		this.shareTitle = _is.readString(1, false);
		this.shareSubtitle = _is.readString(2, false);
		this.shareImgUrl = _is.readString(3, false);
		this.circleShareKey = _is.readString(4, false);
		this.shareSingleTitle = _is.readString(5, false);
		this.shareContent = _is.readString(6, false);
		this.shareContentTail = _is.readString(7, false);
		this.shareStyle = _is.read(this.shareStyle, 8, false);
		// The stream decodes tag 9 as a list of PicData, guided by the single template element.
		this.sharePicList = (ArrayList<PicData>)_is.read(cache_sharePicList, 9, false);
		this.miniProgramInfo = (MiniProgramInfo)_is.read(cache_miniProgramInfo, 10, false);
		this.captionKey = _is.readString(11, false);
		this.shareIconType = _is.read(this.shareIconType, 12, false);
		this.knowledgeKey = _is.readString(13, false);
	}
}

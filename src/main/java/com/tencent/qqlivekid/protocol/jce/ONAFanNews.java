/*
 * Holds a record of text lines, an image list, a face URL, detail text, three integer counters, an
 * action and two report strings, and converts it to and from the tagged JCE binary form. writeTo
 * emits each field under a fixed numeric tag from 0 to 9, and readFrom reads the same tags back,
 * so the two methods must stay in step. The static cache_ objects give readFrom sample values for
 * decoding lists and the nested Action. display and displaySimple render the same fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAFanNews extends JceStruct implements Cloneable
{
	/**
	 * Sample values passed to readFrom. ArrayList element types are erased at run time, so each
	 * list holds one element whose class tells the stream what to decode. The static block below
	 * fills them once, when the class is loaded, and every instance shares them.
	 */
	static ArrayList<String> cache_content;
	static ArrayList<VideoImage> cache_imgList;
	static Action cache_action;
	static {
		cache_content = new ArrayList<String>();
		cache_content.add("");
		cache_imgList = new ArrayList<VideoImage>();
		VideoImage image = new VideoImage();
		cache_imgList.add(image);
		cache_action = new Action();
	}

	public ArrayList<String> content;
	public ArrayList<VideoImage> imgList;
	public String faceUrl;
	public String detailInfo;
	public int shareNum;
	public int commentNum;
	public int type;
	public Action action;
	public String reportKey;
	public String reportParams;

	/**
	 * Defaults: both lists and action are null, the four strings are empty, and the counters are
	 * 0.
	 */
	public ONAFanNews()
	{
		this.content = null;
		this.imgList = null;
		this.faceUrl = "";
		this.detailInfo = "";
		this.shareNum = 0;
		this.commentNum = 0;
		this.type = 0;
		this.action = null;
		this.reportKey = "";
		this.reportParams = "";
	}

	/**
	 * Fields are first reset to the defaults and then overwritten by the arguments, so every field
	 * ends up exactly as passed, including nulls.
	 */
	public ONAFanNews(ArrayList<String> content, ArrayList<VideoImage> imgList, String faceUrl, String detailInfo, int shareNum, int commentNum, int type, Action action, String reportKey, String reportParams)
	{
		this.content = null;
		this.imgList = null;
		this.faceUrl = "";
		this.detailInfo = "";
		this.shareNum = 0;
		this.commentNum = 0;
		this.type = 0;
		this.action = null;
		this.reportKey = "";
		this.reportParams = "";
		this.content = content;
		this.imgList = imgList;
		this.faceUrl = faceUrl;
		this.detailInfo = detailInfo;
		this.shareNum = shareNum;
		this.commentNum = commentNum;
		this.type = type;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public String className()
	{
		return "jce.ONAFanNews";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.ONAFanNews";
	}

	public ArrayList<String> getContent()
	{
		return this.content;
	}

	public ArrayList<VideoImage> getImgList()
	{
		return this.imgList;
	}

	public String getFaceUrl()
	{
		return this.faceUrl;
	}

	public String getDetailInfo()
	{
		return this.detailInfo;
	}

	public int getShareNum()
	{
		return this.shareNum;
	}

	public int getCommentNum()
	{
		return this.commentNum;
	}

	public int getType()
	{
		return this.type;
	}

	public Action getAction()
	{
		return this.action;
	}

	public String getReportKey()
	{
		return this.reportKey;
	}

	public String getReportParams()
	{
		return this.reportParams;
	}

	public void setContent(ArrayList<String> content)
	{
		this.content = content;
	}

	public void setImgList(ArrayList<VideoImage> imgList)
	{
		this.imgList = imgList;
	}

	public void setFaceUrl(String faceUrl)
	{
		this.faceUrl = faceUrl;
	}

	public void setDetailInfo(String detailInfo)
	{
		this.detailInfo = detailInfo;
	}

	public void setShareNum(int shareNum)
	{
		this.shareNum = shareNum;
	}

	public void setCommentNum(int commentNum)
	{
		this.commentNum = commentNum;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setAction(Action action)
	{
		this.action = action;
	}

	public void setReportKey(String reportKey)
	{
		this.reportKey = reportKey;
	}

	public void setReportParams(String reportParams)
	{
		this.reportParams = reportParams;
	}

	/**
	 * Appends every field with its name to builder at the given indent level, in the same order as
	 * the tags.
	 */
	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.content, "content");
		displayer.display(this.imgList, "imgList");
		displayer.display(this.faceUrl, "faceUrl");
		displayer.display(this.detailInfo, "detailInfo");
		displayer.display(this.shareNum, "shareNum");
		displayer.display(this.commentNum, "commentNum");
		displayer.display(this.type, "type");
		displayer.display(this.action, "action");
		displayer.display(this.reportKey, "reportKey");
		displayer.display(this.reportParams, "reportParams");
	}

	/**
	 * Same fields in the same order but without names; reportParams passes false where all the
	 * others pass true, marking it as the final field.
	 */
	public void displaySimple(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.content, true);
		displayer.displaySimple(this.imgList, true);
		displayer.displaySimple(this.faceUrl, true);
		displayer.displaySimple(this.detailInfo, true);
		displayer.displaySimple(this.shareNum, true);
		displayer.displaySimple(this.commentNum, true);
		displayer.displaySimple(this.type, true);
		displayer.displaySimple(this.action, true);
		displayer.displaySimple(this.reportKey, true);
		displayer.displaySimple(this.reportParams, false);
	}

	/**
	 * Returns false only for null; any other argument is cast to ONAFanNews and compared field by
	 * field with JceUtil.equals, stopping at the first mismatch.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		}
		else
		{
			ONAFanNews news = (ONAFanNews)o;
			return JceUtil.equals(this.content, news.content) && JceUtil.equals(this.imgList, news.imgList) && JceUtil.equals(this.faceUrl, news.faceUrl) && JceUtil.equals(this.detailInfo, news.detailInfo) && JceUtil.equals(this.shareNum, news.shareNum) && JceUtil.equals(this.commentNum, news.commentNum) && JceUtil.equals(this.type, news.type) && JceUtil.equals(this.action, news.action) && JceUtil.equals(this.reportKey, news.reportKey) && JceUtil.equals(this.reportParams, news.reportParams);
		}
	}

	/**
	 * Each call builds and catches an exception, prints its stack trace and returns 0, so every
	 * instance gets the same hash.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Returns whatever super.clone() gives, or null when it throws CloneNotSupportedException.
	 */
	public Object clone()
	{
		Object copy = null;

		try
		{
			copy = super.clone();
			return copy;
		}
		catch(CloneNotSupportedException e)
		{
			return copy;
		}
	}

	/**
	 * Fields go out in tag order. content and the three ints are written unconditionally, and each
	 * other reference field is skipped when null, so the output has no tag for it. The tags must
	 * match readFrom: writing shareNum under 5 instead of 4 would make the reader load it into
	 * commentNum.
	 */
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.content, 0);
		if(this.imgList != null)
		{
			stream.write(this.imgList, 1);
		}

		if(this.faceUrl != null)
		{
			stream.write(this.faceUrl, 2);
		}

		if(this.detailInfo != null)
		{
			stream.write(this.detailInfo, 3);
		}

		stream.write(this.shareNum, 4);
		stream.write(this.commentNum, 5);
		stream.write(this.type, 6);
		if(this.action != null)
		{
			stream.write(this.action, 7);
		}

		if(this.reportKey != null)
		{
			stream.write(this.reportKey, 8);
		}

		if(this.reportParams != null)
		{
			stream.write(this.reportParams, 9);
		}

	}

	public void readFrom(JceInputStream stream)
	{
		// The true flag makes tag 0 required, so a stream without content is an error rather than
		// a default; every later tag is optional.
		this.content = (ArrayList)stream.read(cache_content, 0, true);
		this.imgList = (ArrayList)stream.read(cache_imgList, 1, false);
		this.faceUrl = stream.readString(2, false);
		this.detailInfo = stream.readString(3, false);
		// For the ints, the current field value is passed as the fallback, so an absent tag leaves
		// it unchanged, for example 0 after the default constructor.
		this.shareNum = stream.read(this.shareNum, 4, false);
		this.commentNum = stream.read(this.commentNum, 5, false);
		this.type = stream.read(this.type, 6, false);
		// The nested Action is decoded using cache_action as its type template.
		this.action = (Action)stream.read(cache_action, 7, false);
		this.reportKey = stream.readString(8, false);
		this.reportParams = stream.readString(9, false);
	}
}

/*
 * Holds a record of text lines, an image list, a face URL, detail text, two integer counters, an
 * action and two lists of icon URLs, and converts it to and from the tagged JCE binary form.
 * writeTo writes tags 0 to 8 and readFrom reads the same tags, so both must change together. The
 * shared static cache_ objects serve as decoding templates for the four lists and the Action. The
 * display methods print the same fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAFanNewsWithImgList extends JceStruct implements Cloneable
{
	/**
	 * Decoding templates for readFrom. Each list holds one sample element because generic element
	 * types are not available at run time. The static block builds them once at class load, and
	 * all instances share them.
	 */
	static ArrayList<String> cache_content;
	static ArrayList<VideoImage> cache_imgList;
	static Action cache_action;
	static ArrayList<String> cache_leftIconUrl;
	static ArrayList<String> cache_rightIconUrl;
	static {
		cache_content = new ArrayList<String>();
		cache_content.add("");
		cache_imgList = new ArrayList<VideoImage>();
		VideoImage image = new VideoImage();
		cache_imgList.add(image);
		cache_action = new Action();
		cache_leftIconUrl = new ArrayList<String>();
		cache_leftIconUrl.add("");
		cache_rightIconUrl = new ArrayList<String>();
		cache_rightIconUrl.add("");
	}

	public ArrayList<String> content;
	public ArrayList<VideoImage> imgList;
	public String faceUrl;
	public String detailInfo;
	public int commentNum;
	public int type;
	public Action action;
	public ArrayList<String> leftIconUrl;
	public ArrayList<String> rightIconUrl;

	/**
	 * Defaults: all four lists and action are null, faceUrl and detailInfo are empty, and both
	 * ints are 0.
	 */
	public ONAFanNewsWithImgList()
	{
		this.content = null;
		this.imgList = null;
		this.faceUrl = "";
		this.detailInfo = "";
		this.commentNum = 0;
		this.type = 0;
		this.action = null;
		this.leftIconUrl = null;
		this.rightIconUrl = null;
	}

	/**
	 * Defaults are assigned first and then replaced by the arguments, so the stored values are
	 * exactly the arguments, null ones included.
	 */
	public ONAFanNewsWithImgList(ArrayList<String> content, ArrayList<VideoImage> imgList, String faceUrl, String detailInfo, int commentNum, int type, Action action, ArrayList<String> leftIconUrl, ArrayList<String> rightIconUrl)
	{
		this.content = null;
		this.imgList = null;
		this.faceUrl = "";
		this.detailInfo = "";
		this.commentNum = 0;
		this.type = 0;
		this.action = null;
		this.leftIconUrl = null;
		this.rightIconUrl = null;
		this.content = content;
		this.imgList = imgList;
		this.faceUrl = faceUrl;
		this.detailInfo = detailInfo;
		this.commentNum = commentNum;
		this.type = type;
		this.action = action;
		this.leftIconUrl = leftIconUrl;
		this.rightIconUrl = rightIconUrl;
	}

	public String className()
	{
		return "jce.ONAFanNewsWithImgList";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.ONAFanNewsWithImgList";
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

	public ArrayList<String> getLeftIconUrl()
	{
		return this.leftIconUrl;
	}

	public ArrayList<String> getRightIconUrl()
	{
		return this.rightIconUrl;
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

	public void setLeftIconUrl(ArrayList<String> leftIconUrl)
	{
		this.leftIconUrl = leftIconUrl;
	}

	public void setRightIconUrl(ArrayList<String> rightIconUrl)
	{
		this.rightIconUrl = rightIconUrl;
	}

	/**
	 * Appends each field with its name at the given indent level, in tag order.
	 */
	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.content, "content");
		displayer.display(this.imgList, "imgList");
		displayer.display(this.faceUrl, "faceUrl");
		displayer.display(this.detailInfo, "detailInfo");
		displayer.display(this.commentNum, "commentNum");
		displayer.display(this.type, "type");
		displayer.display(this.action, "action");
		displayer.display(this.leftIconUrl, "leftIconUrl");
		displayer.display(this.rightIconUrl, "rightIconUrl");
	}

	/**
	 * Values only, in tag order; the final rightIconUrl call passes false while the others pass
	 * true, marking it as the final field.
	 */
	public void displaySimple(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.content, true);
		displayer.displaySimple(this.imgList, true);
		displayer.displaySimple(this.faceUrl, true);
		displayer.displaySimple(this.detailInfo, true);
		displayer.displaySimple(this.commentNum, true);
		displayer.displaySimple(this.type, true);
		displayer.displaySimple(this.action, true);
		displayer.displaySimple(this.leftIconUrl, true);
		displayer.displaySimple(this.rightIconUrl, false);
	}

	/**
	 * Null gives false; otherwise the argument is cast to this class and the nine fields are
	 * compared in order with JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		}
		else
		{
			ONAFanNewsWithImgList list = (ONAFanNewsWithImgList)o;
			return JceUtil.equals(this.content, list.content) && JceUtil.equals(this.imgList, list.imgList) && JceUtil.equals(this.faceUrl, list.faceUrl) && JceUtil.equals(this.detailInfo, list.detailInfo) && JceUtil.equals(this.commentNum, list.commentNum) && JceUtil.equals(this.type, list.type) && JceUtil.equals(this.action, list.action) && JceUtil.equals(this.leftIconUrl, list.leftIconUrl) && JceUtil.equals(this.rightIconUrl, list.rightIconUrl);
		}
	}

	/**
	 * Each call prints the stack trace of an exception it throws and catches itself, then returns
	 * 0.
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
	 * Yields super.clone(), or null if that throws CloneNotSupportedException.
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
	 * Tag numbers here differ from ONAFanNews: there is no shareNum, so commentNum is 4, type is 5
	 * and action is 6. Bytes produced by ONAFanNews.writeTo and read by this class would put
	 * shareNum into commentNum and commentNum into type. content and both ints are always written;
	 * the other references are written only when non-null.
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

		stream.write(this.commentNum, 4);
		stream.write(this.type, 5);
		if(this.action != null)
		{
			stream.write(this.action, 6);
		}

		// Each icon list is written only when non-null, under tag 7 and tag 8.
		if(this.leftIconUrl != null)
		{
			stream.write(this.leftIconUrl, 7);
		}

		if(this.rightIconUrl != null)
		{
			stream.write(this.rightIconUrl, 8);
		}

	}

	public void readFrom(JceInputStream stream)
	{
		// Only tag 0 is required; a stream lacking content is an error, while every other tag may
		// be absent.
		this.content = (ArrayList)stream.read(cache_content, 0, true);
		this.imgList = (ArrayList)stream.read(cache_imgList, 1, false);
		this.faceUrl = stream.readString(2, false);
		this.detailInfo = stream.readString(3, false);
		// The existing commentNum and type values act as fallbacks that stay in place when their
		// tags are missing.
		this.commentNum = stream.read(this.commentNum, 4, false);
		this.type = stream.read(this.type, 5, false);
		this.action = (Action)stream.read(cache_action, 6, false);
		// Both icon lists are decoded against their one-string sample lists.
		this.leftIconUrl = (ArrayList)stream.read(cache_leftIconUrl, 7, false);
		this.rightIconUrl = (ArrayList)stream.read(cache_rightIconUrl, 8, false);
	}
}

/*
 * Describes one promotion entry (type, Poster, Action, UI style, a more flag, a subhead and app
 * install data) and converts it to and from Jce tagged binary form under tags 0 to 6. writeTo and
 * readFrom must keep the same tag for each field. type and poster are read as required. type,
 * poster and moreFlag are always written, and the other object and string fields are skipped when
 * null. ONAPromoteList holds these entries in its entryList.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONAPromoteEntry extends JceStruct implements Cloneable
{
	/**
	 * 类型
	 */
	public int type = 0;

	/**
	 * 推广展示信息
	 */
	public Poster poster = null;

	/**
	 * 推广action映射
	 */
	public Action action = null;

	/**
	 * UI样式信息
	 */
	public UIStyle uiStyle = null;

	/**
	 * 是否更多入口
	 */
	public int moreFlag = 0;

	/**
	 * 副标题
	 */
	public String subHead = "";

	/**
	 * App安装信息
	 */
	public GameDownloadItemData appInfo = null;

	public ONAPromoteEntry()
	{
	}

	public ONAPromoteEntry(int type, Poster poster, Action action, UIStyle uiStyle, int moreFlag, String subHead, GameDownloadItemData appInfo)
	{
		this.type = type;
		this.poster = poster;
		this.action = action;
		this.uiStyle = uiStyle;
		this.moreFlag = moreFlag;
		this.subHead = subHead;
		this.appInfo = appInfo;
	}
	
	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}
	
	public Poster getPoster()
	{
		return poster;
	}

	public void setPoster(Poster poster)
	{
		this.poster = poster;
	}
	
	public Action getAction()
	{
		return action;
	}

	public void setAction(Action action)
	{
		this.action = action;
	}
	
	public UIStyle getUiStyle()
	{
		return uiStyle;
	}

	public void setUiStyle(UIStyle uiStyle)
	{
		this.uiStyle = uiStyle;
	}
	
	public int getMoreFlag()
	{
		return moreFlag;
	}

	public void setMoreFlag(int moreFlag)
	{
		this.moreFlag = moreFlag;
	}
	
	public String getSubHead()
	{
		return subHead;
	}

	public void setSubHead(String subHead)
	{
		this.subHead = subHead;
	}
	
	public GameDownloadItemData getAppInfo()
	{
		return appInfo;
	}

	public void setAppInfo(GameDownloadItemData appInfo)
	{
		this.appInfo = appInfo;
	}

	/**
	 * Compares all seven fields through JceUtil in declaration order; null gives false, and an
	 * object of another class makes the cast throw ClassCastException.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		ONAPromoteEntry other = (ONAPromoteEntry) o;
		return (JceUtil.equals(this.type, other.type))
				&& (JceUtil.equals(this.poster, other.poster))
				&& (JceUtil.equals(this.action, other.action))
				&& (JceUtil.equals(this.uiStyle, other.uiStyle))
				&& (JceUtil.equals(this.moreFlag, other.moreFlag))
				&& (JceUtil.equals(this.subHead, other.subHead))
				&& (JceUtil.equals(this.appInfo, other.appInfo));
	}

	/**
	 * Every call prints a stack trace and yields 0, so all entries share one hash code.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy via Object.clone: the nested Poster, Action, UIStyle and GameDownloadItemData
	 * objects are shared, and null is returned if super.clone throws.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(type, 0);
		_os.write(poster, 1);
		if (null != action) {
			_os.write(action, 2);
		}
		if (null != uiStyle) {
			_os.write(uiStyle, 3);
		}
		_os.write(moreFlag, 4);
		if (null != subHead) {
			_os.write(subHead, 5);
		}
		if (null != appInfo) {
			_os.write(appInfo, 6);
		}
	}

	/**
	 * Template instances for the four struct-typed tags (1, 2, 3, 6), telling the stream which
	 * class to decode each into.
	 */
	static Poster cache_poster = new Poster();
	static Action cache_action = new Action();
	static UIStyle cache_uiStyle = new UIStyle();
	static GameDownloadItemData cache_appInfo = new GameDownloadItemData();
	public void readFrom(JceInputStream _is)
	{
		// Passing the current type and moreFlag as the first argument makes them the fallback when
		// a tag is absent; only tags 0 and 1 are required.
		type = _is.read(type, 0, true);
		poster = (Poster) _is.read(cache_poster, 1, true);
		action = (Action) _is.read(cache_action, 2, false);
		uiStyle = (UIStyle) _is.read(cache_uiStyle, 3, false);
		moreFlag = _is.read(moreFlag, 4, false);
		subHead = _is.readString(5, false);
		appInfo = (GameDownloadItemData) _is.read(cache_appInfo, 6, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(poster, "poster");
		_ds.display(action, "action");
		_ds.display(uiStyle, "uiStyle");
		_ds.display(moreFlag, "moreFlag");
		_ds.display(subHead, "subHead");
		_ds.display(appInfo, "appInfo");
	}

	/**
	 * Each value gets true except the last, which marks that another field follows in the compact
	 * output.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(poster, true);
		_ds.displaySimple(action, true);
		_ds.displaySimple(uiStyle, true);
		_ds.displaySimple(moreFlag, true);
		_ds.displaySimple(subHead, true);
		_ds.displaySimple(appInfo, false);
	}

	public String className()
	{
		return "jce.ONAPromoteEntry";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.ONAPromoteEntry";
	}
}

/*
 * Holds a response record of 22 fields and moves it between objects and JCE tagged binary form.
 * The fields run from an error code and string ids through prices, time bounds and counts to two
 * integer-keyed maps. writeTo emits each field under a fixed tag from 0 to 21, and readFrom reads
 * the same tags back in the same order, so the two methods must change together. Only errCode at
 * tag 0 is required when reading; every other tag is optional. The static sample maps give the
 * decoder the element types for the two map fields, and display and displaySimple render the same
 * fields as text into a StringBuilder.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Final JCE struct whose public fields can be set directly or through the getters and setters
 * below, which add no checks.
 */
public final class GetVideoPayInfoResponse extends JceStruct implements Cloneable
{
	//获取更多操作面板
	static Map<Integer, ActionBarInfo> cache_moreActionBar = new HashMap<Integer, ActionBarInfo>();
	//获取运营文案搭配列表
	static Map<Integer, String> cache_copywriteConfig = new HashMap<Integer, String>();
	//错误码
	public int errCode ;
	//专辑id
	public String lid ;
	//cid
	public String cid ;
	//视频id
	public String vid ;
	//视频付费状态
	public int payState ;
	//开始时间
	public long startTime ;
	//付费的结束时间
	public long endTime ;
	//单点价格
	public String singlePrice ;
	//包月价格
	public String vipPrice ;
	//点抵券抵用个数
	public int canUsedCount ;
	//当前下载状态
	public int downloadState ;
	//获取更多操作面板
	public Map<Integer, ActionBarInfo> moreActionBar ;
	//获取运营文案搭配列表
	public Map<Integer, String> copywriteConfig ;
	
	/**
	 * Tag 13; like the other string fields it starts as an empty string and is written only when
	 * non-null.
	 */
	public String iapSinglePrice ;
	//iap包月价格
	public String iapVipPrice ;
	//iap非vip的套餐id
	public String iapNonVipAppleId ;
	//iapvip的套餐id
	public String iapVipAppleId ;
	/**
	 * Tag 17; an int that is always written and defaults to 0.
	 */
	public int displayStyle ;
	//点点抵用券是否可用
	public boolean canUseTicket ;
	/**
	 * Tag 19; always written and defaults to 0.
	 */
	public int noIapDay ;
	/**
	 * Tag 20; always written and defaults to 0.
	 */
	public int iapDay ;
	/**
	 * Tag 21, the highest tag; written only when non-null.
	 */
	public String giftInfo ;
	/**
	 * Builds the default instance with numbers at 0, strings empty, both maps null and
	 * canUseTicket true, so serializing it at once omits tags 11 and 12 but writes every other
	 * tag.
	 */
	public GetVideoPayInfoResponse()
	{
		this.errCode = 0;
		this.lid = "";
		this.cid = "";
		this.vid = "";
		this.payState = 0;
		this.startTime = 0;
		this.endTime = 0;
		this.singlePrice = "";
		this.vipPrice = "";
		this.canUsedCount = 0;
		this.downloadState = 0;
		this.moreActionBar = null;
		this.copywriteConfig = null;
		this.iapSinglePrice = "";
		this.iapVipPrice = "";
		this.iapNonVipAppleId = "";
		this.iapVipAppleId = "";
		this.displayStyle = 0;
		this.canUseTicket = true;
		this.noIapDay = 0;
		this.iapDay = 0;
		this.giftInfo = "";
	}
	/**
	 * Stores every argument as given, with no null checks or copies, so the maps stay shared with
	 * the caller; a null string or map later just drops its tag from writeTo.
	 */
	public GetVideoPayInfoResponse(int errCode, String lid, String cid, String vid, int payState, long startTime, long endTime, String singlePrice, String vipPrice, int canUsedCount, int downloadState, Map<Integer, ActionBarInfo> moreActionBar, Map<Integer, String> copywriteConfig, String iapSinglePrice, String iapVipPrice, String iapNonVipAppleId, String iapVipAppleId, int displayStyle, boolean canUseTicket, int noIapDay, int iapDay, String giftInfo)
	{
		this.errCode = errCode;
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.payState = payState;
		this.startTime = startTime;
		this.endTime = endTime;
		this.singlePrice = singlePrice;
		this.vipPrice = vipPrice;
		this.canUsedCount = canUsedCount;
		this.downloadState = downloadState;
		this.moreActionBar = moreActionBar;
		this.copywriteConfig = copywriteConfig;
		this.iapSinglePrice = iapSinglePrice;
		this.iapVipPrice = iapVipPrice;
		this.iapNonVipAppleId = iapNonVipAppleId;
		this.iapVipAppleId = iapVipAppleId;
		this.displayStyle = displayStyle;
		this.canUseTicket = canUseTicket;
		this.noIapDay = noIapDay;
		this.iapDay = iapDay;
		this.giftInfo = giftInfo;
	}
	/**
	 * Compares all 22 fields one by one through JceUtil.equals and stops at the first mismatch; a
	 * null argument gives false.
	 */
	public boolean equals(Object o)
	{
		if (null == o)
			return false;
		GetVideoPayInfoResponse t = (GetVideoPayInfoResponse)o;
		return
			(
			JceUtil.equals(errCode, t.errCode)
			&&
			JceUtil.equals(lid, t.lid)
			&&
			JceUtil.equals(cid, t.cid)
			&&
			JceUtil.equals(vid, t.vid)
			&&
			JceUtil.equals(payState, t.payState)
			&&
			JceUtil.equals(startTime, t.startTime)
			&&
			JceUtil.equals(endTime, t.endTime)
			&&
			JceUtil.equals(singlePrice, t.singlePrice)
			&&
			JceUtil.equals(vipPrice, t.vipPrice)
			&&
			JceUtil.equals(canUsedCount, t.canUsedCount)
			&&
			JceUtil.equals(downloadState, t.downloadState)
			&&
			JceUtil.equals(moreActionBar, t.moreActionBar)
			&&
			JceUtil.equals(copywriteConfig, t.copywriteConfig)
			&&
			JceUtil.equals(iapSinglePrice, t.iapSinglePrice)
			&&
			JceUtil.equals(iapVipPrice, t.iapVipPrice)
			&&
			JceUtil.equals(iapNonVipAppleId, t.iapNonVipAppleId)
			&&
			JceUtil.equals(iapVipAppleId, t.iapVipAppleId)
			&&
			JceUtil.equals(displayStyle, t.displayStyle)
			&&
			JceUtil.equals(canUseTicket, t.canUseTicket)
			&&
			JceUtil.equals(noIapDay, t.noIapDay)
			&&
			JceUtil.equals(iapDay, t.iapDay)
			&&
			JceUtil.equals(giftInfo, t.giftInfo)
			);
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Object.clone makes a shallow copy, so the copy shares both maps and their ActionBarInfo
	 * values with this instance.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			;
		}
		return o;
	}
	/**
	 * Returns the short name with a jce prefix, while fullClassName below returns the full
	 * package-qualified name.
	 */
	public String className()
	{
		return "jce.GetVideoPayInfoResponse";
	}
	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.GetVideoPayInfoResponse";
	}
	/**
	 * Writes each field with its label through JceDisplayer, indented by _level and in tag order.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(errCode, "errCode");
		_ds.display(lid, "lid");
		_ds.display(cid, "cid");
		_ds.display(vid, "vid");
		_ds.display(payState, "payState");
		_ds.display(startTime, "startTime");
		_ds.display(endTime, "endTime");
		_ds.display(singlePrice, "singlePrice");
		_ds.display(vipPrice, "vipPrice");
		_ds.display(canUsedCount, "canUsedCount");
		_ds.display(downloadState, "downloadState");
		_ds.display(moreActionBar, "moreActionBar");
		_ds.display(copywriteConfig, "copywriteConfig");
		_ds.display(iapSinglePrice, "iapSinglePrice");
		_ds.display(iapVipPrice, "iapVipPrice");
		_ds.display(iapNonVipAppleId, "iapNonVipAppleId");
		_ds.display(iapVipAppleId, "iapVipAppleId");
		_ds.display(displayStyle, "displayStyle");
		_ds.display(canUseTicket, "canUseTicket");
		_ds.display(noIapDay, "noIapDay");
		_ds.display(iapDay, "iapDay");
		_ds.display(giftInfo, "giftInfo");
	}
	/**
	 * Writes the values without labels; every call passes true except the one for giftInfo, so a
	 * separator goes between fields but not after the last.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(errCode, true);
		_ds.displaySimple(lid, true);
		_ds.displaySimple(cid, true);
		_ds.displaySimple(vid, true);
		_ds.displaySimple(payState, true);
		_ds.displaySimple(startTime, true);
		_ds.displaySimple(endTime, true);
		_ds.displaySimple(singlePrice, true);
		_ds.displaySimple(vipPrice, true);
		_ds.displaySimple(canUsedCount, true);
		_ds.displaySimple(downloadState, true);
		_ds.displaySimple(moreActionBar, true);
		_ds.displaySimple(copywriteConfig, true);
		_ds.displaySimple(iapSinglePrice, true);
		_ds.displaySimple(iapVipPrice, true);
		_ds.displaySimple(iapNonVipAppleId, true);
		_ds.displaySimple(iapVipAppleId, true);
		_ds.displaySimple(displayStyle, true);
		_ds.displaySimple(canUseTicket, true);
		_ds.displaySimple(noIapDay, true);
		_ds.displaySimple(iapDay, true);
		_ds.displaySimple(giftInfo, false);
	}
	public int getErrCode()
	{
		return errCode;
	}
	public void setErrCode(int errCode)
	{
		this.errCode = errCode;
	}
	public String getLid()
	{
		return lid;
	}
	public void setLid(String lid)
	{
		this.lid = lid;
	}
	public String getCid()
	{
		return cid;
	}
	public void setCid(String cid)
	{
		this.cid = cid;
	}
	public String getVid()
	{
		return vid;
	}
	public void setVid(String vid)
	{
		this.vid = vid;
	}
	public int getPayState()
	{
		return payState;
	}
	public void setPayState(int payState)
	{
		this.payState = payState;
	}
	public long getStartTime()
	{
		return startTime;
	}
	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}
	public long getEndTime()
	{
		return endTime;
	}
	public void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}
	public String getSinglePrice()
	{
		return singlePrice;
	}
	public void setSinglePrice(String singlePrice)
	{
		this.singlePrice = singlePrice;
	}
	public String getVipPrice()
	{
		return vipPrice;
	}
	public void setVipPrice(String vipPrice)
	{
		this.vipPrice = vipPrice;
	}
	public int getCanUsedCount()
	{
		return canUsedCount;
	}
	public void setCanUsedCount(int canUsedCount)
	{
		this.canUsedCount = canUsedCount;
	}
	public int getDownloadState()
	{
		return downloadState;
	}
	public void setDownloadState(int downloadState)
	{
		this.downloadState = downloadState;
	}
	public Map<Integer, ActionBarInfo> getMoreActionBar()
	{
		return moreActionBar;
	}
	public void setMoreActionBar(Map<Integer, ActionBarInfo> moreActionBar)
	{
		this.moreActionBar = moreActionBar;
	}
	public Map<Integer, String> getCopywriteConfig()
	{
		return copywriteConfig;
	}
	public void setCopywriteConfig(Map<Integer, String> copywriteConfig)
	{
		this.copywriteConfig = copywriteConfig;
	}
	public String getIapSinglePrice()
	{
		return iapSinglePrice;
	}
	public void setIapSinglePrice(String iapSinglePrice)
	{
		this.iapSinglePrice = iapSinglePrice;
	}
	public String getIapVipPrice()
	{
		return iapVipPrice;
	}
	public void setIapVipPrice(String iapVipPrice)
	{
		this.iapVipPrice = iapVipPrice;
	}
	public String getIapNonVipAppleId()
	{
		return iapNonVipAppleId;
	}
	public void setIapNonVipAppleId(String iapNonVipAppleId)
	{
		this.iapNonVipAppleId = iapNonVipAppleId;
	}
	public String getIapVipAppleId()
	{
		return iapVipAppleId;
	}
	public void setIapVipAppleId(String iapVipAppleId)
	{
		this.iapVipAppleId = iapVipAppleId;
	}
	public int getDisplayStyle()
	{
		return displayStyle;
	}
	public void setDisplayStyle(int displayStyle)
	{
		this.displayStyle = displayStyle;
	}
	public boolean getCanUseTicket()
	{
		return canUseTicket;
	}
	public void setCanUseTicket(boolean canUseTicket)
	{
		this.canUseTicket = canUseTicket;
	}
	public int getNoIapDay()
	{
		return noIapDay;
	}
	public void setNoIapDay(int noIapDay)
	{
		this.noIapDay = noIapDay;
	}
	public int getIapDay()
	{
		return iapDay;
	}
	public void setIapDay(int iapDay)
	{
		this.iapDay = iapDay;
	}
	public String getGiftInfo()
	{
		return giftInfo;
	}
	public void setGiftInfo(String giftInfo)
	{
		this.giftInfo = giftInfo;
	}
	/**
	 * Seeds each sample map with one entry so readFrom can pass them as type templates: key 0 and
	 * its value show the decoder that map 11 holds Integer to ActionBarInfo and map 12 holds
	 * Integer to String.
	 */
	static
	{
		cache_moreActionBar.put(0, new ActionBarInfo());
		cache_copywriteConfig.put(0, "");
	}
	/**
	 * Reads tags 0 to 21 in order; a missing tag 0 makes the read fail, while a missing optional
	 * numeric or boolean tag leaves the field at the value passed in, which is its current one.
	 */
	public void readFrom(JceInputStream _is)
	{
		// Required tag, the only one whose absence makes decoding fail; it matches writeTo, which
		// always writes it.
		this.errCode = _is.read(errCode, 0, true);
		// readString gets only the tag and not the current value, so an absent string tag cannot
		// fall back to the field's old content.
		this.lid = _is.readString(1, false);
		this.cid = _is.readString(2, false);
		this.vid = _is.readString(3, false);
		this.payState = _is.read(payState, 4, false);
		this.startTime = _is.read(startTime, 5, false);
		this.endTime = _is.read(endTime, 6, false);
		this.singlePrice = _is.readString(7, false);
		this.vipPrice = _is.readString(8, false);
		this.canUsedCount = _is.read(canUsedCount, 9, false);
		this.downloadState = _is.read(downloadState, 10, false);
		// The static sample map is passed only to fix the element types, and the decoded result is
		// cast back to the field's generic type.
		this.moreActionBar = (Map<Integer, ActionBarInfo>)_is.read(cache_moreActionBar, 11, false);
		this.copywriteConfig = (Map<Integer, String>)_is.read(cache_copywriteConfig, 12, false);
		this.iapSinglePrice = _is.readString(13, false);
		this.iapVipPrice = _is.readString(14, false);
		this.iapNonVipAppleId = _is.readString(15, false);
		this.iapVipAppleId = _is.readString(16, false);
		this.displayStyle = _is.read(displayStyle, 17, false);
		// Example: on a fresh instance with tag 18 absent, canUseTicket stays true, the
		// constructor default, rather than becoming false.
		this.canUseTicket = (boolean)_is.read(canUseTicket, 18, false);
		this.noIapDay = _is.read(noIapDay, 19, false);
		this.iapDay = _is.read(iapDay, 20, false);
		this.giftInfo = _is.readString(21, false);
	}
	/**
	 * Writes in ascending tag order; numbers and booleans always go out, while strings and maps
	 * are skipped when null, and readers then see those optional tags as absent.
	 */
	public void writeTo(JceOutputStream _os)
	{
		// Always written so that readers requiring tag 0 can decode the record.
		_os.write(errCode, 0);
		if (null != lid)
		{
			_os.write(lid, 1);
		}
		if (null != cid)
		{
			_os.write(cid, 2);
		}
		if (null != vid)
		{
			_os.write(vid, 3);
		}
		_os.write(payState, 4);
		_os.write(startTime, 5);
		_os.write(endTime, 6);
		if (null != singlePrice)
		{
			_os.write(singlePrice, 7);
		}
		if (null != vipPrice)
		{
			_os.write(vipPrice, 8);
		}
		_os.write(canUsedCount, 9);
		_os.write(downloadState, 10);
		// A null map is left out entirely, but an empty map still passes this check and is written
		// under its tag.
		if (null != moreActionBar)
		{
			_os.write(moreActionBar, 11);
		}
		if (null != copywriteConfig)
		{
			_os.write(copywriteConfig, 12);
		}
		if (null != iapSinglePrice)
		{
			_os.write(iapSinglePrice, 13);
		}
		if (null != iapVipPrice)
		{
			_os.write(iapVipPrice, 14);
		}
		if (null != iapNonVipAppleId)
		{
			_os.write(iapNonVipAppleId, 15);
		}
		if (null != iapVipAppleId)
		{
			_os.write(iapVipAppleId, 16);
		}
		_os.write(displayStyle, 17);
		_os.write(canUseTicket, 18);
		_os.write(noIapDay, 19);
		_os.write(iapDay, 20);
		if (null != giftInfo)
		{
			_os.write(giftInfo, 21);
		}
	}


}

/*
 * Response holding an error code and message, two ActorInfo lists and an optional ActionBarInfo,
 * serialized at JCE tags 0 to 4. Tags 0 and 1 are written unconditionally and read as required.
 * The two lists and promotionInfo are written only when non-null and read as optional. The static
 * block fills the cache_ fields when the class loads, so each readFrom has a type template for the
 * nested values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanListResponse extends JceStruct
{
	static ArrayList<ActorInfo> cache_fanTuanListPart;
	static ArrayList<ActorInfo> cache_fanTuanListAll;
	static ActionBarInfo cache_promotionInfo;

	public FanTuanListResponse()
	{
		this.errCode = 0;
		this.errMsg = "";
		this.fanTuanListPart = null;
		this.fanTuanListAll = null;
		this.promotionInfo = null;
	}

	public FanTuanListResponse(int errCode, String errMsg, ArrayList<ActorInfo> fanTuanListPart, ArrayList<ActorInfo> fanTuanListAll, ActionBarInfo promotionInfo)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.fanTuanListPart = fanTuanListPart;
		this.fanTuanListAll = fanTuanListAll;
		this.promotionInfo = promotionInfo;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		// errMsg is written without a null check, so it must be non-null before writeTo; the
		// default constructor sets it to an empty string.
		_os.write(this.errMsg, 1);
		if(this.fanTuanListPart != null)
		{
			_os.write(this.fanTuanListPart, 2);
		}
		if(this.fanTuanListAll != null)
		{
			_os.write(this.fanTuanListAll, 3);
		}
		if(this.promotionInfo != null)
		{
			_os.write(this.promotionInfo, 4);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.errMsg = _is.readString(1, true);
		this.fanTuanListPart = ((ArrayList)_is.read(cache_fanTuanListPart, 2, false));
		this.fanTuanListAll = ((ArrayList)_is.read(cache_fanTuanListAll, 3, false));
		this.promotionInfo = ((ActionBarInfo)_is.read(cache_promotionInfo, 4, false));
	}

	static
	{
		cache_fanTuanListPart = new ArrayList();
		ActorInfo partInfo = new ActorInfo();
		cache_fanTuanListPart.add(partInfo);
		cache_fanTuanListAll = new ArrayList();
		ActorInfo allInfo = new ActorInfo();
		cache_fanTuanListAll.add(allInfo);
		cache_promotionInfo = new ActionBarInfo();
	}

	public int errCode;
	public String errMsg;
	public ArrayList<ActorInfo> fanTuanListPart;
	public ArrayList<ActorInfo> fanTuanListAll;
	public ActionBarInfo promotionInfo;
}

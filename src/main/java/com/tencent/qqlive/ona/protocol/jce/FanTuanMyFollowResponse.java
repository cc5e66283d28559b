/*
 * Paged response of ActorInfo entries with an error code, cursor and has-more flag, plus two
 * String-to-String maps at tags 4 and 5. writeTo skips the list, cursor and maps when null but
 * always writes errCode and hasNextPage, and readFrom requires only errCode. The static block
 * builds one-element templates for the list and both maps before any decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FanTuanMyFollowResponse extends JceStruct
{
	static ArrayList<ActorInfo> cache_fanTuanMyFollowList;
	/**
	 * Each map template holds a single String key and String value; the entry exists only so the
	 * decoder knows the key and value types of tags 4 and 5.
	 */
	static Map<String, String> cache_updateInfoList;
	static Map<String, String> cache_updateVersionList;

	public FanTuanMyFollowResponse()
	{
		this.errCode = 0;
		this.fanTuanMyFollowList = null;
		this.pageContext = "";
		// Defaults to true; readFrom keeps this value when tag 3 is absent because it is passed as
		// the fallback.
		this.hasNextPage = true;
		this.updateInfoList = null;
		this.updateVersionList = null;
	}

	public FanTuanMyFollowResponse(int errCode, ArrayList<ActorInfo> fanTuanMyFollowList, String pageContext, boolean hasNextPage, Map<String, String> updateInfoList, Map<String, String> updateVersionList)
	{
		this.errCode = errCode;
		this.fanTuanMyFollowList = fanTuanMyFollowList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.updateInfoList = updateInfoList;
		this.updateVersionList = updateVersionList;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if(this.fanTuanMyFollowList != null)
		{
			_os.write(this.fanTuanMyFollowList, 1);
		}
		if(this.pageContext != null)
		{
			_os.write(this.pageContext, 2);
		}
		_os.write(this.hasNextPage, 3);
		if(this.updateInfoList != null)
		{
			_os.write(this.updateInfoList, 4);
		}
		if(this.updateVersionList != null)
		{
			_os.write(this.updateVersionList, 5);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.fanTuanMyFollowList = ((ArrayList)_is.read(cache_fanTuanMyFollowList, 1, false));
		this.pageContext = _is.readString(2, false);
		this.hasNextPage = _is.read(this.hasNextPage, 3, false);
		// Unchecked cast of the raw Map that the reader returns; the String entries in the
		// templates set the element types.
		this.updateInfoList = ((Map)_is.read(cache_updateInfoList, 4, false));
		this.updateVersionList = ((Map)_is.read(cache_updateVersionList, 5, false));
	}

	static
	{
		cache_fanTuanMyFollowList = new ArrayList();
		ActorInfo info = new ActorInfo();
		cache_fanTuanMyFollowList.add(info);
		cache_updateInfoList = new HashMap();
		String infoKey = "";
		String infoValue = "";
		cache_updateInfoList.put(infoKey, infoValue);
		cache_updateVersionList = new HashMap();
		String versionKey = "";
		String versionValue = "";
		cache_updateVersionList.put(versionKey, versionValue);
	}

	public int errCode;
	public ArrayList<ActorInfo> fanTuanMyFollowList;
	public String pageContext;
	public boolean hasNextPage;
	public Map<String, String> updateInfoList;
	public Map<String, String> updateVersionList;
}

/*
 * Builds the request that reports landing-page profile data: a request id at tag 0, a list of
 * AdProfileInfo at tag 1 and an AdRequestInfo describing the client at tag 2. readFrom requires
 * tag 0 and treats the others as optional. This matches writeTo, which always writes requestId and
 * skips null objects.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdProfileRequest extends JceStruct
{
/**
 * 本次请求唯一标示
 */
	public String requestId = "";
/**
 * 上报落地页上报
 */
	public ArrayList<AdProfileInfo> adProfileInfoList = null;
	public AdRequestInfo adRequestInfo = null;
	public AdProfileRequest()
	{
	}
	public void readFrom(JceInputStream _is)
	{
		// Required, so decoding fails when tag 0 is missing.
		this.requestId = _is.readString(0, true);
		this.adProfileInfoList = (ArrayList<AdProfileInfo>)_is.read(cache_adProfileInfoList, 1, false);
		this.adRequestInfo = (AdRequestInfo)_is.read(cache_adRequestInfo, 2, false);
	}
	public void writeTo(JceOutputStream _os)
	{
		// Unlike the other fields, this one has no null guard, so callers keep requestId non-null.
		// The default constructor gives it an empty string, but the full constructor stores
		// whatever it is passed.
		_os.write(this.requestId, 0);
		if (this.adProfileInfoList != null)
		{
			_os.write(this.adProfileInfoList, 1);
		}
		if (this.adRequestInfo != null)
		{
			_os.write(this.adRequestInfo, 2);
		}
	}
	public AdProfileRequest(String requestId, ArrayList<AdProfileInfo> adProfileInfoList, AdRequestInfo adRequestInfo)
	{
		this.requestId = requestId;
		this.adProfileInfoList = adProfileInfoList;
		this.adRequestInfo = adRequestInfo;
	}

    static ArrayList<AdProfileInfo> cache_adProfileInfoList;
	static AdRequestInfo cache_adRequestInfo;
	/**
	 * The list template carries one default AdProfileInfo, which gives the stream the element type
	 * for tag 1.
	 */
	static
	{
		cache_adProfileInfoList = new ArrayList<AdProfileInfo>();
		AdProfileInfo _tmp_adProfileInfoList0 = new AdProfileInfo();
		cache_adProfileInfoList.add(_tmp_adProfileInfoList0);
		cache_adRequestInfo = new AdRequestInfo();
	}
}

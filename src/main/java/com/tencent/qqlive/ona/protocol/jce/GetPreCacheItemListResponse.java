/*
 * Moves a result code plus an optional list of CacheItem entries to and from a JCE stream, with
 * errCode at tag 0 and the list at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPreCacheItemListResponse extends JceStruct
{
	/**
	 * One-element prototype that tells the stream the element type when it decodes tag 1.
	 */
	static ArrayList<CacheItem> cache_cacheList = new ArrayList<CacheItem>();
	static 
	{
		CacheItem _tmp_EleCache_cacheList;
		_tmp_EleCache_cacheList = new CacheItem();
		cache_cacheList.add(_tmp_EleCache_cacheList);
	}
	
	public int errCode = 0;
	public ArrayList<CacheItem> cacheList = null;
	
	public GetPreCacheItemListResponse()
	{
	}

	public GetPreCacheItemListResponse(int errCode, ArrayList<CacheItem> cacheList)
	{
		this.errCode = errCode;
		this.cacheList = cacheList;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(errCode, 0);
		// A null list is left out of the stream entirely, which matches the non-required read of
		// tag 1.
		if (cacheList != null) 
		{
			_os.write(cacheList, 1);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		// errCode is passed as the default so the stream has a value to return when the tag is
		// absent. Tag 0 is required, though, so it must be present.
		errCode = _is.read(errCode, 0, true);
		cacheList = (ArrayList<CacheItem>) _is.read(cache_cacheList, 1, false);	
	}
}

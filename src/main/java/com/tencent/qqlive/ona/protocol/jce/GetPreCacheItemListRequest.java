/*
 * Serializes a request carrying a list of PreCacheRequest entries as a JCE struct. writeTo puts
 * the list at tag 0, and readFrom rebuilds it from that same tag, which it treats as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPreCacheItemListRequest extends JceStruct
{
	/**
	 * Prototype list with a single element. readFrom passes it to the stream so the stream knows
	 * which struct type to build for each entry.
	 */
	static ArrayList<PreCacheRequest> cache_request = new ArrayList<PreCacheRequest>();
	static 
	{
		PreCacheRequest _tmp_EleCache_request;
		_tmp_EleCache_request = new PreCacheRequest();
		cache_request.add(_tmp_EleCache_request);
	}
	
	public ArrayList<PreCacheRequest> request = null;
	
	public GetPreCacheItemListRequest()
	{
	}

	public GetPreCacheItemListRequest(ArrayList<PreCacheRequest> request)
	{
		this.request = request;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		// Written without a null check, so request must be set before writeTo.
		_os.write(request, 0);
	}
	
	public void readFrom(JceInputStream _is)
	{
		request = (ArrayList<PreCacheRequest>) _is.read(cache_request, 0, true);}
}

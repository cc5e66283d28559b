/*
 * Request asking for the public info of several sessions. It carries a list of session id strings
 * at tag 0, which is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetSessionPublicInfoBatchRequest extends JceStruct
{
	/**
	 * The empty-string element only marks the entries as strings for decoding.
	 */
	static ArrayList<String> cache_sessionIds = new ArrayList<String>();
	static 
	{
		String _tmp_EleCache_sessionIds;
		_tmp_EleCache_sessionIds = "";
		cache_sessionIds.add(_tmp_EleCache_sessionIds);
	}
	
	public ArrayList<String> sessionIds = null;
	
	public GetSessionPublicInfoBatchRequest()
	{
	}

	public GetSessionPublicInfoBatchRequest(ArrayList<String> sessionIds)
	{
		this.sessionIds = sessionIds;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		// Written without a null check, so sessionIds should be set, matching its required read.
		_os.write(sessionIds, 0);
	}
	
	public void readFrom(JceInputStream _is)
	{
		sessionIds = (ArrayList<String>) _is.read(cache_sessionIds, 0, true);	
	}
}

/*
 * Batch request holding a list of SessionMessagesReqInfo entries at tag 0. Even this one field is
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetSessionMessagesBatchRequest extends JceStruct
{
	/**
	 * One-element prototype telling the stream what type each list entry is.
	 */
	static ArrayList<SessionMessagesReqInfo> cache_reqs = new ArrayList<SessionMessagesReqInfo>();
	static 
	{
		SessionMessagesReqInfo _tmp_EleCache_reqs;
		_tmp_EleCache_reqs = new SessionMessagesReqInfo();
		cache_reqs.add(_tmp_EleCache_reqs);
	}
	
	public ArrayList<SessionMessagesReqInfo> reqs = null;
	
	public GetSessionMessagesBatchRequest()
	{
	}

	public GetSessionMessagesBatchRequest(ArrayList<SessionMessagesReqInfo> reqs)
	{
		this.reqs = reqs;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		// With reqs null nothing is written at all, leaving an empty struct. readFrom accepts the
		// missing tag because it reads tag 0 as optional.
		if (reqs != null) 
		{
			_os.write(reqs, 0);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		reqs = (ArrayList<SessionMessagesReqInfo>) _is.read(cache_reqs, 0, false);	
	}
}

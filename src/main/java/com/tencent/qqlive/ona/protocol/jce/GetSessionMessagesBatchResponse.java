/*
 * Batch response that maps string keys to SessionMessagesResInfo results. It carries a result code
 * at tag 0 and a message at tag 1, both required, and the map at optional tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetSessionMessagesBatchResponse extends JceStruct
{
	/**
	 * Prototype map with one empty-string key and one value object. The stream uses that pair to
	 * learn the key and value types when decoding tag 2.
	 */
	static Map<String, SessionMessagesResInfo> cache_rsps = new HashMap<String, SessionMessagesResInfo>();;
	static 
	{
		String _tmp_KeyCache_rsps;
		SessionMessagesResInfo _tmp_ValueCache_rsps;
		_tmp_KeyCache_rsps = "";
		_tmp_ValueCache_rsps = new SessionMessagesResInfo();
		cache_rsps.put(_tmp_KeyCache_rsps, _tmp_ValueCache_rsps);
	}
	
	public int errCode = 0;
	public String errMsg = "";
	public Map<String, SessionMessagesResInfo> rsps = null;
	
	public GetSessionMessagesBatchResponse()
	{
	}

	public GetSessionMessagesBatchResponse(int errCode, String errMsg, Map<String, SessionMessagesResInfo> rsps)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.rsps = rsps;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(errCode, 0);
		// errMsg has no null check and is required on read, so it must be set. A null map is
		// simply left out, and the optional read of tag 2 accepts that.
		_os.write(errMsg, 1);
		if (rsps != null) 
		{
			_os.write(rsps, 2);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		errCode = _is.read(errCode, 0, true);
		errMsg = _is.readString(1, true);
		rsps = (Map<String, SessionMessagesResInfo>) _is.read(cache_rsps, 2, false);	
	}
}

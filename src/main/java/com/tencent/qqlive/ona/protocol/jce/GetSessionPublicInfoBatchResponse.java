/*
 * Batch response whose map at optional tag 2 links string keys to SessionPublicInfo values. The
 * map follows a result code and a message at required tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetSessionPublicInfoBatchResponse extends JceStruct
{
	/**
	 * Prototype map whose one entry, an empty-string key with a blank SessionPublicInfo, gives the
	 * stream the key and value types for tag 2. It is static and shared by every read.
	 */
	static Map<String, SessionPublicInfo> cache_publicInfos = new HashMap<String, SessionPublicInfo>();;
	static 
	{
		String _tmp_KeyCache_publicInfos;
		SessionPublicInfo _tmp_ValueCache_publicInfos;
		_tmp_KeyCache_publicInfos = "";
		_tmp_ValueCache_publicInfos = new SessionPublicInfo();
		cache_publicInfos.put(_tmp_KeyCache_publicInfos, _tmp_ValueCache_publicInfos);
	}
	
	public int errCode = 0;
	public String errMsg = "";
	public Map<String, SessionPublicInfo> publicInfos = null;
	
	public GetSessionPublicInfoBatchResponse()
	{
	}

	public GetSessionPublicInfoBatchResponse(int errCode, String errMsg, Map<String, SessionPublicInfo> publicInfos)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.publicInfos = publicInfos;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(errCode, 0);
		// errMsg is written unconditionally and read as required, so it must be non-null.
		_os.write(errMsg, 1);
		if (publicInfos != null) 
		{
			// Only the map is null-checked. A null map is omitted, and the optional read accepts
			// its absence.
			_os.write(publicInfos, 2);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		errCode = _is.read(errCode, 0, true);
		errMsg = _is.readString(1, true);
		publicInfos = (Map<String, SessionPublicInfo>) _is.read(cache_publicInfos, 2, false);	
	}
}

/*
 * Generic report request with a required event id and an optional string-to-string map of
 * parameters at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DokiCommonReportRequest extends JceStruct
{
	/**
	 * Single-entry sample map that tells the decoder the key and value types of tag 1; it serves
	 * only as a type sample.
	 */
	static Map<String, String> cache_kValue;

	static
	{
		cache_kValue = new HashMap<String, String>();
		cache_kValue.put("", "");
	}

	public String eventId;
	public Map<String, String> kValue;

	public DokiCommonReportRequest()
	{
		this.eventId = "";
		this.kValue  = null;
	}

	public DokiCommonReportRequest(String eventId, Map<String, String> kValue)
	{
		this.eventId = eventId;
		this.kValue  = kValue;
	}

	@SuppressWarnings("unchecked")
	public void readFrom(JceInputStream is)
	{
		this.eventId = is.readString(0, true);
		this.kValue  = (Map)is.read(cache_kValue, 1, false);
	}

	public void writeTo(JceOutputStream os)
	{
		os.write(this.eventId, 0);

		if (null != this.kValue)
		{
			// A null map leaves out tag 1 entirely rather than sending an empty map.
			os.write(this.kValue, 1);
		}
	}
}

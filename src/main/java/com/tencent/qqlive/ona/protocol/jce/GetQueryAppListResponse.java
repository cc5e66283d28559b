/*
 * Response pairing a result code at tag 0 with an optional list of strings at tag 1 for JCE
 * transport.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetQueryAppListResponse extends JceStruct
{
	/**
	 * One-element prototype whose empty-string entry marks the list as holding strings. readFrom
	 * hands it to the stream when reading tag 1.
	 */
	static ArrayList<String> cache_data = new ArrayList<String>();
	static 
	{
		String _tmp_EleCache_data;
		_tmp_EleCache_data = "";
		cache_data.add(_tmp_EleCache_data);
	}
	
	public int errCode = 0;
	public ArrayList<String> data = null;
	
	public GetQueryAppListResponse()
	{
	}

	public GetQueryAppListResponse(int errCode, ArrayList<String> data)
	{
		this.errCode = errCode;
		this.data = data;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(errCode, 0);
		// A null list is omitted, which the optional read of tag 1 accepts.
		if (data != null) 
		{
			_os.write(data, 1);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		errCode = _is.read(errCode, 0, true);
		data = (ArrayList<String>) _is.read(cache_data, 1, false);	
	}
}

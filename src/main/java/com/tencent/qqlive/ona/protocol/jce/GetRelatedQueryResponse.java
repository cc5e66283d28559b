/*
 * Response holding a result code, a message and a list of TempletLine rows at tags 0, 1 and 2. All
 * three are required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetRelatedQueryResponse extends JceStruct
{
	/**
	 * The single TempletLine element only tells the stream the element type when it decodes tag 2.
	 */
	static ArrayList<TempletLine> cache_data = new ArrayList<TempletLine>();
	static 
	{
		TempletLine _tmp_EleCache_data;
		_tmp_EleCache_data = new TempletLine();
		cache_data.add(_tmp_EleCache_data);
	}
	
	public int errCode = 0;
	public String errMsg = "";
	public ArrayList<TempletLine> data = null;
	
	public GetRelatedQueryResponse()
	{
	}

	public GetRelatedQueryResponse(int errCode, String errMsg, ArrayList<TempletLine> data)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.data = data;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		// No field here is null-checked, so errMsg and data must both be set before writeTo. A
		// response built with the no-arg constructor still has data null.
		_os.write(errCode, 0);
		_os.write(errMsg, 1);
		_os.write(data, 2);
	}
	
	public void readFrom(JceInputStream _is)
	{
		errCode = _is.read(errCode, 0, true);
		errMsg = _is.readString(1, true);
		data = (ArrayList<TempletLine>) _is.read(cache_data, 2, true);
	}
}

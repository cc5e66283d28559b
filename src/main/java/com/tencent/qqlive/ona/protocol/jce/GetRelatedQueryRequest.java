/*
 * Request for related queries that packs seven fields into tags 0 to 6. query, num and mdsumVideo
 * are mandatory in both directions, while the rest are optional and skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetRelatedQueryRequest extends JceStruct
{
	public String query = "";
	public int num = 0;
	public String mdsumVideo = "";
	public String id = "";
	public int dataType = 0;
	public String appid = "";
	public String appkey = "";
	
	public GetRelatedQueryRequest()
	{
	}

	public GetRelatedQueryRequest(String query, int num, String mdsumVideo, String id, int dataType, String appid, String appkey)
	{
		this.query = query;
		this.num = num;
		this.mdsumVideo = mdsumVideo;
		this.id = id;
		this.dataType = dataType;
		this.appid = appid;
		this.appkey = appkey;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		// Tags 0 to 2 are written without null checks, so query and mdsumVideo must be non-null.
		_os.write(query, 0);
		_os.write(num, 1);
		_os.write(mdsumVideo, 2);
		if (id != null) 
		{
			_os.write(id, 3);
		}
		// dataType is an int, so it is always written even though its read is optional.
		_os.write(dataType, 4);
		if (appid != null) 
		{
			_os.write(appid, 5);
		}
		if (appkey != null) 
		{
			_os.write(appkey, 6);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		query = _is.readString(0, true);
		num = _is.read(num, 1, true);
		mdsumVideo = _is.readString(2, true);
		id = _is.readString(3, false);
		// The current value is passed as the default, so a missing tag 4 leaves dataType at 0 on a
		// new object.
		dataType = _is.read(dataType, 4, false);
		appid = _is.readString(5, false);
		appkey = _is.readString(6, false);
	}
}

/*
 * Request with three optional string ids, lid, cid and vid, at JCE tags 0, 1 and 2. writeTo skips
 * null ids and readFrom requires none of them, so any of them may be absent on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanListRequest extends JceStruct
{

	public FanTuanListRequest()
	{
		this.lid = "";
		this.cid = "";
		this.vid = "";
	}

	public FanTuanListRequest(String lid, String cid, String vid)
	{
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
	}

	public void writeTo(JceOutputStream _os)
	{
		if(this.lid != null)
		{
			_os.write(this.lid, 0);
		}
		if(this.cid != null)
		{
			_os.write(this.cid, 1);
		}
		if(this.vid != null)
		{
			_os.write(this.vid, 2);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.lid = _is.readString(0, false);
		this.cid = _is.readString(1, false);
		this.vid = _is.readString(2, false);
	}

	public String lid;
	public String cid;
	public String vid;
}

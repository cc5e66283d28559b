/*
 * Sends a required vid string at tag 0 with cid, preTime and preKey as optional strings. writeTo
 * drops each optional string when it is null, and readFrom returns null for any that is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PreCacheRequest extends JceStruct
{
	public String vid;
	public String cid;
	public String preTime;
	public String preKey;

	public PreCacheRequest()
	{
		this.vid = "";
		this.cid = "";
		this.preTime = "";
		this.preKey = "";
	}

	public PreCacheRequest(String vid, String cid, String preTime, String preKey)
	{
		this.vid = vid;
		this.cid = cid;
		this.preTime = preTime;
		this.preKey = preKey;
	}

	public void writeTo(JceOutputStream _os)
	{
		// vid is the only unguarded write, matching its required read, so it must be non-null.
		_os.write(this.vid, 0);
		if (cid != null)
			_os.write(this.cid, 1);
		if (preTime != null)
			_os.write(this.preTime, 2);
		if (preKey != null)
			_os.write(this.preKey, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.vid = _is.readString(0, true);
		this.cid = _is.readString(1, false);
		this.preTime = _is.readString(2, false);
		this.preKey = _is.readString(3, false);
	}
}

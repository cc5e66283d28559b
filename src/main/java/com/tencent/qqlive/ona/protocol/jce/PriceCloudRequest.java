/*
 * Sends a required cid at tag 0 together with optional vid, offerId and aid strings and an int
 * type at tag 2. The optional strings are written only when non-null and come back null when
 * absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PriceCloudRequest extends JceStruct
{
	public String cid;
	public String vid;
	public int type;
	public String offerId;
	public String aid;

	public PriceCloudRequest()
	{
		this.cid = "";
		this.vid = "";
		this.type = 0;
		this.offerId = "";
		this.aid = "";
	}

	public PriceCloudRequest(String cid, String vid, int type, String offerId, String aid)
	{
		this.cid = cid;
		this.vid = vid;
		this.type = type;
		this.offerId = offerId;
		this.aid = aid;
	}

	public void writeTo(JceOutputStream _os)
	{
		// cid is written unguarded to match its required read, so it must be non-null.
		_os.write(this.cid, 0);
		if (vid != null)
			_os.write(this.vid, 1);
		// type is always written yet read as optional, so a stream lacking tag 2 leaves it at its
		// current value, 0 on a fresh instance.
		_os.write(this.type, 2);
		if (offerId != null)
			_os.write(this.offerId, 3);
		if (aid != null)
			_os.write(this.aid, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		this.cid = _is.readString(0, true);
		this.vid = _is.readString(1, false);
		this.type = _is.read(this.type, 2, false);
		this.offerId = _is.readString(3, false);
		this.aid = _is.readString(4, false);
	}
}

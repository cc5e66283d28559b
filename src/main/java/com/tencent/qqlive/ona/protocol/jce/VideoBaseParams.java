/*
 * Carries three content ids (lid, cid, vid) on JCE tags 0 to 2, all optional. writeTo skips null
 * strings and readFrom requires no tag, so an empty stream decodes without error.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoBaseParams extends JceStruct
{
	public String lid = "";

	public String cid = "";

	public String vid = "";

	public VideoBaseParams()
	{
	}

	public VideoBaseParams(String lid, String cid, String vid)
	{
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != lid)
		{
			_os.write(lid, 0);
		}
		if (null != cid)
		{
			_os.write(cid, 1);
		}
		if (null != vid)
		{
			_os.write(vid, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.lid = _is.readString(0, false);
		this.cid = _is.readString(1, false);
		this.vid = _is.readString(2, false);
	}
}

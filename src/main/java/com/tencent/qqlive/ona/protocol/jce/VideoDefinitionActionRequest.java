/*
 * Request made of four optional ids (pid, lid, cid, vid) on JCE tags 0 to 3. Because pid comes
 * first, lid, cid and vid sit one tag higher here than in VideoBaseParams, so the two types are
 * not interchangeable on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoDefinitionActionRequest extends JceStruct
{
	public String pid = "";

	public String lid = "";

	public String cid = "";

	public String vid = "";

	public VideoDefinitionActionRequest()
	{
	}

	public VideoDefinitionActionRequest(String pid, String lid, String cid, String vid)
	{
		this.pid = pid;
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != pid)
		{
			_os.write(pid, 0);
		}
		if (null != lid)
		{
			_os.write(lid, 1);
		}
		if (null != cid)
		{
			_os.write(cid, 2);
		}
		if (null != vid)
		{
			_os.write(vid, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.pid = _is.readString(0, false);
		this.lid = _is.readString(1, false);
		this.cid = _is.readString(2, false);
		this.vid = _is.readString(3, false);
	}
}

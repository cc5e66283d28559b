/*
 * Request carrying cid, vid and lid strings, all optional, under tags 1, 2 and 3; writeTo skips
 * any that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KnowledgeVideoStudyTimeRequest extends JceStruct
{
	public String cid;
	public String vid;
	public String lid;

	public KnowledgeVideoStudyTimeRequest()
	{
		this.cid = "";
		this.vid = "";
		this.lid = "";
	}

	public KnowledgeVideoStudyTimeRequest(String cid, String vid, String lid)
	{
		this.cid = cid;
		this.vid = vid;
		this.lid = lid;
	}

	public void readFrom(JceInputStream inputStream)
	{
		// Tags here start at 1, not 0; readFrom and writeTo must both keep using 1 to 3 so they
		// stay in step.
		this.cid = inputStream.readString(1, false);
		this.vid = inputStream.readString(2, false);
		this.lid = inputStream.readString(3, false);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.cid != null)
		{
			outputStream.write(this.cid, 1);
		}
		if (this.vid != null)
		{
			outputStream.write(this.vid, 2);
		}
		if (this.lid != null)
		{
			outputStream.write(this.lid, 3);
		}
	}
}

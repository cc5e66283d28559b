/*
 * Request message carrying three strings and three ints on JCE tags 0 to 5. writeTo sends each
 * string only when it is non-null and always sends the ints. readFrom treats every tag as
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoPayInfoRequest extends JceStruct
{
	public String lid;
	public String cid;
	public String vid;
	public int type;
	public int queryType;
	public int payStatus;
	
	public GetVideoPayInfoRequest()
	{
		this.lid = "";
		this.cid = "";
		this.vid = "";
		this.type = 0;
		this.queryType = 0;
		this.payStatus = 0;
	}
	
	/**
	 * Each field first gets its default and is then replaced by its argument. A null string
	 * argument therefore stays null, and writeTo then leaves that tag out.
	 */
	public GetVideoPayInfoRequest(final String lid, final String cid, final String vid, final int type, final int queryType, final int payStatus)
	{
		this.lid = "";
		this.cid = "";
		this.vid = "";
		this.type = 0;
		this.queryType = 0;
		this.payStatus = 0;
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.type = type;
		this.queryType = queryType;
		this.payStatus = payStatus;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		if (this.lid != null)
		{
			jceOutputStream.write(this.lid, 0);
		}
		if (this.cid != null)
		{
			jceOutputStream.write(this.cid, 1);
		}
		if (this.vid != null)
		{
			jceOutputStream.write(this.vid, 2);
		}
		jceOutputStream.write(this.type, 3);
		jceOutputStream.write(this.queryType, 4);
		jceOutputStream.write(this.payStatus, 5);
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.lid = jceInputStream.readString(0, false);
		this.cid = jceInputStream.readString(1, false);
		this.vid = jceInputStream.readString(2, false);
		// The current field value is passed in and comes back unchanged when tag 3 is missing, so
		// a sparse stream keeps the constructor's 0.
		this.type = jceInputStream.read(this.type, 3, false);
		this.queryType = jceInputStream.read(this.queryType, 4, false);
		this.payStatus = jceInputStream.read(this.payStatus, 5, false);
	}
}

/*
 * Carries the result of a praise query: a numeric code, a message and a list of IdPraise entries
 * under tags 0, 1 and 2. All three tags are required on read, so input missing any of them fails
 * to decode, and writeTo always emits all three.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class InteractPraiseGetResponse extends JceStruct
{
	/**
	 * Prototype list, built once in the static block, whose single IdPraise tells the reader which
	 * element type to build for tag 2.
	 */
	static ArrayList<IdPraise> cache_vIdps;

	public long eCode;
	public String eMsg;
	public ArrayList<IdPraise> vIdps;

	public InteractPraiseGetResponse()
	{
		this.eCode = 0;
		this.eMsg = "";
		this.vIdps = null;
	}

	public InteractPraiseGetResponse(long eCode, String eMsg, ArrayList<IdPraise> vIdps)
	{
		this.eCode = eCode;
		this.eMsg = eMsg;
		this.vIdps = vIdps;
	}

	static
	{
		cache_vIdps = new ArrayList();
		cache_vIdps.add(new IdPraise());
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.eCode = inputStream.read(this.eCode, 0, true);
		this.eMsg = inputStream.readString(1, true);
		this.vIdps = ((ArrayList)inputStream.read(cache_vIdps, 2, true));
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.eCode, 0);
		outputStream.write(this.eMsg, 1);
		outputStream.write(this.vIdps, 2);
	}
}

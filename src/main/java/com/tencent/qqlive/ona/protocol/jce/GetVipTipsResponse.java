/*
 * Response with an error code, two integers, two nested ActionBarInfo structs and a string id on
 * JCE tags 0 to 5. Only errCode is required when reading. The nested structs default to null and
 * writeTo skips them while null. readFrom decodes them through the shared static ActionBarInfo
 * templates, which are created once in the static initializer.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVipTipsResponse extends JceStruct
{
	public int errCode;
	public int type;
	public int displayTime;
	public ActionBarInfo leftContentInfo;
	public ActionBarInfo rightContentInfo;
	public String tipsId;
	/**
	 * Static templates passed to the reader for tags 3 and 4 so it knows which struct type to
	 * decode; all instances share them.
	 */
	static ActionBarInfo cache_leftContentInfo;
	static ActionBarInfo cache_rightContentInfo;
	
	public GetVipTipsResponse()
	{
		this.errCode = 0;
		this.type = 0;
		this.displayTime = 0;
		this.leftContentInfo = null;
		this.rightContentInfo = null;
		this.tipsId = "";
	}
	
	/**
	 * Defaults are applied and then replaced by the arguments, so writeTo leaves out a null struct
	 * or null tipsId passed in here.
	 */
	public GetVipTipsResponse(final int errCode, final int type, final int displayTime, final ActionBarInfo leftContentInfo, final ActionBarInfo rightContentInfo, final String tipsId)
	{
		this.errCode = 0;
		this.type = 0;
		this.displayTime = 0;
		this.leftContentInfo = null;
		this.rightContentInfo = null;
		this.tipsId = "";
		this.errCode = errCode;
		this.type = type;
		this.displayTime = displayTime;
		this.leftContentInfo = leftContentInfo;
		this.rightContentInfo = rightContentInfo;
		this.tipsId = tipsId;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		jceOutputStream.write(this.type, 1);
		jceOutputStream.write(this.displayTime, 2);
		if (this.leftContentInfo != null)
		{
			jceOutputStream.write(this.leftContentInfo, 3);
		}
		if (this.rightContentInfo != null)
		{
			jceOutputStream.write(this.rightContentInfo, 4);
		}
		if (this.tipsId != null)
		{
			jceOutputStream.write(this.tipsId, 5);
		}
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.type = jceInputStream.read(this.type, 1, false);
		this.displayTime = jceInputStream.read(this.displayTime, 2, false);
		// The cast is needed because reading against a struct template returns the general
		// JceStruct type.
		this.leftContentInfo = (ActionBarInfo)jceInputStream.read(GetVipTipsResponse.cache_leftContentInfo, 3, false);
		this.rightContentInfo = (ActionBarInfo)jceInputStream.read(GetVipTipsResponse.cache_rightContentInfo, 4, false);
		this.tipsId = jceInputStream.readString(5, false);
	}
	
	static {
		GetVipTipsResponse.cache_leftContentInfo = new ActionBarInfo();
		GetVipTipsResponse.cache_rightContentInfo = new ActionBarInfo();
	}
}

/*
 * Carries a paged list of TempletLine rows with an error code, a page cursor, a has-more flag and
 * two version strings, encoded at JCE tags 0 to 5. writeTo and readFrom use the same tag for each
 * field, so a tag number must be changed on both sides together. Only errCode at tag 0 is required
 * on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanLatestResponse extends JceStruct
{
	/**
	 * Single-element list built in the static block; readFrom passes it so the decoder knows the
	 * list holds TempletLine elements.
	 */
	static ArrayList<TempletLine> cache_uiData;

	public FanTuanLatestResponse()
	{
		this.errCode = 0;
		this.uiData = null;
		this.pageContext = "";
		// Defaults to true, and readFrom passes the current value as the fallback for a missing
		// tag 3.
		this.isHaveNextPage = true;
		this.versionCode = "";
		this.updateCount = "";
	}

	public FanTuanLatestResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage, String versionCode, String updateCount)
	{
		this.errCode = errCode;
		this.uiData = uiData;
		this.pageContext = pageContext;
		this.isHaveNextPage = isHaveNextPage;
		this.versionCode = versionCode;
		this.updateCount = updateCount;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if(this.uiData != null)
		{
			_os.write(this.uiData, 1);
		}
		if(this.pageContext != null)
		{
			_os.write(this.pageContext, 2);
		}
		_os.write(this.isHaveNextPage, 3);
		if(this.versionCode != null)
		{
			_os.write(this.versionCode, 4);
		}
		if(this.updateCount != null)
		{
			_os.write(this.updateCount, 5);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.uiData = ((ArrayList)_is.read(cache_uiData, 1, false));
		this.pageContext = _is.readString(2, false);
		this.isHaveNextPage = _is.read(this.isHaveNextPage, 3, false);
		this.versionCode = _is.readString(4, false);
		this.updateCount = _is.readString(5, false);
	}

	static
	{
		cache_uiData = new ArrayList();
		TempletLine line = new TempletLine();
		cache_uiData.add(line);
	}

	public int errCode;
	public ArrayList<TempletLine> uiData;
	public String pageContext;
	public boolean isHaveNextPage;
	public String versionCode;
	public String updateCount;
}

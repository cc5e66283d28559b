/*
 * Returns a page of AppInfo entries with an error code, a paging context and a has-next flag. Only
 * errCode at tag 0 is required. The list and pageContext are skipped on write when null and
 * decoded as null when missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PreDownloadApkListResponse extends JceStruct
{
	static ArrayList<AppInfo> cache_list = new ArrayList<>();

	public int errCode;

	public ArrayList<AppInfo> list;

	public String pageContext;

	public boolean hasNextPage;

	public PreDownloadApkListResponse()
	{
		this.errCode = 0;

		this.list = null;

		this.pageContext = "";
		// Defaults to true, and readFrom keeps the current value when tag 3 is absent, so a fresh
		// instance decoding a stream without tag 3 reports true.
		this.hasNextPage = true;
	}

	public PreDownloadApkListResponse(int errCode, ArrayList<AppInfo> list, String pageContext, boolean hasNextPage)
	{
		this.errCode = errCode;
		this.list = list;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (list != null)
			_os.write(list, 1);
		if (pageContext != null)
			_os.write(this.pageContext, 2);
		_os.write(this.hasNextPage, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.list = ((ArrayList)_is.read(cache_list, 1, false));
		this.pageContext = _is.readString(2, false);
		this.hasNextPage = _is.read(this.hasNextPage, 3, false);
	}

	/**
	 * One sample AppInfo gives readFrom the element type for tag 1.
	 */
	static
	{
		AppInfo appInfo = new AppInfo();
		cache_list.add(appInfo);
	}
}

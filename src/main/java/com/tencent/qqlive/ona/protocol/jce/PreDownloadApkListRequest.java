/*
 * Wraps one optional pageContext string at tag 0. writeTo emits nothing when it is null and
 * readFrom yields null when the tag is absent, so an empty payload decodes to a valid instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PreDownloadApkListRequest extends JceStruct
{
	public String pageContext;

	public PreDownloadApkListRequest()
	{
		this.pageContext = "";
	}

	public PreDownloadApkListRequest(String pageContext)
	{
		this.pageContext = pageContext;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (pageContext != null)
			_os.write(pageContext, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		this.pageContext = _is.readString(0, false);
	}
}

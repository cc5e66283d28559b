/*
 * Request carrying only an optional pageContext string at JCE tag 0. writeTo omits it when null,
 * readFrom does not require it, and the default constructor sets it to an empty string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanMyCommentRequest extends JceStruct
{

	public FanTuanMyCommentRequest()
	{
		this.pageContext = "";
	}

	public FanTuanMyCommentRequest(String pageContext)
	{
		this.pageContext = pageContext;
	}

	public void writeTo(JceOutputStream _os)
	{
		if(this.pageContext != null)
		{
			_os.write(this.pageContext, 0);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.pageContext = _is.readString(0, false);
	}

	public String pageContext;
}

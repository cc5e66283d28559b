/*
 * Wraps a user id string as a JCE struct, written under tag 0 only when non-null and read back as
 * an optional tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyFeedOperationGroupRequest extends JceStruct
{

	public MyFeedOperationGroupRequest()
	{
		this.userId = "";
	}

	public MyFeedOperationGroupRequest( String userId )
	{
		this.userId = userId;
	}

	public void writeTo( JceOutputStream _os )
	{
		if (null != userId)
		{
			_os.write(userId, 0);
		}
	}

	public String userId;

	public void readFrom( JceInputStream _is )
	{
		this.userId = _is.readString(0, false);
	}
}

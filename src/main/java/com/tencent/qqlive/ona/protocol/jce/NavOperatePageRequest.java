/*
 * Holds a type string and a data key as a JCE request struct. Each is written under its tag, 0 and
 * 1, only when non-null, and readFrom reads both tags as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NavOperatePageRequest extends JceStruct
{

	public NavOperatePageRequest()
	{
		this.type = "";
		this.dataKey = "";
	}

	public NavOperatePageRequest( String type, String dataKey )
	{
		this.type = type;
		this.dataKey = dataKey;
	}

	public void writeTo( JceOutputStream _os )
	{
		if (null != type)
		{
			_os.write(type, 0);
		}
		if (null != dataKey)
		{
			_os.write(dataKey, 1);
		}
	}

	public String type;
	public String dataKey;

	public void readFrom( JceInputStream _is )
	{
		this.type = _is.readString(0, false);
		this.dataKey = _is.readString(1, false);
	}
}

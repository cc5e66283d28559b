/*
 * Holds a data key and an integer flag as a JCE request struct, writing the key under tag 0 only
 * when non-null and the flag under tag 1 every time. readFrom reads both as optional, keeping the
 * current flag value when tag 1 is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyFansRankRequest extends JceStruct
{

	public MyFansRankRequest()
	{
		this.dataKey = "";
		this.iNeedUserInfoFlag = 0;
	}

	public MyFansRankRequest( String dataKey, int iNeedUserInfoFlag )
	{
		this.dataKey = dataKey;
		this.iNeedUserInfoFlag = iNeedUserInfoFlag;
	}

	public void writeTo( JceOutputStream _os )
	{
		if (null != dataKey)
		{
			_os.write(dataKey, 0);
		}
		_os.write(iNeedUserInfoFlag, 1);
	}

	public String dataKey;
	public int iNeedUserInfoFlag;

	public void readFrom( JceInputStream _is )
	{
		this.dataKey = _is.readString(0, false);
		this.iNeedUserInfoFlag = _is.read(this.iNeedUserInfoFlag, 1, false);
	}
}

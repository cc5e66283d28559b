/*
 * Holds a numeric user id, a head image URL and a nickname as a JCE struct. The long id at tag 0
 * is always written and required on read; the two strings at tags 1 and 2 are written only when
 * non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyUserInfo extends JceStruct
{

	public MyUserInfo()
	{
		this.ddwVuid = 0L;
		this.strHeadUrl = "";
		this.strNickName = "";
	}

	public MyUserInfo( long ddwVuid, String strHeadUrl, String strNickName )
	{
		this.ddwVuid = ddwVuid;
		this.strHeadUrl = strHeadUrl;
		this.strNickName = strNickName;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write(ddwVuid, 0);
		if (null != strHeadUrl)
		{
			_os.write(strHeadUrl, 1);
		}
		if (null != strNickName)
		{
			_os.write(strNickName, 2);
		}
	}

	public long ddwVuid;
	public String strHeadUrl;
	public String strNickName;

	public void readFrom( JceInputStream _is )
	{
		this.ddwVuid = _is.read(this.ddwVuid, 0, true);
		this.strHeadUrl = _is.readString(1, false);
		this.strNickName = _is.readString(2, false);
	}
}

/*
 * Holds an id, a user type, a token, an app id and a token-valid flag as JCE tags 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 视频用户信息
 */
public final class STVideoUserKey extends JceStruct {
	
	/**
	 * 用户Id
	 */
	public String strUserId;
	
	/**
	 * 用户类型
	 */
	public int iUserType;
	
	/**
	 * 用户票据
	 */
	public String strUserToken;
	
	/**
	 * 票据对应的appid
	 */
	public String strAppid;
	
	/**
	 * 票据是否有效
	 */
	public int iIsTokenValid;
	
	public STVideoUserKey()
	{
		strUserId = "";
		iUserType = 0;
		strUserToken = "";
		strAppid = "";
		iIsTokenValid = 0;
	}

	public STVideoUserKey(String strUserId, int iUserType, String strUserToken, String strAppid, int iIsTokenValid)
	{
		this.strUserId = strUserId;
		this.iUserType = iUserType;
		this.strUserToken = strUserToken;
		this.strAppid = strAppid;
		this.iIsTokenValid = iIsTokenValid;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// The id and user type are written unconditionally, matching readFrom, which requires tags
		// 0 and 1. The token and app id are written only when non-null.
		_os.write(strUserId, 0);
		_os.write(iUserType, 1);
		if(null != strUserToken)
		{
			_os.write(strUserToken, 2);
		}
		if(null != strAppid)
		{
			_os.write(strAppid, 3);
		}
		_os.write(iIsTokenValid, 4);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		strUserId = _is.readString(0, true);
		iUserType = _is.read(iUserType, 1, true);		
		strUserToken = _is.readString(2, false);		
		strAppid = _is.readString(3, false);
		// If tag 4 is absent, iIsTokenValid keeps its current value, which is 0 on a new object.
		iIsTokenValid = _is.read(iIsTokenValid, 4, false);
	}
}

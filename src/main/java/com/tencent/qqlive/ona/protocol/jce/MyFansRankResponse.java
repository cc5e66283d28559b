/*
 * Carries an error code, a rank number, a score, a nickname and a face URL as a JCE struct. The
 * three integers at tags 0 to 2 are always written and are required on read, while the two strings
 * at tags 3 and 4 are written only when non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyFansRankResponse extends JceStruct
{

	public MyFansRankResponse()
	{
		this.errCode = 0;
		this.iRankNum = 0;
		this.iScore = 0;
		this.strNick = "";
		this.strFaceUrl = "";
	}

	public MyFansRankResponse( int errCode, int iRankNum, int iScore, String strNick, String strFaceUrl )
	{
		this.errCode = errCode;
		this.iRankNum = iRankNum;
		this.iScore = iScore;
		this.strNick = strNick;
		this.strFaceUrl = strFaceUrl;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write(errCode, 0);
		_os.write(iRankNum, 1);
		_os.write(iScore, 2);
		if (null != strNick)
		{
			_os.write(strNick, 3);
		}
		if (null != strFaceUrl)
		{
			_os.write(strFaceUrl, 4);
		}
	}

	public int errCode;
	public int iRankNum;
	public int iScore;
	public String strNick;
	public String strFaceUrl;

	public void readFrom( JceInputStream _is )
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.iRankNum = _is.read(this.iRankNum, 1, true);
		this.iScore = _is.read(this.iScore, 2, true);
		this.strNick = _is.readString(3, false);
		this.strFaceUrl = _is.readString(4, false);
	}
}

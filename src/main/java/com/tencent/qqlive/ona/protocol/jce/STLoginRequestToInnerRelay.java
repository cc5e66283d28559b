/*
 * Carries a login relayed inward, encoded under JCE tags 1 to 6: tokens, an inner token, a
 * new-user flag, a call scene string, a login type and device info. readFrom requires only the
 * token list and the inner token; the other four fields fall back to defaults when absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STLoginRequestToInnerRelay extends JceStruct
{
	public ArrayList<CurLoginToken> vecLoginToken;
	public STInnerToken stInnerToken;	
	public boolean bNewUser;
	public String strCallScene;
	public short cLoginType; 
	public STDevInfo stDevInfo;
	
	public STLoginRequestToInnerRelay()
	{
		vecLoginToken = null;
		stInnerToken = null;
		bNewUser = false;
		strCallScene = "";
		cLoginType = 0;
		stDevInfo = null;
	}

	public STLoginRequestToInnerRelay(ArrayList<CurLoginToken> vecLoginToken, STInnerToken stInnerToken, boolean bNewUser, String strCallScene, short cLoginType, STDevInfo stDevInfo)
	{
		this.vecLoginToken = vecLoginToken;
		this.stInnerToken = stInnerToken;
		this.bNewUser = bNewUser;
		this.strCallScene = strCallScene;
		this.cLoginType = cLoginType;
		this.stDevInfo = stDevInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// The token list and inner token are written without null checks, unlike the scene string
		// and device info. This matches readFrom, which requires tags 1 and 2.
		_os.write(vecLoginToken, 1);
		_os.write(stInnerToken, 2);
		_os.write(bNewUser, 3);
		
		if(strCallScene != null){
			_os.write(strCallScene, 4);
		}
				
		_os.write(cLoginType, 5);
		
		if(null != stDevInfo){
			_os.write(stDevInfo, 6);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		vecLoginToken = (ArrayList<CurLoginToken>) _is.read(cache_vecLoginToken, 1, true);		
		stInnerToken = (STInnerToken) _is.read(cache_stInnerToken, 2, true);		
		// An absent optional primitive keeps its current value, because that value is passed in as
		// the default. Absent strings and structs come back as null, so strCallScene can turn from
		// "" into null.
		bNewUser = _is.read(bNewUser, 3, false);		
		strCallScene = _is.readString(4, false);		
		cLoginType = _is.read(cLoginType, 5, false);
		stDevInfo = (STDevInfo) _is.read(cache_stDevInfo,  6, false);
	}

	static ArrayList<CurLoginToken> cache_vecLoginToken;
	static	
	{
		cache_vecLoginToken = new ArrayList<CurLoginToken>();
		CurLoginToken _tmp_cache_vecLoginToken = new CurLoginToken();
		cache_vecLoginToken.add(_tmp_cache_vecLoginToken);
	}
	static STInnerToken cache_stInnerToken;
	static	
	{
		cache_stInnerToken = new STInnerToken();
	}
	static STDevInfo cache_stDevInfo;
	static {
		cache_stDevInfo = new STDevInfo();
	}
}

/*
 * Holds a token refresh request as JCE tags 1 and 2: device info and a token list, both optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STWxRefreshTokenRequest extends JceStruct {
	
	/** 设备信息 */
	public STDevInfo stDevInfo;
	
	/** Token列表 */
	public ArrayList<CurLoginToken> vecLoginToken;
	
	public STWxRefreshTokenRequest() {
		stDevInfo = null;
		vecLoginToken = null;
	}

	public STWxRefreshTokenRequest(STDevInfo stDevInfo, ArrayList<CurLoginToken> vecLoginToken) {
		this.stDevInfo = null;
		this.vecLoginToken = null;
		this.stDevInfo = stDevInfo;
		this.vecLoginToken = vecLoginToken;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Either null field drops its tag. An object with both fields null writes nothing, and
		// reading that back leaves both null.
		if (null != this.stDevInfo) {
			_os.write(this.stDevInfo, 1);
		}
		if (null != this.vecLoginToken) {
			_os.write(this.vecLoginToken, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The cached STDevInfo serves only as a type template for tag 1.
		this.stDevInfo = (STDevInfo) _is.read(cache_stDevInfo, 1,false);
		this.vecLoginToken = (ArrayList<CurLoginToken>) _is.read(cache_vecLoginToken, 2, false);
	}

	static STDevInfo cache_stDevInfo = new STDevInfo();

	/**
	 * Template for the tag 2 read. The one placeholder CurLoginToken gives the decoder the element
	 * type.
	 */
	static ArrayList<CurLoginToken> cache_vecLoginToken = new ArrayList<CurLoginToken>();
	
	static {
		CurLoginToken _tmp_cache_vecLoginToken = new CurLoginToken();
		cache_vecLoginToken.add(_tmp_cache_vecLoginToken);
	}
}

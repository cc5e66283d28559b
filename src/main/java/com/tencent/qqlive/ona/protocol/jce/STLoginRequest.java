/*
 * Holds a login request's token list, source value, device info and app type, and converts it to
 * and from the tagged JCE binary format through writeTo and readFrom. Every tag is optional when
 * decoding, so a decoded request can have a null list or null device info.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STLoginRequest extends JceStruct {

	public ArrayList<CurLoginToken> curLoginTokenList;
	public int from;
	public STDevInfo stDevInfo;
	public long dwAppType;

	public STLoginRequest() {
		this.curLoginTokenList = null;
		this.from = 0;
		this.stDevInfo = null;
		this.dwAppType = 0;
	}

	public STLoginRequest(ArrayList<CurLoginToken> curLoginTokenList, int from, STDevInfo stDevInfo, long dwAppType) {
		this.curLoginTokenList = null;
		this.from = 0;
		this.stDevInfo = null;
		this.dwAppType = 0;
		this.curLoginTokenList = curLoginTokenList;
		this.from = from;
		this.stDevInfo = stDevInfo;
		this.dwAppType = dwAppType;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null list or null device info is left out of the output. Reading such data back gives
		// null for that field.
		if (null != this.curLoginTokenList) {
			_os.write(this.curLoginTokenList, 0);
		}
		_os.write(this.from, 1);
		if (null != this.stDevInfo) {
			_os.write(this.stDevInfo, 2);
		}
		_os.write(this.dwAppType, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.curLoginTokenList = (ArrayList<CurLoginToken>) _is.read(cache_curLoginTokenList, 0, false);
		this.from = _is.read(this.from, 1, false);
		this.stDevInfo = (STDevInfo) _is.read(cache_stDevInfo, 2, false);
		this.dwAppType = _is.read(this.dwAppType, 3, false);
	}

	/**
	 * Type template for the list read. Its single placeholder element tells the decoder which
	 * element type to build.
	 */
	static ArrayList<CurLoginToken> cache_curLoginTokenList;
	static {
		cache_curLoginTokenList = new ArrayList<CurLoginToken>();
		CurLoginToken _tmp_cache_curLoginToken = new CurLoginToken();
		cache_curLoginTokenList.add(_tmp_cache_curLoginToken);
	}

	static STDevInfo cache_stDevInfo;
	static {
		cache_stDevInfo = new STDevInfo();
	}
}

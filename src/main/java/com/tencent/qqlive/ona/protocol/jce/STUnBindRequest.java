/*
 * Holds an unbind request in JCE form: the login type to unbind at required tag 0 and an optional
 * token list at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STUnBindRequest extends JceStruct {
	
	public int unBindLoginType;
	public ArrayList<CurLoginToken> curLoginTokenList;
	
	public STUnBindRequest() {
		this.unBindLoginType = 0;
		this.curLoginTokenList = null;
	}

	public STUnBindRequest(int unBindLoginType, ArrayList<CurLoginToken> curLoginTokenList) {
		this.unBindLoginType = 0;
		this.curLoginTokenList = null;
		this.unBindLoginType = unBindLoginType;
		this.curLoginTokenList = curLoginTokenList;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.unBindLoginType, 0);
		// A null list is left out, and decoding such data gives a null list rather than an empty
		// one.
		if (null != this.curLoginTokenList) {
			_os.write(this.curLoginTokenList, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.unBindLoginType = _is.read(this.unBindLoginType, 0, true);
		this.curLoginTokenList = (ArrayList<CurLoginToken>) _is.read(cache_curLoginTokenList, 1, false);
	}

	/**
	 * List template for tag 1. Its single placeholder element gives the decoder the element type.
	 */
	static ArrayList<CurLoginToken> cache_curLoginTokenList = new ArrayList<CurLoginToken>();
	static {
		CurLoginToken _tmp_cache_curLoginToken = new CurLoginToken();
		cache_curLoginTokenList.add(_tmp_cache_curLoginToken);
	}
}

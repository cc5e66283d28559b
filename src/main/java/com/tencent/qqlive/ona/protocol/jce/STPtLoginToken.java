/*
 * Holds a login ticket as required JCE tags 1 to 4, with no tag 0: a numeric account, a key
 * string, a key type and an app id.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STPtLoginToken extends JceStruct {

	/**
	 * QQ号
	 */
	public long ddwUin;

	/**
	 * skey(或pskey)
	 */
	public String strSkey;

	/** 票据类型 */
	public long dwKeyType;

	/**
	 * 票据对应的appid
	 */
	public long dwAppid;

	public STPtLoginToken() {
		this.ddwUin = 0L;
		this.strSkey = "";
		this.dwKeyType = 0L;
		this.dwAppid = 0L;
	}

	public STPtLoginToken(long ddwUin, String strSkey, long dwKeyType, long dwAppid) {
		this.ddwUin = 0L;
		this.strSkey = "";
		this.dwKeyType = 0L;
		this.dwAppid = 0L;
		this.ddwUin = ddwUin;
		this.strSkey = strSkey;
		this.dwKeyType = dwKeyType;
		this.dwAppid = dwAppid;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Tags start at 1 here, so any reader of this struct must use tags 1 to 4. All four are
		// written without a null check, and readFrom requires all of them.
		_os.write(this.ddwUin, 1);
		_os.write(this.strSkey, 2);
		_os.write(this.dwKeyType, 3);
		_os.write(this.dwAppid, 4);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.ddwUin = _is.read(this.ddwUin, 1, true);
		this.strSkey = _is.readString(2, true);
		this.dwKeyType = _is.read(this.dwKeyType, 3, true);
		this.dwAppid = _is.read(this.dwAppid, 4, true);
	}
}

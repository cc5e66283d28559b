/*
 * Holds one login token as a JCE struct with seven fields. writeTo encodes them under tags 0 to 5
 * and under tag 100 for TokenValueString, and readFrom decodes the same tags, so both sides must
 * agree on this numbering. Tags 0, 1 and 2 (app id, key type and value bytes) are required when
 * reading. Every field starts with a non-null default except TokenValue, which stays null until it
 * is set or read.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CurLoginToken extends JceStruct implements Cloneable {
	public String	TokenAppID = "";
	public byte		TokenKeyType = 0;
	public byte[]	TokenValue = null;
	public long		TokenUin = 0;
	public String	TokenID = "";
	public boolean	bMainLogin = false;
	public String	TokenValueString = "";

	/**
	 * Field initialisers already supply the defaults, so this constructor has no body.
	 */
	public CurLoginToken() {
	}

	public CurLoginToken(String TokenAppID, byte TokenKeyType,byte[] TokenValue,long TokenUin, String TokenID, boolean bMainLogin, String TokenValueString) {
		this.TokenAppID = TokenAppID;
		this.TokenKeyType = TokenKeyType;
		this.TokenValue = TokenValue;
		this.TokenUin = TokenUin;
		this.TokenID = TokenID;
		this.bMainLogin = bMainLogin;
		this.TokenValueString = TokenValueString;
	}

	public String className() {
		return "jce.CurLoginToken";
	}
	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.CurLoginToken";
	}
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ignored) {
		}
		return o;
	}

	public void setTokenAppID(String TokenAppID) {
		this.TokenAppID = TokenAppID;
	}
	public String getTokenAppID() {
		return this.TokenAppID;
	}

	public void setTokenKeyType(byte TokenKeyType) {
		this.TokenKeyType = TokenKeyType;
	}
	public byte getTokenKeyType() {
		return this.TokenKeyType;
	}

	public void setTokenValue(byte[] TokenValue) {
		this.TokenValue = TokenValue;
	}
	public byte[] getTokenValue() {
		return this.TokenValue;
	}

	public void setTokenUin(long TokenUin) {
		this.TokenUin = TokenUin;
	}
	public long getTokenUin() {
		return this.TokenUin;
	}

	public void setTokenID(String TokenID) {
		this.TokenID = TokenID;
	}
	public String getTokenID() {
		return this.TokenID;
	}

	public void setBMainLogin(boolean bMainLogin) {
		this.bMainLogin = bMainLogin;
	}
	public boolean getBMainLogin() {
		return this.bMainLogin;
	}

	public void setTokenValueString(String TokenValueString) {
		this.TokenValueString = TokenValueString;
	}
	public String getTokenValueString() {
		return this.TokenValueString;
	}


	/**
	 * Writes in ascending tag order, with tag 100 last. TokenAppID, TokenKeyType, TokenValue,
	 * TokenUin and bMainLogin are always written. TokenID and TokenValueString are written only
	 * when non-null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(TokenAppID, 0);
		_os.write(TokenKeyType, 1);
		_os.write(TokenValue, 2);
		_os.write(TokenUin, 3);
		if (null != TokenID) {
			_os.write(TokenID, 4);
		}
		_os.write(bMainLogin, 5);
		if (null != TokenValueString) {
			_os.write(TokenValueString, 100);
		}
	}
	/**
	 * This one-byte array is a type template: passing it to the stream at tag 2 makes that tag
	 * decode as a byte array. All instances share it.
	 */
	static byte[] cache_TokenValue;
	static 
	{
		 cache_TokenValue = new byte[] {0};
	}

	/**
	 * The first three reads are required and raise a library error when their tag is absent. For a
	 * missing TokenKeyType, TokenUin or bMainLogin, the field's current value is passed as the
	 * fallback, so it keeps that value; for example, TokenUin stays 0 on a fresh instance.
	 */
	public void readFrom(JceInputStream _is) {
		TokenAppID = _is.readString(0, true);
		TokenKeyType = _is.read(TokenKeyType, 1, true);
		TokenValue = (byte[]) _is.read(cache_TokenValue, 2, true);
		TokenUin = _is.read(TokenUin, 3, false);
		TokenID = _is.readString(4, false);
		bMainLogin = _is.read(bMainLogin, 5, false);
		TokenValueString = _is.readString(100, false);
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(TokenAppID, "TokenAppID");
		_ds.display(TokenKeyType, "TokenKeyType");
		_ds.display(TokenValue, "TokenValue");
		_ds.display(TokenUin, "TokenUin");
		_ds.display(TokenID, "TokenID");
		_ds.display(bMainLogin, "bMainLogin");
		_ds.display(TokenValueString, "TokenValueString");
	}
	/**
	 * Prints values without labels. Every field except the last passes true to request a trailing
	 * separator.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(TokenAppID, true);
		_ds.displaySimple(TokenKeyType, true);
		_ds.displaySimple(TokenValue, true);
		_ds.displaySimple(TokenUin, true);
		_ds.displaySimple(TokenID, true);
		_ds.displaySimple(bMainLogin, true);
		_ds.displaySimple(TokenValueString, false);
	}
	/**
	 * Checks the seven fields in tag order with JceUtil.equals and returns at the first one that
	 * differs.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		CurLoginToken _o = (CurLoginToken) o;
		return JceUtil.equals(TokenAppID, _o.TokenAppID) 
			&& JceUtil.equals(TokenKeyType, _o.TokenKeyType) 
			&& JceUtil.equals(TokenValue, _o.TokenValue) 
			&& JceUtil.equals(TokenUin, _o.TokenUin) 
			&& JceUtil.equals(TokenID, _o.TokenID) 
			&& JceUtil.equals(bMainLogin, _o.bMainLogin) 
			&& JceUtil.equals(TokenValueString, _o.TokenValueString) 
			;
	}
	public int hashCode() {
		int _ret = 0;
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _ret;
	}
}

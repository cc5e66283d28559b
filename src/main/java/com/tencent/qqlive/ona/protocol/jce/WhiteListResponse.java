/*
 * Reply with a result code, a message and an authorization flag at JCE tags 1, 2 and 3. Every
 * field is written unconditionally and required on read, so a reply that lacks any of the three
 * tags does not decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WhiteListResponse extends JceStruct
{

	public WhiteListResponse()
	{
	}

	public WhiteListResponse(int ret, String errmsg, int is_auth)
	{
		this.ret = ret;
		this.errmsg = errmsg;
		this.is_auth = is_auth;
	}


	/**
	错误码 0为成功 其他为失败
	*/
	public int ret = 0;

	/**
	错误码提示信息
	*/
	public String errmsg = "";

	/**
	是否授权通过 1为是 0为否
	*/
	public int is_auth = 0;
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 1);
		_os.write(errmsg, 2);
		_os.write(is_auth, 3);
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 1, true);
		this.errmsg = _is.readString(2, true);
		this.is_auth = _is.read(this.is_auth, 3, true);
	}


}

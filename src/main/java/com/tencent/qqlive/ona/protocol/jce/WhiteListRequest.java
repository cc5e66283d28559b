/*
 * Request carrying a version number at JCE tag 1 and a rule name at tag 2, with no tag 0 in use.
 * Both values are written unconditionally and both are required on read, so writer and reader must
 * keep these tag numbers in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WhiteListRequest extends JceStruct
{

	public WhiteListRequest()
	{
	}

	public WhiteListRequest(int version, String rule_name)
	{
		this.version = version;
		this.rule_name = rule_name;
	}


	/**
	协议版本1
	*/
	public int version = 0;

	/**
	用户登录状态被logout时，用于未被授权的视频提示信息名
	*/
	public String rule_name = "";
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(version, 1);
		_os.write(rule_name, 2);
	}
	
	public void readFrom(JceInputStream _is)
	{
		this.version = _is.read(this.version, 1, true);
		this.rule_name = _is.readString(2, true);
	}

}

/*
 * Result of an admin operation: an error code, the user's admin type after it, and an optional
 * confirmation text for cancelling admin. Tags 0 and 1 are required in both directions, while tag
 * 2 is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

@SuppressWarnings("rawtypes")
public final class DokiAdminOperateResponse extends JceStruct
{
	//存储执行结果
	public int errCode = 0;
	//用户当前的管理类型
	public int adminType = 0;
	//cancel管理时确认的弹窗
	public String cancelAdminTips = "";
	

	public DokiAdminOperateResponse()
	{}

	public DokiAdminOperateResponse(int errCode, int adminType, String cancelAdminTips)
	{
		this.errCode = errCode;
		this.adminType 	= adminType;
		this.cancelAdminTips  = cancelAdminTips;
	}

	@SuppressWarnings("unchecked")
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.adminType 		= jceInputStream.read(this.adminType, 1, true);
		// The tips text is optional, so a response without tag 2 still decodes.
		this.cancelAdminTips 	= jceInputStream.readString(2, false);
	}

	@SuppressWarnings("unchecked")
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		jceOutputStream.write(this.adminType, 1);

		if (null != this.cancelAdminTips)
		{
			jceOutputStream.write(this.cancelAdminTips, 2);
		}
	}
}

/*
 * Wraps a single string at JCE tag 0; writeTo omits it when null and readFrom reads it as not
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVipActionTips extends JceStruct
{
	public String data = "";
	
	public ONAVipActionTips()
	{
	}
	
	public ONAVipActionTips(String data)
	{
		this.data = data;
	}

	public void writeTo(JceOutputStream _os)
	{
		if ( data != null )
			_os.write(data, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		data = _is.readString(0, false);
	}
}

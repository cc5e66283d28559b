/*
 * Request with a device info string at required tag 0 and an int carrier at optional tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUnicomPseudoCodeRequest extends JceStruct
{
	public String deviceInfo = "";
	public int carrier = 0;
	
	public GetUnicomPseudoCodeRequest()
	{
	}

	public GetUnicomPseudoCodeRequest(String deviceInfo, int carrier)
	{
		this.deviceInfo = deviceInfo;
		this.carrier = carrier;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		// deviceInfo is written without a null check and is required on read, so it must be
		// non-null.
		_os.write(deviceInfo, 0);
		_os.write(carrier, 1);
	}
	
	public void readFrom(JceInputStream _is)
	{
		deviceInfo = _is.readString(0, true);
		// A missing tag 1 leaves carrier at its current value. writeTo always emits it, since an
		// int cannot be null.
		carrier = _is.read(carrier, 1, false);
	}
}

/*
 * Request struct holding a launch key and a launch type, serialised with the Jce tagged format.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetOtherAppLaunchKeyRequest extends JceStruct
{
	public String launchKey;
	public int launchType;
	public SetOtherAppLaunchKeyRequest()
	{
		this.launchKey = "";
		this.launchType = 0;
	}
	public SetOtherAppLaunchKeyRequest(String launchKey, int launchType)
	{
		this.launchKey = "";
		this.launchType = 0;
		this.launchKey = launchKey;
		this.launchType = launchType;
	}
	public void writeTo(JceOutputStream _os)
	{
		// launchKey is written at tag 0 without a null check because readFrom treats tag 0 as
		// required; launchType at tag 1 is optional and keeps its current value when absent.
		_os.write(this.launchKey, 0);
		_os.write(this.launchType, 1);
	}
	public void readFrom(JceInputStream _is)
	{
		this.launchKey = _is.readString(0, true);
		this.launchType = _is.read(this.launchType, 1, false);
	}
}

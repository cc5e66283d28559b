/*
 * Settings struct with one boolean flag, serialised at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SettingsConfig extends JceStruct
{
	public boolean useVnUserCenter;
	public SettingsConfig()
	{
		// The flag defaults to true, and because readFrom passes the current value as its
		// fallback, a message lacking tag 0 leaves it true on a fresh instance.
		this.useVnUserCenter = true;
	}
	public SettingsConfig(boolean useVnUserCenter)
	{
		this.useVnUserCenter = true;
		this.useVnUserCenter = useVnUserCenter;
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.useVnUserCenter, 0);
	}
	public void readFrom(JceInputStream _is)
	{
		this.useVnUserCenter = _is.read(this.useVnUserCenter, 0, false);
	}
}

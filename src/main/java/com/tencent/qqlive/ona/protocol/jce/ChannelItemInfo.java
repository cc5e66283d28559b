/*
 * A small JCE struct that pairs a view type, a parameter string and a one-byte business code under
 * tags 0 to 2. Tags 0 and 1 are required on read, while the byte at tag 2 is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelItemInfo extends JceStruct
{

	public ChannelItemInfo()
	{
		this.viewType = 0;
		this.param = "";
		this.channelBusiness = 0;

	}

	public ChannelItemInfo(int viewType, String param, byte channelBusiness)
	{
		this.viewType = viewType;
		this.param = param;
		this.channelBusiness = channelBusiness;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.viewType, 0);
		// param is written without a null check and read back as required, so it must be non-null
		// before encoding.
		_os.write(this.param, 1);
		_os.write(this.channelBusiness, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.viewType = _is.read(this.viewType, 0, true);
		this.param = _is.readString(1, true);
		this.channelBusiness = _is.read(this.channelBusiness, 2, false);
	}

	public int viewType = 0;
	public String param = "";
	public byte channelBusiness = 0;
}

/*
 * Holds a data key together with an address name and description, encoded as three required JCE
 * string tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GpsAddressInfo extends JceStruct
{
	public String dataKey = "";
	public String addressName = "";
	public String addressDescribe = "";

	public GpsAddressInfo()
	{

	}

	public GpsAddressInfo(String dataKey, String addressName, String addressDescribe)
	{
		this.dataKey = dataKey;
		this.addressName = addressName;
		this.addressDescribe = addressDescribe;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{

		// Tags here start at 1, not 0, and they must match the peer's layout. All three are
		// required, so a stream missing any one of them fails to read.
		dataKey = jceInputStream.readString(1, true);
		addressName = jceInputStream.readString(2, true);
		addressDescribe = jceInputStream.readString(3, true);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{

		// Writes the same tags 1 to 3 as readFrom, in the same ascending order.
		jceOutputStream.write(dataKey, 1);
		jceOutputStream.write(addressName, 2);
		jceOutputStream.write(addressDescribe, 3);

	}

}

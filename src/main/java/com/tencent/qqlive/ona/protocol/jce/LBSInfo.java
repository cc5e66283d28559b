/*
 * Location record: a required poiName, required lon and lat doubles, and an optional address,
 * under tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LBSInfo extends JceStruct
{
	public String poiName;
	public double lon;
	public double lat;
	public String address;

	public LBSInfo()
	{
		this.poiName = "";
		this.lon = 0.0D;
		this.lat = 0.0D;
		this.address = "";
	}

	public LBSInfo(String poiName, double lon, double lat, String address)
	{
		this.poiName = poiName;
		this.lon = lon;
		this.lat = lat;
		this.address = address;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.poiName = inputStream.readString(0, true);
		// Coordinates use the double overload of read, with the current field value as the type
		// template; a missing tag fails decoding.
		this.lon = inputStream.read(this.lon, 1, true);
		this.lat = inputStream.read(this.lat, 2, true);
		this.address = inputStream.readString(3, false);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.poiName, 0);
		outputStream.write(this.lon, 1);
		outputStream.write(this.lat, 2);
		// Only address is optional, so it alone is checked for null before writing.
		if (this.address != null)
		{
			outputStream.write(this.address, 3);
		}
	}
}

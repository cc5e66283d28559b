/*
 * Single optional dataKey string at tag 0, written only when non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PKPopularityListRequest extends JceStruct
{

	public String dataKey = "";

	public PKPopularityListRequest()
	{
	}

	public PKPopularityListRequest(String _dataKey)
	{
		this.dataKey = _dataKey;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		// A null dataKey produces an empty struct body rather than a tag 0 entry.
		if (this.dataKey != null) {
			oos.write(this.dataKey, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		this.dataKey = ois.readString(0, false);

	}

}

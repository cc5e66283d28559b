/*
 * Two-string JCE struct, title at tag 0 and datakey at tag 1, both always written and required
 * when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PendantTableInfo extends JceStruct
{

	public String title = "";
	public String datakey = "";

	public PendantTableInfo()
	{
	}

	public PendantTableInfo(String _title, String _datakey)
	{
		this.title = _title;
		this.datakey = _datakey;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.title, 0);
		oos.write(this.datakey, 1);

	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		// Tag order matches writeTo. Both reads are required, so a missing tag fails decoding.
		this.title = ois.readString(0, true);

		this.datakey = ois.readString(1, true);

	}

}

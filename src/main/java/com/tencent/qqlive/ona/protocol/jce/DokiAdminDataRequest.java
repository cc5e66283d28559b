/*
 * Request with a single ID string at tag 0, omitted on write when null and read back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//管理入口数据请求包
public final class DokiAdminDataRequest extends JceStruct
{
	//doki的ID
	public String dokiId = "";

	public DokiAdminDataRequest()
	{
	}

	public DokiAdminDataRequest(String dokiId)
	{
		this.dokiId = dokiId;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		if (null != dokiId)
		{
			stream.write(dokiId, 0);
		}
	}

	public void readFrom(JceInputStream stream)
	{
		dokiId = stream.readString(0, false);
	}

};

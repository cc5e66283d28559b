/*
 * Reply carrying an int error code at required tag 0 and a JSON string at optional tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JsonBusinessResponse extends JceStruct
{
	public int errCode;
	public String responseJson;

	public JsonBusinessResponse()
	{
		this.errCode = 0;
		this.responseJson = "";
	}

	public JsonBusinessResponse(int errCode, String responseJson)
	{
		this.errCode = errCode;
		this.responseJson = responseJson;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.errCode = inputStream.read(this.errCode, 0, true);
		this.responseJson = inputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.errCode, 0);
		// responseJson is optional, so a null value is left out of the encoded output rather than
		// written.
		if (this.responseJson != null)
		{
			outputStream.write(this.responseJson, 1);
		}
	}
}

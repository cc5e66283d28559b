/*
 * Wraps a JSON request payload as a single required string at tag 0, so the request content
 * travels as text inside the JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JsonBusinessRequest extends JceStruct
{
	public String requestJson;

	public JsonBusinessRequest()
	{
		this.requestJson = "";
	}

	public JsonBusinessRequest(String requestJson)
	{
		this.requestJson = requestJson;
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.requestJson = inputStream.readString(0, true);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.requestJson, 0);
	}
}

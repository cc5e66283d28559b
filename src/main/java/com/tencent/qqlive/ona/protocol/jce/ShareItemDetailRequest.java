/*
 * Request struct identifying share data by an integer scene and a data key string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareItemDetailRequest extends JceStruct
{
	public int scene;
	public String dataKey;
	public ShareItemDetailRequest()
	{
		this.scene = 0;
		this.dataKey = "";
	}
	public ShareItemDetailRequest(int scene, String dataKey)
	{
		this.scene = 0;
		this.dataKey = "";
		this.scene = scene;
		this.dataKey = dataKey;
	}
	public void writeTo(JceOutputStream _os)
	{
		// Both fields are written without null checks and readFrom requires both tags, so dataKey
		// must be non-null before writing.
		_os.write(this.scene, 0);
		_os.write(this.dataKey, 1);
	}
	public void readFrom(JceInputStream _is)
	{
		this.scene = _is.read(this.scene, 0, true);
		this.dataKey = _is.readString(1, true);
	}
}

/*
 * Request carrying a scene key, a key type, an id and a timestamp, encoded as JCE tags 0 to 3.
 * writeTo always writes all four fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftPolicyRequest extends JceStruct
{

	public String sceneKey = "";
	public int keytype = 0;
	public String id = "";
	public long curTimeStamp = 0;

	public GiftPolicyRequest()
	{
	}

	public GiftPolicyRequest(String sceneKey, int keytype, String id, long curTimeStamp)
	{
		this.sceneKey = sceneKey;
		this.keytype = keytype;
		this.id = id;
		this.curTimeStamp = curTimeStamp;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.sceneKey, 0);
		_os.write(this.keytype, 1);
		_os.write(this.id, 2);
		_os.write(this.curTimeStamp, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.sceneKey = _is.readString(0, true);

		this.keytype =  _is.read(this.keytype, 1, true);
		this.id = _is.readString(2, true);
		// curTimeStamp is the only optional tag, so a stream without it leaves the field at its
		// existing value, which is 0 on a new object.
		this.curTimeStamp = _is.read(this.curTimeStamp, 3, false);
	}
}

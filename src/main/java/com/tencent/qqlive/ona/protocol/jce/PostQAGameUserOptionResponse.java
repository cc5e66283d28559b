/*
 * Decodes a reply made of three parts, each under the same tag in both directions: an error code
 * at tag 0, a required nested parameter struct at tag 1 and an optional flag at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostQAGameUserOptionResponse extends JceStruct
{
	/**
	 * Shared prototype that tells readFrom which struct type to decode at tag 1; the decoded
	 * result is assigned to params.
	 */
	static QAGameUserParams cache_params = new QAGameUserParams();

	public int errCode;

	public QAGameUserParams params;
	public boolean paramDisable;

	public PostQAGameUserOptionResponse()
	{
		errCode = 0;

		params = null;
		paramDisable = false;
	}

	public PostQAGameUserOptionResponse(int errCode, QAGameUserParams params, boolean paramDisable)
	{
		this.errCode = errCode;
		this.params = params;
		this.paramDisable = paramDisable;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		// params is written with no null check and tag 1 is required on read, so it must be set
		// before writeTo even though the no-arg constructor leaves it null.
		_os.write(params, 1);
		_os.write(paramDisable, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.params = ((QAGameUserParams)_is.read(cache_params, 1, true));
		// Tag 2 is optional; when it is absent the current value is kept, which is false on a
		// fresh instance.
		this.paramDisable = _is.read(this.paramDisable, 2, false);
	}
}

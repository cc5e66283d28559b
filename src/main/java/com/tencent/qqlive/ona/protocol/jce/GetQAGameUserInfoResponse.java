/*
 * Response with a result code, a required QAGameUserParams struct and an optional bonus string,
 * carried in tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetQAGameUserInfoResponse extends JceStruct
{
	/**
	 * Static prototype that only tells the stream which struct type to decode at tag 1.
	 */
	static QAGameUserParams cache_params = new QAGameUserParams();
	
	public int errCode = 0;
	public QAGameUserParams params = null;
	public String personalBonus = "";
	
	public GetQAGameUserInfoResponse()
	{
	}

	public GetQAGameUserInfoResponse(int errCode, QAGameUserParams params, String personalBonus)
	{
		this.errCode = errCode;
		this.params = params;
		this.personalBonus = personalBonus;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(errCode, 0);
		// Unlike personalBonus, params has no null check, and tag 1 is read as required, so
		// callers must set it before writeTo.
		_os.write(params, 1);
		if (personalBonus != null) 
		{
			_os.write(personalBonus, 2);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		errCode = _is.read(errCode, 0, true);
		params = (QAGameUserParams) _is.read(cache_params, 1, true);
		personalBonus = _is.readString(2, false);
	}
}

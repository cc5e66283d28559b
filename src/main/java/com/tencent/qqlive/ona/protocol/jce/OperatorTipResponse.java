/*
 * Holds an error code and one OperatorInfo as a JCE struct. writeTo emits them under tags 0 and 1,
 * and readFrom reads both back as required fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OperatorTipResponse extends JceStruct
{
	/**
	 * Static template passed to read so tag 1 is decoded as an OperatorInfo; every instance shares
	 * it.
	 */
	static OperatorInfo cache_operatorTipInfo = new OperatorInfo();

	public int errCode = 0;
	public OperatorInfo operatorTipInfo = null;

	public OperatorTipResponse()
	{
	}

	public OperatorTipResponse(int _errCode, OperatorInfo _operatorTipInfo)
	{
		this.errCode = _errCode;
		this.operatorTipInfo = _operatorTipInfo;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.errCode, 0);
		oos.write(this.operatorTipInfo, 1);

	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		this.errCode = ois.read(this.errCode, 0, true);

		// Required, so a stream lacking tag 1 fails to decode instead of leaving operatorTipInfo
		// null.
		this.operatorTipInfo = (OperatorInfo)ois.read(cache_operatorTipInfo, 1, true);

	}

}

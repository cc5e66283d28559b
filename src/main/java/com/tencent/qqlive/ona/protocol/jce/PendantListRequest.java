/*
 * Page request as a JCE struct: a required datakey at tag 0 and an optional pageContext at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PendantListRequest extends JceStruct
{

	public String datakey = "";
	public String pageContext = "";

	public PendantListRequest()
	{
	}

	public PendantListRequest(String _datakey, String _pageContext)
	{
		this.datakey = _datakey;
		this.pageContext = _pageContext;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.datakey, 0);
		// A null pageContext omits tag 1. The optional read in readFrom tolerates that.
		if (this.pageContext != null) {
			oos.write(this.pageContext, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		// Required, so decoding fails if tag 0 is missing.
		this.datakey = ois.readString(0, true);

		this.pageContext = ois.readString(1, false);

	}

}

/*
 * Order result as a JCE struct: a required retcode at tag 0 and four optional strings at tags 1 to
 * 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OrderResponse extends JceStruct
{

	public int retcode = 0;
	public String error_msg = "";
	public String url_params = "";
	public String payitem = "";
	public String apple_id = "";

	public OrderResponse()
	{
	}

	public OrderResponse(int _retcode, String _error_msg, String _url_params, String _payitem, String _apple_id)
	{
		this.retcode = _retcode;
		this.error_msg = _error_msg;
		this.url_params = _url_params;
		this.payitem = _payitem;
		this.apple_id = _apple_id;
	}

	/**
	 * retcode is always written. Each string tag is emitted only when its field is non-null, so a
	 * null error_msg leaves tag 1 out of the stream entirely.
	 */
	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.retcode, 0);
		if (this.error_msg != null) {
			oos.write(this.error_msg, 1);
		}
		if (this.url_params != null) {
			oos.write(this.url_params, 2);
		}
		if (this.payitem != null) {
			oos.write(this.payitem, 3);
		}
		if (this.apple_id != null) {
			oos.write(this.apple_id, 4);
		}
	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		// Required, so decoding fails if tag 0 is absent. Tags 1 to 4 are read as optional and may
		// be missing.
		this.retcode = ois.read(this.retcode, 0, true);

		this.error_msg = ois.readString(1, false);

		this.url_params = ois.readString(2, false);

		this.payitem = ois.readString(3, false);

		this.apple_id = ois.readString(4, false);

	}

}

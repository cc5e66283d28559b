/*
 * Order request as a JCE struct whose thirteen fields use tags 1 through 13, with no tag 0. Only
 * hlw_singlepayid is required. The other strings are written only when non-null, and the three
 * numeric fields are always written. readFrom mirrors writeTo tag for tag, treating every tag
 * after 1 as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OrderRequest extends JceStruct
{

	public String hlw_singlepayid = "";
	public String product_key = "";
	public int pf = 0;
	public String actid = "";
	public String version = "";
	public String ex_params = "";
	public long pay_count = 0;
	public String aid = "";
	public String offerid = "";
	public String platform = "";
	public String ip = "";
	public String refer = "";
	public int iaptype = 0;

	public OrderRequest()
	{
	}

	public OrderRequest(String _hlw_singlepayid, String _product_key, int _pf, String _actid, String _version, String _ex_params, long _pay_count, String _aid, String _offerid, String _platform, String _ip, String _refer, int _iaptype)
	{
		this.hlw_singlepayid = _hlw_singlepayid;
		this.product_key = _product_key;
		this.pf = _pf;
		this.actid = _actid;
		this.version = _version;
		this.ex_params = _ex_params;
		this.pay_count = _pay_count;
		this.aid = _aid;
		this.offerid = _offerid;
		this.platform = _platform;
		this.ip = _ip;
		this.refer = _refer;
		this.iaptype = _iaptype;
	}

	/**
	 * A request from the no-arg constructor writes all tags 1 to 13, since every string default is
	 * empty, not null. Setting product_key to null drops tag 2 from the stream.
	 */
	@Override
	public void writeTo(JceOutputStream oos)
	{
		// Written without a null check, matching the required read of tag 1.
		oos.write(this.hlw_singlepayid, 1);
		if (this.product_key != null) {
			oos.write(this.product_key, 2);
		}
		// Primitive fields pf, pay_count and iaptype are always written, because they cannot be
		// null.
		oos.write(this.pf, 3);
		if (this.actid != null) {
			oos.write(this.actid, 4);
		}
		if (this.version != null) {
			oos.write(this.version, 5);
		}
		if (this.ex_params != null) {
			oos.write(this.ex_params, 6);
		}
		oos.write(this.pay_count, 7);
		if (this.aid != null) {
			oos.write(this.aid, 8);
		}
		if (this.offerid != null) {
			oos.write(this.offerid, 9);
		}
		if (this.platform != null) {
			oos.write(this.platform, 10);
		}
		if (this.ip != null) {
			oos.write(this.ip, 11);
		}
		if (this.refer != null) {
			oos.write(this.refer, 12);
		}
		oos.write(this.iaptype, 13);
	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		// The only required read; any other tag may be absent.
		this.hlw_singlepayid = ois.readString(1, true);

		this.product_key = ois.readString(2, false);

		// The current value is passed as the default, so an absent tag 3 leaves pf as it was, 0 on
		// a fresh instance.
		this.pf = ois.read(this.pf, 3, false);

		this.actid = ois.readString(4, false);

		this.version = ois.readString(5, false);

		this.ex_params = ois.readString(6, false);

		// pay_count is a long at tag 7. An absent tag keeps the prior value, as with pf and
		// iaptype.
		this.pay_count = ois.read(this.pay_count, 7, false);

		this.aid = ois.readString(8, false);

		this.offerid = ois.readString(9, false);

		this.platform = ois.readString(10, false);

		this.ip = ois.readString(11, false);

		this.refer = ois.readString(12, false);

		this.iaptype = ois.read(this.iaptype, 13, false);

	}

}

/*
 * Holds one inserted item of a channel entry and converts it to and from JCE tagged binary form.
 * writeTo emits each field under a fixed tag from 0 to 4, and readFrom reads the same tags in the
 * same ascending order. Only the nested info struct at tag 0 is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelInsertItem extends JceStruct
{
	/**
	 * Shared prototype handed to the reader so it knows which struct type to build for tag 0. It
	 * is created once in the static block.
	 */
	static ChannelInsertInfo cache_info;

	public ChannelInsertItem()
	{
		this.info = null;
		this.normalTitle = "";
		this.selectedTitle = "";
		this.reportKey = "";
		this.reportParams = "";

	}

	public ChannelInsertItem(ChannelInsertInfo info, String normalTitle, String selectedTitle, String reportKey, String reportParams)
	{
		this.info = info;
		this.normalTitle = normalTitle;
		this.selectedTitle = selectedTitle;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public void writeTo(JceOutputStream _os)
	{
		// info is written without a null check, and readFrom treats tag 0 as required, so info
		// must be set before writing. The no-argument constructor leaves it null.
		_os.write(this.info, 0);
		if(this.normalTitle != null)
			_os.write(this.normalTitle, 1);
		if(this.selectedTitle != null)
			_os.write(this.selectedTitle, 2);
		if(this.reportKey != null)
			_os.write(this.reportKey, 3);
		if(this.reportParams != null)
			_os.write(this.reportParams, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		this.info = (ChannelInsertInfo) _is.read(cache_info, 0, true);
		this.normalTitle = _is.readString(1, false);
		this.selectedTitle = _is.readString(2, false);
		this.reportKey = _is.readString(3, false);
		this.reportParams = _is.readString(4, false);
	}

	static
	{
		cache_info = new ChannelInsertInfo();
	}

	public ChannelInsertInfo info = null;
	public String normalTitle = "";
	public String selectedTitle = "";
	public String reportKey = "";
	public String reportParams = "";
}

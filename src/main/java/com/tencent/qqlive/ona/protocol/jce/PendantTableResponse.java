/*
 * Tab list reply as a JCE struct: an error code at tag 0 and a list of PendantTableInfo at tag 1,
 * both always written and both required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PendantTableResponse extends JceStruct
{
	/**
	 * List template for tag 1. The PendantTableInfo added below is the element read uses to decode
	 * each entry.
	 */
	static ArrayList<PendantTableInfo> cache_tabList = new ArrayList<PendantTableInfo>();
	
	static
	{
		PendantTableInfo tmp = new PendantTableInfo();
		cache_tabList.add(tmp);
	}

	public int errCode = 0;
	public ArrayList<PendantTableInfo> tabList = null;

	public PendantTableResponse()
	{
	}

	public PendantTableResponse(int _errCode, ArrayList<PendantTableInfo> _tabList)
	{
		this.errCode = _errCode;
		this.tabList = _tabList;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.errCode, 0);
		oos.write(this.tabList, 1);

	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		this.errCode = ois.read(this.errCode, 0, true);

		// Each entry is decoded by PendantTableInfo.readFrom, which requires both of its strings.
		this.tabList = (ArrayList<PendantTableInfo>)ois.read(cache_tabList, 1, true);

	}

}

/*
 * One page of PendantDetail results as a JCE struct: an error code, the item list, a paging
 * string, a has-next flag and a long version. errCode and itemList are required on read. The other
 * fields are optional, and pageContext is skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PendantListResponse extends JceStruct
{
	/**
	 * List template for tag 1. Its single PendantDetail gives read the element type.
	 */
	static ArrayList<PendantDetail> cache_itemList = new ArrayList<PendantDetail>();
	
	static
	{
		PendantDetail tmp = new PendantDetail();
		cache_itemList.add(tmp);
	}

	public int errCode = 0;
	public ArrayList<PendantDetail> itemList = null;
	public String pageContext = "";
	/**
	 * Defaults to true. An absent tag 3 on read keeps this value, so a reply without the flag
	 * reads as having another page.
	 */
	public boolean hasNextPage = true;
	public long dataVersion = 0;

	public PendantListResponse()
	{
	}

	public PendantListResponse(int _errCode, ArrayList<PendantDetail> _itemList, String _pageContext, boolean _hasNextPage, long _dataVersion)
	{
		this.errCode = _errCode;
		this.itemList = _itemList;
		this.pageContext = _pageContext;
		this.hasNextPage = _hasNextPage;
		this.dataVersion = _dataVersion;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.errCode, 0);
		// Written without a null check, matching the required read of tag 1.
		oos.write(this.itemList, 1);
		if (this.pageContext != null) {
			oos.write(this.pageContext, 2);
		}
		oos.write(this.hasNextPage, 3);
		oos.write(this.dataVersion, 4);
	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		this.errCode = ois.read(this.errCode, 0, true);

		// Each element is decoded through PendantDetail.readFrom, where tags 0 to 2 are required.
		this.itemList = (ArrayList<PendantDetail>)ois.read(cache_itemList, 1, true);

		this.pageContext = ois.readString(2, false);

		this.hasNextPage = ois.read(this.hasNextPage, 3, false);

		// An absent tag 4 keeps the current dataVersion, 0 on a new instance.
		this.dataVersion = ois.read(this.dataVersion, 4, false);

	}

}

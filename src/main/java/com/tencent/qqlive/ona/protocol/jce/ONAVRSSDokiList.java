/*
 * Carries a list of ActorData plus two reporting strings through JCE serialization. writeTo omits
 * null fields, and readFrom treats all three tags, 0 to 2, as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVRSSDokiList extends JceStruct
{
	/**
	 * Holds one empty ActorData so the stream can learn the element type of the list under tag 0.
	 * The element serves only as a template.
	 */
	static ArrayList<ActorData> cache_dataList = new ArrayList<ActorData>();
	static
	{
		ActorData _elem0 = new ActorData();
		cache_dataList.add(_elem0);
	}
	public ONAVRSSDokiList()
	{
		dataList = null;
		reportKey = "";
		reportParams = "";
	}
	public ONAVRSSDokiList(ArrayList<ActorData> dataList, String reportKey, String reportParams)
	{
		this.dataList = dataList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	public void writeTo(JceOutputStream _os)
	{
		if (null != dataList)
		{
			_os.write(dataList, 0);
		}
		if (null != reportKey)
		{
			_os.write(reportKey, 1);
		}
		if (null != reportParams)
		{
			_os.write(reportParams, 2);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		dataList = (ArrayList<ActorData>)_is.read(cache_dataList, 0, false);
		reportKey = _is.readString(1, false);
		reportParams = _is.readString(2, false);
	}
	public ArrayList<ActorData> dataList;
	public String reportKey;
	public String reportParams;
}

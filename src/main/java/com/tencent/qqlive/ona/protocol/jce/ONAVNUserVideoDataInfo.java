/*
 * User video data block holding a list of data items, a UI type and three report strings, encoded
 * as JCE tags 0 to 4, with every tag optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVNUserVideoDataInfo extends JceStruct  {

	/**
	 * One sample item lets the reader decode the list entries at tag 0.
	 */
	static ArrayList<UserVideoDataItem> cache_itemList = new ArrayList<UserVideoDataItem>();
	static
	{
		UserVideoDataItem _tmp_e0 = new UserVideoDataItem();
		cache_itemList.add(_tmp_e0);
	}

	/**
	* 条目列表
	*/
	public ArrayList<UserVideoDataItem> itemList = null;
	/**
	* ui样式
	*/
	public int uiType = 0;
	/**
	* 上报关键字段
	*/
	public String reportKey = "";
	/**
	* 上报打点数据
	*/
	public String reportParams = "";
	/**
	* 上报事件id
	*/
	public String reportEventId = "";


	public ONAVNUserVideoDataInfo() {
	}
	public ONAVNUserVideoDataInfo(ArrayList<UserVideoDataItem> itemList, int uiType, String reportKey, String reportParams, String reportEventId) {
		this.itemList = itemList;
		this.uiType = uiType;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.reportEventId = reportEventId;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != itemList) {
			_os.write(itemList, 0);
		}
		// uiType is an int, so it is written on every call, even when it is 0.
		_os.write(uiType, 1);
		if (null != reportKey) {
			_os.write(reportKey, 2);
		}
		if (null != reportParams) {
			_os.write(reportParams, 3);
		}
		if (null != reportEventId) {
			_os.write(reportEventId, 4);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.itemList = (ArrayList<UserVideoDataItem>) _is.read(cache_itemList, 0, false);
		// If tag 1 is missing, the current uiType is kept, which is 0 on a freshly built instance.
		this.uiType = _is.read(uiType, 1, false);
		this.reportKey = _is.readString(2, false);
		this.reportParams = _is.readString(3, false);
		this.reportEventId = _is.readString(4, false);
	}

}

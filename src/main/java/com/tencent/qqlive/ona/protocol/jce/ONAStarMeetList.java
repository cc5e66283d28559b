/*
 * Holds a meet list with report strings. writeTo emits the list under tag 0 and, when non-null,
 * the strings under tags 1 and 2. readFrom requires tag 0 and reads both strings as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 见面会列表
 */
public final class ONAStarMeetList extends JceStruct {

	public ArrayList<StarMeetInfo> meetList;
	public String reportKey;
	public String reportParams;

	public ONAStarMeetList() {
		this.meetList = null;
		this.reportKey = "";
		this.reportParams = "";
	}

	public ONAStarMeetList(ArrayList<StarMeetInfo> meetList, String reportKey, String reportParams) {
		this.meetList = null;
		this.reportKey = "";
		this.reportParams = "";
		this.meetList = meetList;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		// Written without a null check, matching the required tag 0 in readFrom.
		jceOutputStream.write(this.meetList, 0);
		if (this.reportKey != null) {
			jceOutputStream.write(this.reportKey, 1);
		}
		if (this.reportParams != null) {
			jceOutputStream.write(this.reportParams, 2);
		}
	}

	/**
	 * One blank StarMeetInfo, added in the block below, is the element-type template for tag 0.
	 */
	static ArrayList<StarMeetInfo> cache_meetList = new ArrayList<StarMeetInfo>();
	static {
		StarMeetInfo tmp = new StarMeetInfo();
		cache_meetList.add(tmp);
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.meetList = (ArrayList) jceInputStream.read(cache_meetList, 0, true);
		this.reportKey = jceInputStream.readString(1, false);
		this.reportParams = jceInputStream.readString(2, false);
	}
}

/*
 * Holds a list of actors with a display flag byte, a data key, report strings, a UI style int and
 * optional view CSS, serialised under Jce tags 0 to 6. readFrom requires tags 0 (starList) and 1
 * (showFlag) and treats the rest as optional, and writeTo writes those two without null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 明星列表View
 */
public final class ONAStarList extends JceStruct {

	public ArrayList<ActorInfo> starList;		//明星列表
	public byte showFlag;					//字段控制
	public String dataKey;
	public String reportParams;
	public int uiStyle;
	public String reportKey;
	public ONAViewCSS onaCSS;

	public ONAStarList(){
		this.starList = null;
		this.showFlag = 0;
		this.dataKey = "";
		this.reportParams = "";
		this.uiStyle = 0;
		this.reportKey = "";
		this.onaCSS = null;
	}

	public ONAStarList(ArrayList<ActorInfo> starList, byte showFlag, String dataKey, String reportParams, int uiStyle, String reportKey, ONAViewCSS onaCSS) {
		this.starList = null;
		this.showFlag = 0;
		this.dataKey = "";
		this.reportParams = "";
		this.uiStyle = 0;
		this.reportKey = "";
		this.onaCSS = null;
		this.starList = starList;
		this.showFlag = showFlag;
		this.dataKey = dataKey;
		this.reportParams = reportParams;
		this.uiStyle = uiStyle;
		this.reportKey = reportKey;
		this.onaCSS = onaCSS;
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.starList, 0);
		jceOutputStream.write(this.showFlag, 1);
		if (this.dataKey != null) {
			jceOutputStream.write(this.dataKey, 2);
		}
		if (this.reportParams != null) {
			jceOutputStream.write(this.reportParams, 3);
		}
		// uiStyle is an int, so tag 4 is always written, even as 0.
		jceOutputStream.write(this.uiStyle, 4);
		if (this.reportKey != null) {
			jceOutputStream.write(this.reportKey, 5);
		}
		if (this.onaCSS != null) {
			jceOutputStream.write(this.onaCSS, 6);
		}
	}

	/**
	 * One blank ActorInfo, added right after this line, is the element-type template for tag 0.
	 */
	static ArrayList<ActorInfo> cache_starList = new ArrayList<ActorInfo>();
	static {
		ActorInfo tmp = new ActorInfo();
		cache_starList.add(tmp);
	}
	static ONAViewCSS cache_onaCSS = new ONAViewCSS();

	public void readFrom(JceInputStream jceInputStream) {
		// A missing tag 0 or tag 1 makes decoding signal an error. The generic cast here is
		// unchecked.
		this.starList = (ArrayList<ActorInfo>)jceInputStream.read(cache_starList, 0, true);
		this.showFlag = jceInputStream.read(this.showFlag, 1, true);
		this.dataKey = jceInputStream.readString(2, false);
		this.reportParams = jceInputStream.readString(3, false);
		// An absent tag 4 leaves uiStyle at its current value.
		this.uiStyle = jceInputStream.read(this.uiStyle, 4 , false);
		this.reportKey = jceInputStream.readString(5, false);
		this.onaCSS = (ONAViewCSS) jceInputStream.read(cache_onaCSS, 6, false);
	}
}

/*
 * Holds a detail-page poster list and serialises it as JCE tags 0 to 7, with uiType and dataKey
 * the two tags readFrom treats as required. The three static cache objects are type prototypes for
 * the nested structs at tags 5, 6 and 7, filled once in the static block before any read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADetailsPosterList extends JceStruct {
	static CoverDataList cache_mainData;
	static ONAPosterTitle cache_title;
	static ONASplitLine cache_spliteLine;
	

	public int uiType = 0;


	public String dataKey = "";


	public String reportParams = "";


	public String reportKey = "";

	public int operateFlag = 0;

	public CoverDataList mainData = null;

	public ONAPosterTitle title = null;

	public ONASplitLine spliteLine = null;

	public ONADetailsPosterList() {
	}

	public ONADetailsPosterList(int uiType, String dataKey, String reportParams, String reportKey, int operateFlag, CoverDataList mainData, ONAPosterTitle title, ONASplitLine spliteLine) {
		this.uiType = uiType;
		this.dataKey = dataKey;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.operateFlag = operateFlag;
		this.mainData = mainData;
		this.title = title;
		this.spliteLine = spliteLine;
	}


	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// uiType and operateFlag are ints and are always written. The guarded fields below are
		// skipped when null, so their tags are simply absent.
		jceOutputStream.write(uiType, 0);
		jceOutputStream.write(dataKey, 1);
		if (reportParams != null) {
			jceOutputStream.write(reportParams, 2);
		}
		if (reportKey != null) {
			jceOutputStream.write(reportKey, 3);
		}
		jceOutputStream.write(operateFlag, 4);
		if (mainData != null) {
			jceOutputStream.write(mainData, 5);
		}
		if (title != null) {
			jceOutputStream.write(title, 6);
		}
		if (spliteLine != null) {
			jceOutputStream.write(spliteLine, 7);
		}
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// Tag order and numbers here must match writeTo. A stream missing tag 0 or 1 is rejected
		// by the required read instead of falling back to the defaults.
		uiType = jceInputStream.read(uiType, 0, true);
		dataKey = jceInputStream.readString(1, true);
		reportParams = jceInputStream.readString(2, false);
		reportKey = jceInputStream.readString(3, false);
		operateFlag = jceInputStream.read(operateFlag, 4, false);
		mainData = (CoverDataList) jceInputStream.read(cache_mainData, 5, false);
		title = (ONAPosterTitle) jceInputStream.read(cache_title, 6, false);
		spliteLine = (ONASplitLine) jceInputStream.read(cache_spliteLine, 7, false);
	}

	static
	{
		cache_mainData = new CoverDataList();
		cache_title = new ONAPosterTitle();
		cache_spliteLine = new ONASplitLine();
	}


}

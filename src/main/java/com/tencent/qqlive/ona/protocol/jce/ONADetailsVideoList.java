/*
 * Holds a detail-page video list block and writes it as JCE tags 0 to 7, and readFrom reads those
 * same tags back in the same order. uiType and dataKey are required when reading; everything else
 * is optional. Unlike ONADetailsVerticalVideoList, moreAction here is an Action and sits at tag 7,
 * after maxOutShowsize.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADetailsVideoList extends JceStruct {
	/**
	 * Prototype objects telling readFrom which struct types to create for tags 4, 5 and 7.
	 */
	static ONAPosterTitle cache_title;
	static ONASplitLine cache_spliteLine;
	static Action cache_moreAction;

	public int uiType = 0;
    public String dataKey = "";
    public String reportParams = "";
	public String reportKey = "";
	public ONAPosterTitle title = null;
    public ONASplitLine spliteLine = null;
    public int maxOutShowsize = 0;
	public Action moreAction = null;

	public ONADetailsVideoList() {
	}

	public ONADetailsVideoList(int uiType, String dataKey, String reportParams, String reportKey, ONAPosterTitle title, ONASplitLine spliteLine, int maxOutShowsize, Action moreAction) {
		this.uiType = uiType;
		this.dataKey = dataKey;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.title = title;
		this.spliteLine = spliteLine;
		this.maxOutShowsize = maxOutShowsize;
		this.moreAction = moreAction;
	}


	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(uiType, 0);
		jceOutputStream.write(dataKey, 1);
		if (reportParams != null) {
			jceOutputStream.write(reportParams, 2);
		}
		if (reportKey != null) {
			jceOutputStream.write(reportKey, 3);
		}
		if (title != null) {
			jceOutputStream.write(title, 4);
		}
		if (spliteLine != null) {
			jceOutputStream.write(spliteLine, 5);
		}
		// maxOutShowsize is an int and is written unconditionally between the optional structs and
		// moreAction, so its tag 6 is always present.
		jceOutputStream.write(maxOutShowsize, 6);
		if (moreAction != null) {
			jceOutputStream.write(moreAction, 7);
		}
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		uiType = jceInputStream.read(uiType, 0, true);
		dataKey = jceInputStream.readString(1, true);
		reportParams = jceInputStream.readString(2, false);
		reportKey = jceInputStream.readString(3, false);
		title = (ONAPosterTitle) jceInputStream.read(cache_title, 4, false);
		spliteLine = (ONASplitLine) jceInputStream.read(cache_spliteLine, 5, false);
		maxOutShowsize = jceInputStream.read(maxOutShowsize, 6, false);
        moreAction = (Action) jceInputStream.read(cache_moreAction, 7, false);
    }

	/**
	 * Fills the prototypes once at class load.
	 */
	static
	{
		cache_title = new ONAPosterTitle();
		cache_spliteLine = new ONASplitLine();
		cache_moreAction = new Action();
	}


}

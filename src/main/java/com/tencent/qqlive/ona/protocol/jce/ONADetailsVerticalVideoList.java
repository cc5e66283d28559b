/*
 * Holds a vertical video list block for a detail page, made up of a title, a split line, a
 * load-more action, report strings and two int settings, and converts it to and from JCE tags 0 to
 * 7. The tag numbers in writeTo and readFrom mirror each other field by field, and dataKey is the
 * only tag a reader demands.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADetailsVerticalVideoList extends JceStruct {
	/**
	 * Type prototypes for the structs at tags 3, 4 and 5. They are set once by the static block
	 * and only read afterwards.
	 */
	static ONAPosterTitle cache_title;
	static ONASplitLine cache_spliteLine;
	static ONALoadMoreAction cache_moreAction;
	

	public String dataKey = "";


	public String reportParams = "";


	public String reportKey = "";


	public ONAPosterTitle title = null;


	public ONASplitLine spliteLine = null;


	public ONALoadMoreAction moreAction = null;


	public int maxOutShowsize = 0;


	public int needChange = 0;


	public ONADetailsVerticalVideoList() {
	}

	public ONADetailsVerticalVideoList(String dataKey, String reportParams, String reportKey, ONAPosterTitle title, ONASplitLine spliteLine, ONALoadMoreAction moreAction, int maxOutShowsize, int needChange) {
		this.dataKey = dataKey;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.title = title;
		this.spliteLine = spliteLine;
		this.moreAction = moreAction;
		this.maxOutShowsize = maxOutShowsize;
		this.needChange = needChange;
	}


	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(dataKey, 0);
		// Null strings and structs are skipped so their tags do not appear, whereas dataKey is
		// written with no such guard.
		if (reportParams != null) {
			jceOutputStream.write(reportParams, 1);
		}
		if (reportKey != null) {
			jceOutputStream.write(reportKey, 2);
		}
		if (title != null) {
			jceOutputStream.write(title, 3);
		}
		if (spliteLine != null) {
			jceOutputStream.write(spliteLine, 4);
		}
		if (moreAction != null) {
			jceOutputStream.write(moreAction, 5);
		}
		jceOutputStream.write(maxOutShowsize, 6);
		jceOutputStream.write(needChange, 7);
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		dataKey = jceInputStream.readString(0, true);
		reportParams = jceInputStream.readString(1, false);
		reportKey = jceInputStream.readString(2, false);
		title = (ONAPosterTitle) jceInputStream.read(cache_title, 3, false);
		spliteLine = (ONASplitLine) jceInputStream.read(cache_spliteLine, 4, false);
		moreAction = (ONALoadMoreAction) jceInputStream.read(cache_moreAction, 5, false);
		// An absent tag 6 or 7 leaves the int at its current value, because that value is passed
		// as the fallback.
		maxOutShowsize = jceInputStream.read(maxOutShowsize, 6, false);
		needChange = jceInputStream.read(needChange, 7, false);
	}

	static
	{
		cache_title = new ONAPosterTitle();
		cache_spliteLine = new ONASplitLine();
		cache_moreAction = new ONALoadMoreAction();
	}


}

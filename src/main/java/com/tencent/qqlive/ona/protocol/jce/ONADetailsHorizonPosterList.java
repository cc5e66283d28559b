/*
 * Holds one horizontal poster list block and converts it to and from tagged JCE binary. writeTo
 * emits fields under tags 0 to 8, and readFrom reads the same tags in the same order, so a tag
 * changed in one method must change in the other. Only dataKey is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADetailsHorizonPosterList extends JceStruct {
	/**
	 * Type prototypes passed to readFrom for the structs at tags 3 and 4; they are set once in the
	 * static block and shared by all instances.
	 */
	static ONAPosterTitle cache_title;
	static Action cache_moreAction;
	

	public String dataKey = "";


	public byte type = 0;


	public int maxOutShowsize = 0;


	public ONAPosterTitle title = null;


	public Action moreAction = null;


	public String reportParams = "";


	public String reportKey = "";

	public byte uiType = 0;

	public int operateFlag = 0;

	public ONADetailsHorizonPosterList() {
	}

	public ONADetailsHorizonPosterList(String dataKey, byte type, int maxOutShowsize, ONAPosterTitle title, Action moreAction, String reportParams, String reportKey, byte uiType, int operateFlag) {
		this.dataKey = dataKey;
		this.type = type;
		this.maxOutShowsize = maxOutShowsize;
		this.title = title;
		this.moreAction = moreAction;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.uiType = uiType;
		this.operateFlag = operateFlag;
	}


	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(dataKey, 0);
		jceOutputStream.write(type, 1);
		jceOutputStream.write(maxOutShowsize, 2);
		// Optional references are written only when non-null, so a null leaves its tag out of the
		// stream.
		if (title != null) {
			jceOutputStream.write(title, 3);
		}
		if (moreAction != null) {
			jceOutputStream.write(moreAction, 4);
		}
		if (reportParams != null) {
			jceOutputStream.write(reportParams, 5);
		}
		if (reportKey != null) {
			jceOutputStream.write(reportKey, 6);
		}
		jceOutputStream.write(uiType, 7);
		jceOutputStream.write(operateFlag, 8);
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		dataKey = jceInputStream.readString(0, true);
		// The current value is passed as the fallback, so a missing tag keeps type unchanged,
		// which is 0 after the default constructor.
		type = jceInputStream.read(type, 1, false);
		maxOutShowsize = jceInputStream.read(maxOutShowsize, 2, false);
		title = (ONAPosterTitle) jceInputStream.read(cache_title, 3, false);
		moreAction = (Action) jceInputStream.read(cache_moreAction, 4, false);
		reportParams = jceInputStream.readString(5, false);
		reportKey = jceInputStream.readString(6, false);
		uiType = jceInputStream.read(uiType, 7, false);
		operateFlag = jceInputStream.read(operateFlag, 8, false);
	}

	static
	{
		cache_title = new ONAPosterTitle();
		cache_moreAction = new Action();
	}


}

/*
 * Tab layout reply for the JCE wire format. The error code and a list of LiveTabModuleInfo are
 * required (tags 0 and 1). A ShareItem, a list of flag strings, a unit and a description are
 * optional (tags 2 to 5). readFrom relies on the three static templates built in the static block
 * to pick the struct and element types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AnchorRankTabResponse extends JceStruct {

	public int errCode = 0;

	public ArrayList<LiveTabModuleInfo> moduleList = null;

	public ShareItem shareItem = null;

	public ArrayList<String> optFlags = null;

	public String unit = "";

	public String desc = "";

	public AnchorRankTabResponse() {
	}

	public AnchorRankTabResponse(int errCode, ArrayList<LiveTabModuleInfo> moduleList, ShareItem shareItem, ArrayList<String> optFlags, String unit, String desc)
	{
		this.errCode = errCode;
		this.moduleList = moduleList;
		this.shareItem = shareItem;
		this.optFlags = optFlags;
		this.unit = unit;
		this.desc = desc;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		// Written without a null check and required by readFrom, so moduleList must be non-null,
		// though it may be empty.
		jceOutputStream.write(this.moduleList, 1);
		if (this.shareItem != null) {
			jceOutputStream.write(this.shareItem, 2);
		}
		if (this.optFlags != null) {
			jceOutputStream.write(this.optFlags, 3);
		}
		if (this.unit != null) {
			jceOutputStream.write(this.unit, 4);
		}
		if (this.desc != null)
			jceOutputStream.write(this.desc, 5);
	}

	static ArrayList<LiveTabModuleInfo> cache_moduleList;

	/**
	 * These templates are assigned in the static block below rather than inline. Class
	 * initialization finishes before any instance's readFrom can run, so they are set whenever
	 * they are used.
	 */
	static ShareItem cache_shareItem;

	static ArrayList<String> cache_optFlags;

	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);

		this.moduleList = ((ArrayList)jceInputStream.read(cache_moduleList, 1, true));

		this.shareItem = ((ShareItem)jceInputStream.read(cache_shareItem, 2, false));

		this.optFlags = ((ArrayList)jceInputStream.read(cache_optFlags, 3, false));

		this.unit = jceInputStream.readString(4, false);

		this.desc = jceInputStream.readString(5, false);
	}

	static
	{
		cache_moduleList = new ArrayList<>();
		LiveTabModuleInfo info = new LiveTabModuleInfo();
		cache_moduleList.add(info);

		cache_shareItem = new ShareItem();

		// A single empty string is enough to tell the decoder that the list holds strings; its
		// content plays no part.
		cache_optFlags = new ArrayList<>();
		String flag = "";
		cache_optFlags.add(flag);
	}
}

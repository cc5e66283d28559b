/*
 * Carries the home page payload as a JCE struct: an error code, a FanInvolveItem, two
 * template-line lists, two string-keyed maps, paging state, a share item and a tab module list, at
 * tags 0 to 10. writeTo always writes tags 0, 1 and 7 and skips null references elsewhere.
 * readFrom requires tags 0 and 1 and treats the rest as optional. Static prototypes give the
 * decoder each container's element, key and value types, and they are filled at class load before
 * any readFrom call.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FanTuanHomeResponse extends JceStruct
{
	/**
	 * These two prototypes are created in their initializers, which run before the static block
	 * below. This ordering means cache_mainData already exists when that block adds its element.
	 */
	static FanInvolveItem cache_fanInfo = new FanInvolveItem();
	static ArrayList<TempletLine> cache_mainData = new ArrayList();
	static ArrayList<TempletLine> cache_uiData;
	static Map<String, CoverDataList> cache_coverDataMap;
	static Map<String, ActorList> cache_actorDataMap;
	static ShareItem cache_shareItem;
	static ArrayList<LiveTabModuleInfo> cache_tabModuleList;
	public int errCode = 0;
	public FanInvolveItem fanInfo = null;
	public ArrayList<TempletLine> mainData = null;
	public ArrayList<TempletLine> uiData = null;
	public Map<String, CoverDataList> coverDataMap = null;
	public Map<String, ActorList> actorDataMap = null;
	public String pageContext = "";
	public boolean hasNextPage = true;
	public String postDataKey = "";
	public ShareItem shareItem = null;
	public ArrayList<LiveTabModuleInfo> tabModuleList = null;

	public FanTuanHomeResponse()
	{
	}

	public FanTuanHomeResponse(int errCode, FanInvolveItem fanInfo, ArrayList<TempletLine> mainData, ArrayList<TempletLine> uiData, Map<String, CoverDataList> coverDataMap, Map<String, ActorList> actorDataMap, String pageContext, boolean hasNextPage, String postDataKey, ShareItem shareItem, ArrayList<LiveTabModuleInfo> tabModuleList)
	{
		this.errCode = errCode;
		this.fanInfo = fanInfo;
		this.mainData = mainData;
		this.uiData = uiData;
		this.coverDataMap = coverDataMap;
		this.actorDataMap = actorDataMap;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.postDataKey = postDataKey;
		this.shareItem = shareItem;
		this.tabModuleList = tabModuleList;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// Tags are written in ascending order, and readFrom must read them with the same numbers
		// for a round trip to restore every field.
		stream.write(this.errCode, 0);
		stream.write(this.fanInfo, 1);
		if (this.mainData != null) {
			stream.write(this.mainData, 2);
		}
		if (this.uiData != null) {
			stream.write(this.uiData, 3);
		}
		if (this.coverDataMap != null) {
			stream.write(this.coverDataMap, 4);
		}
		if (this.actorDataMap != null) {
			stream.write(this.actorDataMap, 5);
		}
		if (this.pageContext != null) {
			stream.write(this.pageContext, 6);
		}
		stream.write(this.hasNextPage, 7);
		if (this.postDataKey != null) {
			stream.write(this.postDataKey, 8);
		}
		if (this.shareItem != null) {
			stream.write(this.shareItem, 9);
		}
		if (this.tabModuleList != null) {
			stream.write(this.tabModuleList, 10);
		}
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		// Tag 1 is required on read, which matches writeTo writing fanInfo on every call.
		this.fanInfo = ((FanInvolveItem)stream.read(cache_fanInfo, 1, true));
		this.mainData = ((ArrayList)stream.read(cache_mainData, 2, false));
		this.uiData = ((ArrayList)stream.read(cache_uiData, 3, false));
		// Each map is decoded against a prototype holding one entry, whose key and value types
		// stand for the whole map. The cast to Map is unchecked.
		this.coverDataMap = ((Map)stream.read(cache_coverDataMap, 4, false));
		this.actorDataMap = ((Map)stream.read(cache_actorDataMap, 5, false));
		this.pageContext = stream.readString(6, false);
		// hasNextPage keeps its current value (true on a new object) when tag 7 is absent.
		this.hasNextPage = stream.read(this.hasNextPage, 7, false);
		this.postDataKey = stream.readString(8, false);
		this.shareItem = ((ShareItem)stream.read(cache_shareItem, 9, false));
		this.tabModuleList = ((ArrayList)stream.read(cache_tabModuleList, 10, false));
	}

	// prototype entries tell the decoder the container element types
	static
	{
		TempletLine mainLine = new TempletLine();
		cache_mainData.add(mainLine);

		cache_uiData = new ArrayList();
		TempletLine uiLine = new TempletLine();
		cache_uiData.add(uiLine);

		// Each map prototype holds a single entry: its key gives the key type and its value gives
		// the value type the decoder builds.
		cache_coverDataMap = new HashMap();
		CoverDataList coverDataList = new CoverDataList();
		cache_coverDataMap.put("", coverDataList);

		cache_actorDataMap = new HashMap();
		ActorList actorList = new ActorList();
		cache_actorDataMap.put("", actorList);

		cache_shareItem = new ShareItem();
		cache_tabModuleList = new ArrayList();
		LiveTabModuleInfo tabModuleInfo = new LiveTabModuleInfo();
		cache_tabModuleList.add(tabModuleInfo);
	}
}

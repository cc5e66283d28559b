/*
 * Describes a page of VideoItemData together with paging, caching, UI and follow-on hints,
 * serialized over JCE tags 0 to 21. writeTo always writes primitives and skips null strings and
 * structs. readFrom reads the same tags and requires only videoList on tag 0. The static cache_
 * fields are type templates that the reader uses to build nested structs and list elements, and
 * all instances share them. Adding a field means taking an unused tag in both methods at once.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoDataList extends JceStruct
{
	/**
	 * The template list holds one VideoItemData so the reader knows the element type of tag 0; it
	 * is filled once in the static block.
	 */
	static ArrayList<VideoItemData> cache_videoList = new ArrayList<VideoItemData>();
	static
	{
		VideoItemData _tmp_cache_videoList = new VideoItemData();
		cache_videoList.add(_tmp_cache_videoList);
	}
	/**
	 * Templates for the nested structs on tags 8, 13, 14, 17 and 20. readFrom passes them only to
	 * pick the type to build, and every instance shares them.
	 */
	static BatchData cache_batchData = new BatchData();
	static Action cache_nextAction = new Action();
	static Poster cache_nextTipsPoster = new Poster();
	static LoadingConfig cache_loadingConfig = new LoadingConfig();
	static VipPlayerTipsConfig cache_vipPlayerTipsConfig = new VipPlayerTipsConfig();

	public ArrayList<VideoItemData> videoList = null;

	public String pageContext = "";

	/**
	 * Defaults to true, so a stream that omits tag 2 leaves isAllData true on a fresh instance.
	 */
	public boolean isAllData = true;

	public int uiType = 0;

	public String belongKey = "";

	public int downloadCopyRight = 0;

	public String cacheDataKey = "";

	public String moduleTitle = "";

	public BatchData batchData = null;

	public int priority = 0;

	public String dataType = "";

	public int cacheItemsCount = 0;

	public String nextVideoKey = "";

	public Action nextAction = null;

	public Poster nextTipsPoster = null;

	public String nextCoverKey = "";

	public int hasPreDownload = 0;

	public LoadingConfig loadingConfig = null;

	public String updateDetail = "";

	public int extraInfoFlag = 0;

	public VipPlayerTipsConfig vipPlayerTipsConfig = null;

	public int fetchDataType = 0;

	public VideoDataList()
	{
	}

	public VideoDataList(ArrayList<VideoItemData> videoList, String pageContext, boolean isAllData, int uiType, String belongKey, int downloadCopyRight,
			String cacheDataKey, String moduleTitle, BatchData batchData, int priority, String dataType, int cacheItemsCount,
			String nextVideoKey, Action nextAction, Poster nextTipsPoster, String nextCoverKey, int hasPreDownload,
			LoadingConfig loadingConfig, String updateDetail, int extraInfoFlag, VipPlayerTipsConfig vipPlayerTipsConfig, int fetchDataType)
	{
		this.videoList = videoList;
		this.pageContext = pageContext;
		this.isAllData = isAllData;
		this.uiType = uiType;
		this.belongKey = belongKey;
		this.downloadCopyRight = downloadCopyRight;
		this.cacheDataKey = cacheDataKey;
		this.moduleTitle = moduleTitle;
		this.batchData = batchData;
		this.priority = priority;
		this.dataType = dataType;
		this.cacheItemsCount = cacheItemsCount;
		this.nextVideoKey = nextVideoKey;
		this.nextAction = nextAction;
		this.nextTipsPoster = nextTipsPoster;
		this.nextCoverKey = nextCoverKey;
		this.hasPreDownload = hasPreDownload;
		this.loadingConfig = loadingConfig;
		this.updateDetail = updateDetail;
		this.extraInfoFlag = extraInfoFlag;
		this.vipPlayerTipsConfig = vipPlayerTipsConfig;
		this.fetchDataType = fetchDataType;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// videoList is written with no null check; tag 0 is the only field readFrom requires.
		_os.write(videoList, 0);
		if (null != pageContext)
		{
			_os.write(pageContext, 1);
		}
		// Primitives on tags 2, 3, 5, 9, 11, 16, 19 and 21 are always written, even when they hold
		// their defaults.
		_os.write(isAllData, 2);
		_os.write(uiType, 3);
		if (null != belongKey)
		{
			_os.write(belongKey, 4);
		}
		_os.write(downloadCopyRight, 5);
		if (null != cacheDataKey)
		{
			_os.write(cacheDataKey, 6);
		}
		if (null != moduleTitle)
		{
			_os.write(moduleTitle, 7);
		}
		if (null != batchData)
		{
			_os.write(batchData, 8);
		}
		_os.write(priority, 9);
		if (null != dataType)
		{
			_os.write(dataType, 10);
		}
		_os.write(cacheItemsCount, 11);
		if (null != nextVideoKey)
		{
			_os.write(nextVideoKey, 12);
		}
		if (null != nextAction)
		{
			_os.write(nextAction, 13);
		}
		if (null != nextTipsPoster)
		{
			_os.write(nextTipsPoster, 14);
		}
		if (null != nextCoverKey)
		{
			_os.write(nextCoverKey, 15);
		}
		_os.write(hasPreDownload, 16);
		if (null != loadingConfig)
		{
			_os.write(loadingConfig, 17);
		}
		if (null != updateDetail)
		{
			_os.write(updateDetail, 18);
		}
		_os.write(extraInfoFlag, 19);
		if (null != vipPlayerTipsConfig)
		{
			_os.write(vipPlayerTipsConfig, 20);
		}
		_os.write(fetchDataType, 21);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// The cast is unchecked: the reader builds the list from the template's element type, so
		// this generic type must match cache_videoList.
		this.videoList = (ArrayList<VideoItemData>) _is.read(cache_videoList, 0, true);
		this.pageContext = _is.readString(1, false);
		// Optional primitive reads pass the current value as their default, so an absent tag keeps
		// it; for example isAllData stays true and uiType stays 0.
		this.isAllData = _is.read(isAllData, 2, false);
		this.uiType = _is.read(uiType, 3, false);
		this.belongKey = _is.readString(4, false);
		this.downloadCopyRight = _is.read(downloadCopyRight, 5, false);
		this.cacheDataKey = _is.readString(6, false);
		this.moduleTitle = _is.readString(7, false);
		// Nested structs are built from their cache_ templates, and tags 8, 13, 14, 17 and 20 are
		// all optional.
		this.batchData = (BatchData) _is.read(cache_batchData, 8, false);
		this.priority = _is.read(priority, 9, false);
		this.dataType = _is.readString(10, false);
		this.cacheItemsCount = _is.read(cacheItemsCount, 11, false);
		this.nextVideoKey = _is.readString(12, false);
		this.nextAction = (Action) _is.read(cache_nextAction, 13, false);
		this.nextTipsPoster = (Poster) _is.read(cache_nextTipsPoster, 14, false);
		this.nextCoverKey = _is.readString(15, false);
		this.hasPreDownload = _is.read(hasPreDownload, 16, false);
		this.loadingConfig = (LoadingConfig) _is.read(cache_loadingConfig, 17, false);
		this.updateDetail = _is.readString(18, false);
		this.extraInfoFlag = _is.read(extraInfoFlag, 19, false);
		this.vipPlayerTipsConfig = (VipPlayerTipsConfig) _is.read(cache_vipPlayerTipsConfig, 20, false);
		// fetchDataType on tag 21 is the highest tag used, and both methods list the tags in
		// ascending order.
		this.fetchDataType = _is.read(fetchDataType, 21, false);
	}
}

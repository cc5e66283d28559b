/*
 * Loads a channel's content as a paged list of view items built from template lines, with the
 * paging itself handled by BasePreGetNextPageModel. A refresh request sends the stored refresh
 * context and a next-page request sends the stored page context. Each successful refresh reply
 * replaces the refresh context and the optType flags. processResponse turns lines into items and
 * uses mGroupIdMap to drop groups already shown, clearing it on refresh. When file caching is on,
 * non-empty refresh replies are written to disk, and loadDiskCache reads them back when memory
 * holds no data.
 */
package com.tencent.qqlivekid.model.onamodel;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.model.base.BasePreGetNextPageModel;
import com.tencent.qqlivekid.model.manager.ModelConst;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.ProtocolPackage;
import com.tencent.qqlivekid.protocol.jce.ChannelDataRequest;
import com.tencent.qqlivekid.protocol.jce.ChannelDataResponse;
import com.tencent.qqlivekid.protocol.jce.TempletLine;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.CollectionUtils;
import com.tencent.qqlivekid.utils.secondaryPlugin;
import com.tencent.qqlivekid.view.viewtool.ViewToolItem;
import com.tencent.qqlivekid.view.viewtool.ViewToolItemFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class ONAChapterListModel extends BasePreGetNextPageModel<ViewToolItem> {

    public static final long REQUEST_INTERVAL = 15 * 60;

    private String mChannelId;

    private long mLastRefreshTime;

    /**
     * Keys and values are both the group id; it works as the set of groups already turned into
     * items since the last refresh.
     */
    private HashMap<String, String> mGroupIdMap = new HashMap<String, String>();

    /**
     * Off by default, so setIsNeedFileCache must turn it on before loadData for the disk cache to
     * be read or written.
     */
    boolean mIsNeedFileCache = false;
    private String mCacheFilePath = null;

    /**
     * Sent with each refresh request and replaced from each successful refresh reply.
     */
    private String mRefreshContext = "";

    private volatile long mLastReadPosition = Long.MIN_VALUE;


    private volatile boolean mIsInsertDisable = false;
    private byte mOptType;

    public ONAChapterListModel(String channelId) {
        mChannelId = channelId;
        mCacheFilePath = ModelConst.getChapterListModelCachePath(mChannelId);
        mNextPageData = new ArrayList<ViewToolItem>();

    }


    public boolean isNetWrokDataResponse() {
        return isNetWorkDataResponse;
    }

    public void loadData() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Data already in memory is resent to the UI marked as not from the network;
                // otherwise the disk cache, if enabled, fills the list first.
                if (mDataList.size() > 0) {
                    isNetWorkDataResponse = false;
                    sendMessageToUI(ONAChapterListModel.this, 0, true, mHasNextPage);
                } else {
                    if (mIsNeedFileCache) {
                        loadDiskCache();
                    }
                }

                // Reached in both cases; the refresh request id, or -1 when no request was sent,
                // is kept in nRefreshNetWorkRequest.
                nRefreshNetWorkRequest = refreshDataOnResume();
            }

        });
    }

    final void loadDiskCache() {
        ChannelDataResponse rsp = new ChannelDataResponse();
        boolean cacheDataUseful = ProtocolPackage.readFromCache(rsp, mCacheFilePath);
        if (cacheDataUseful
                && rsp.data != null && !rsp.data.isEmpty()) {

            // isRefresh is false, so mGroupIdMap keeps its entries and groups already in it are
            // filtered out of the cached lines.
            ArrayList<ViewToolItem> onaModels = processResponse(rsp.data,
                    mGroupIdMap, false);
            mDataList.clear();
            // Pending next-page items are dropped because the page context is about to be restored
            // from the cache.
            mNextPageData.clear();
            mDataList.addAll(onaModels);
            mPageContext = rsp.pageContext;
            mRefreshContext = rsp.refreshContext;
            mHasNextPage = rsp.hasNextPage;

            isNetWorkDataResponse = false;
            sendMessageToUI(this, 0, true,
                    mHasNextPage);
        }
    }

    public void setIsNeedFileCache(boolean isNeedFileCache) {
        mIsNeedFileCache = isNeedFileCache;
    }

    public int refreshDataOnResume() {
        // Returns the refresh request id unless the current time is earlier than the last refresh
        // time, in which case it returns -1; a model that has never refreshed has mLastRefreshTime
        // 0.
        if (System.currentTimeMillis() - mLastRefreshTime >= 0L) {
            return refreshDataFromNetWrok();
        }
        return -1;
    }

    public long getLastRefreshTime() {
        return mLastRefreshTime;
    }

    @Override
    protected int sendRefreshDataRequest() {
        mLastRefreshTime = System.currentTimeMillis();
        nRefreshNetWorkRequest = ProtocolManager.createRequestId();

        // A null context taken from a reply is sent as an empty string.
        if (mRefreshContext == null) {
            mRefreshContext = "";
        }

        ChannelDataRequest request = new ChannelDataRequest();
        request.channelItemId = mChannelId;
        request.refreshContext = mRefreshContext;
        // hasCache is 1 when mDataList already holds items and 0 when it is empty.
        request.hasCache = isHaveCache() ? 1 : 0;
        ProtocolManager.getInstance().sendRequest(nRefreshNetWorkRequest, request, this);
        return nRefreshNetWorkRequest;
    }

    @Override
    protected int sendGetNetxPageRequest() {
        nNextPageNetWorkRequest = ProtocolManager.createRequestId();

        ChannelDataRequest request = new ChannelDataRequest();
        request.channelItemId = mChannelId;
        request.pageContext = mPageContext;
        request.hasCache = isHaveCache() ? 1 : 0;
        ProtocolManager.getInstance().sendRequest(nNextPageNetWorkRequest, request, this);
        return nNextPageNetWorkRequest;
    }

    @Override
    protected int checkResponseIsSuccess(JceStruct response) {
        if (response == null) {
            // A missing response yields a fixed negative error code.
            return -862;
        }

        ChannelDataResponse dataRsp = (ChannelDataResponse) response;

        // With errCode 0 and null data this returns 0, so that reply still counts as a success.
        if (dataRsp.errCode != 0 || dataRsp.data == null) {
            return dataRsp.errCode;
        } else {
            return 0;
        }
    }

    @Override
    protected String getPageContextFromResponse(JceStruct response) {
        if (response == null) {
            return "";
        }
        return ((ChannelDataResponse) response).pageContext;
    }

    @Override
    protected boolean getHasNextPageFromResponse(JceStruct response) {
        if (response == null) {
            return false;
        }
        return ((ChannelDataResponse) response).hasNextPage;
    }

    @Override
    protected ArrayList<ViewToolItem> getResponseResultList(JceStruct response, boolean isRefresh) {
        if (response == null) {
            return null;
        }
        return processResponse(((ChannelDataResponse) response).data, mGroupIdMap, isRefresh);
    }

    protected String getRefreshContextRespond(JceStruct response) {
        if (response == null) {
            return "";
        }

        return ((ChannelDataResponse) response).refreshContext;
    }

    @Override
    protected void onLoadSuccessProcessData(JceStruct response, boolean isRefresh, int loadType) {

        ChannelDataResponse channelDataResponse = (ChannelDataResponse) response;
        if (isRefresh) {
            // optType is taken only from refresh replies, and its bits drive isNeedClearAll and
            // isNeedPreReadNextPage.
            mOptType = channelDataResponse.optType;
        }
        // 网络回包后的refresh处理
        if (isRefresh) {
            mRefreshContext = getRefreshContextRespond(response);
        }

        // 刷新获取到的数据需要进行缓存
        if (isRefresh && mIsNeedFileCache && channelDataResponse != null && channelDataResponse.data != null && !channelDataResponse.data.isEmpty()) {
            byte[] data = ProtocolPackage.jceStructToUTF8Byte(channelDataResponse);
            secondaryPlugin.writeToFile(data, mCacheFilePath);
        }
        // Runs after the fields above are set, so any call the base class makes to isNeedClearAll
        // or isNeedPreReadNextPage sees this reply's optType.
        super.onLoadSuccessProcessData(response, isRefresh, loadType);
    }

    @Override
    public boolean isNeedClearAll() {
        // Tests bit value 1 of optType; for example, optType 5 has it set, so this returns true.
        return (mOptType & 1) != 0;
    }

    private ArrayList<ViewToolItem> processResponse(
            ArrayList<TempletLine> list,
            HashMap<String, String> groupIdMap,
            boolean isRefresh) {

        ArrayList<ViewToolItem> ret = new ArrayList<ViewToolItem>();
        ArrayList<String> newGroupIds = new ArrayList<String>();

        // A null or empty list gives an empty result and leaves mGroupIdMap unchanged, even on
        // refresh.
        if (CollectionUtils.isEmpty(list)) {
            return ret;
        }

        // A refresh starts from an empty map so groups seen before can appear again.
        if (isRefresh) {
            groupIdMap.clear();
        }

        for (TempletLine line : list) {
            if (isDataInvalid(line)) {
                continue;
            }

            if (shouldBeFiltered(line)) {
                continue;
            }

            ViewToolItem onaViewTools = ViewToolItemFactory.create(line);
            if (onaViewTools == null) {
                continue;
            }
            onaViewTools.groupId = line.groupId;
            ret.add(onaViewTools);
            newGroupIds.add(line.groupId);
        }

        // Ids are added only after the loop, so several lines sharing one new group id in a reply
        // are all kept: with map {a} and lines a, b, b, both b items are returned and the map
        // becomes {a, b}.
        for (String groupId : newGroupIds) {
            groupIdMap.put(groupId, groupId);
        }
        return ret;
    }

    private boolean isDataInvalid(TempletLine line) {
        // A line with no group id, no item or no item data is skipped.
        return line.groupId == null || line.item == null || line.item.data == null;
    }

    public boolean shouldBeFiltered(TempletLine line) {
        return mGroupIdMap.containsKey(line.groupId);
    }

    private boolean isHaveCache() {
        return !CollectionUtils.isEmpty(mDataList);
    }

    @Override
    protected boolean isNeedPreReadNextPage() {
        // Pre-reading stays on unless optType has bit value 4 set; for example, optType 5 turns it
        // off.
        return (mOptType & 4) == 0;
    }
}

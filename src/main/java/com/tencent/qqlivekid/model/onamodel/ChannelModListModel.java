/*
 * Loads the ordered list of module ids for one channel, from the server when the channel has
 * expired or memory is incomplete, and otherwise from memory or a disk cache. It then hands that
 * list to a ChannelModDataModel, which fetches the modules' contents. Before a data model is
 * built, processData attaches per-type field selectors to each ModId. The data model reports back
 * through onLoadFinish, which keeps it as the memory cache and forwards its result to this model's
 * listeners. mTaskId blocks a second list request while one is pending, and mCancel silences
 * results without stopping the work.
 */
package com.tencent.qqlivekid.model.onamodel;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.manager.ModelConst;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.ProtocolPackage;
import com.tencent.qqlivekid.protocol.jce.ChannelDataPack;
import com.tencent.qqlivekid.protocol.jce.ChannelId;
import com.tencent.qqlivekid.protocol.jce.ChannelModListRequest;
import com.tencent.qqlivekid.protocol.jce.ChannelModListResponse;
import com.tencent.qqlivekid.protocol.jce.ModData;
import com.tencent.qqlivekid.protocol.jce.ModId;
import com.tencent.qqlivekid.protocol.jce.ValueFieldSelector;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelModListModel extends BaseModel implements IProtocolListener, BaseModel.IModelListener {
    private static final String TAG = "ChannelModListModel";
    private String mChannelId;
    /**
     * Id of the pending list request, or -1 when there is none. loadNetworkData refuses to start
     * while it is set, and onProtocolRequestFinish clears it on every outcome.
     */
    private int mTaskId = -1;
    /**
     * Cleared and refilled in place rather than replaced, so the reference returned by
     * getChannelListItems keeps seeing the current list.
     */
    private ArrayList<ModId> mChannelListItems;
    /**
     * The last data model that reported through onLoadFinish. hasMemCache treats its items as the
     * in-memory content.
     */
    private ChannelModDataModel mChannelModDataModel;
    private String mCacheFilePath = null;
    /**
     * Set by cancel and cleared by each load entry point. While it is set, results are not
     * forwarded to listeners and a server reply does not replace the list.
     */
    private boolean mCancel = false;
    /**
     * True only during a refreshData cycle. It is passed to the data model's loadData and reset
     * once the list request finishes or disk loading starts.
     */
    private boolean mRefresh = false;

    public ChannelModListModel(String channelId) {
        mChannelId = channelId;
        mCacheFilePath = ModelConst.getChapterListModelCachePath(mChannelId);
        mChannelListItems = new ArrayList<>();
    }

    /**
     * Reads the cache file into a throwaway response and reports whether it held a non-empty
     * module id list. Nothing is stored.
     */
    private boolean hasFileCache() {
        ChannelModListResponse responsePack = new ChannelModListResponse();
        boolean bHaveCache = ProtocolPackage.readFromCache(responsePack, mCacheFilePath);
        if (bHaveCache && responsePack.channelData != null && !Utils.isEmpty(responsePack.channelData.getModIdList())) {
            return true;
        }
        return false;
    }

    /**
     * Memory counts as cached only when the id list is non-empty and the last data model also
     * holds at least one ModData item. An empty id list returns false without looking at the data
     * model.
     */
    private boolean hasMemCache() {
        boolean dataCache = false;
        boolean nuwaCache = false;
        synchronized (this) {
            dataCache = !Utils.isEmpty(mChannelListItems);
        }

        if (dataCache && mChannelModDataModel != null) {
            ArrayList<ModData> list = mChannelModDataModel.getDataItems();
            nuwaCache = list != null && list.size() > 0;
        }
        return nuwaCache;
    }

    /**
     * Runs on an IO thread. With no cache path it returns without notifying anyone. A cache hit
     * rebuilds the list from the file and starts a new data model on its local data, whose result
     * arrives through onLoadFinish. A miss goes to the network, or, when offline, reports error
     * -800 with a null model.
     */
    private void loadDiskData() {
        mRefresh = false;
        if (mCacheFilePath == null) {
            return;
        }
        synchronized (this) {
            ChannelModListResponse responsePack = new ChannelModListResponse();
            boolean bHaveCache = ProtocolPackage.readFromCache(responsePack, mCacheFilePath);

            if (bHaveCache && responsePack.channelData != null && !Utils.isEmpty(responsePack.channelData.getModIdList())) {
                mChannelListItems.clear();
                mChannelListItems.addAll(responsePack.channelData.getModIdList());
                processData(mChannelListItems);
                ChannelModDataModel dataModel = new ChannelModDataModel(mChannelId, mChannelListItems);
                dataModel.register(this);
                dataModel.loadLocalData();
            } else {
                if (NetworkUtil.isNetworkActive()) {
                    loadNetworkData();
                } else {
                    sendMessageToUI(null, -800, true, false);
                }
            }
        }
    }

    /**
     * Only one list request runs at a time. A call made while mTaskId is set is dropped, and the
     * caller is served by the pending reply.
     */
    private synchronized void loadNetworkData() {
        if (mTaskId != -1) {
            return;
        }

        ChannelModListRequest requestPack = new ChannelModListRequest();
        requestPack.channelId = new ChannelId(mChannelId, 1, ChannelModDataModel.buildExtInfo());

        mTaskId = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(mTaskId, requestPack, this);
    }

    /**
     * True when the channel has expired or memory lacks either the id list or its module data.
     */
    private synchronized boolean needRequest() {
        return isExpire(mChannelId) || !hasMemCache();
    }

    // Chooses, per module type, which fields the server returns for data types 3 and 4.
    private void processData(ArrayList<ModId> data) {
        if (data != null && !data.isEmpty()) {
            for (ModId modId : data) {
                // The selectors are set on the ModId objects themselves, so this must run before a
                // data model is built from the list. For example, type 3 gets only a key-3
                // selector, while types 1 and 4 also get a key-4 selector. Types other than 1 to 4
                // keep the selector map they already had.
                int modType = modId.getModType();
                if (modType == 1) {
                    ValueFieldSelector seriesTree = new ValueFieldSelector();
                    seriesTree.fields = new ArrayList<>();
                    seriesTree.fields.add("bs_title");
                    seriesTree.fields.add("bs_cover_hor_img");
                    seriesTree.fields.add("bs_character_ver_img");
                    seriesTree.fields.add("bs_action_url");
                    seriesTree.fields.add("bs_pay_status");

                    ValueFieldSelector itemValueFieldSelector = new ValueFieldSelector();
                    itemValueFieldSelector.fields = new ArrayList<>();
                    itemValueFieldSelector.fields.add("bs_title");
                    itemValueFieldSelector.fields.add("bs_desc");
                    itemValueFieldSelector.fields.add("bs_cover_hor_img");
                    itemValueFieldSelector.fields.add("bs_character_ver_img");
                    itemValueFieldSelector.fields.add("bs_action_url");
                    itemValueFieldSelector.fields.add("bs_pay_status");

                    HashMap<Integer, ValueFieldSelector> valueFieldSelectorMap = new HashMap<>();
                    valueFieldSelectorMap.put(3, seriesTree);
                    valueFieldSelectorMap.put(4, itemValueFieldSelector);
                    modId.setFieldSelectorMap(valueFieldSelectorMap);
                } else if (modType == 3) {
                    ValueFieldSelector itemValueFieldSelector = new ValueFieldSelector();
                    itemValueFieldSelector.fields = new ArrayList<>();
                    itemValueFieldSelector.fields.add("bs_title");
                    itemValueFieldSelector.fields.add("bs_cover_hor_img");
                    itemValueFieldSelector.fields.add("bs_character_ver_img");
                    itemValueFieldSelector.fields.add("bs_action_url");
                    itemValueFieldSelector.fields.add("bs_pay_status");

                    HashMap<Integer, ValueFieldSelector> valueFieldSelectorMap = new HashMap<>();
                    valueFieldSelectorMap.put(3, itemValueFieldSelector);
                    modId.setFieldSelectorMap(valueFieldSelectorMap);
                } else if (modType == 4) {
                    ValueFieldSelector seriesTree = new ValueFieldSelector();
                    seriesTree.fields = new ArrayList<>();
                    seriesTree.fields.add("bs_title");
                    seriesTree.fields.add("bs_cover_hor_img");
                    seriesTree.fields.add("bs_character_ver_img");
                    seriesTree.fields.add("bs_action_url");
                    seriesTree.fields.add("bs_pay_status");

                    ValueFieldSelector personalReq = new ValueFieldSelector();
                    personalReq.fields = new ArrayList<>();
                    personalReq.fields.add("bs_title");
                    personalReq.fields.add("bs_logo_sqr_img");
                    personalReq.fields.add("bs_avatar_sqr_img");
                    personalReq.fields.add("bs_action_url");
                    personalReq.fields.add("bs_pay_status");

                    HashMap<Integer, ValueFieldSelector> valueFieldSelectorMap = new HashMap<>();
                    valueFieldSelectorMap.put(3, seriesTree);
                    valueFieldSelectorMap.put(4, personalReq);
                    modId.setFieldSelectorMap(valueFieldSelectorMap);
                } else if (modType == 2) {
                    ValueFieldSelector seriesTree = new ValueFieldSelector();
                    seriesTree.fields = new ArrayList<>();
                    seriesTree.fields.add("bs_title");
                    seriesTree.fields.add("bs_logo_sqr_img");
                    seriesTree.fields.add("bs_avatar_sqr_img");
                    seriesTree.fields.add("bs_action_url");
                    seriesTree.fields.add("bs_pay_status");

                    HashMap<Integer, ValueFieldSelector> valueFieldSelectorMap = new HashMap<>();
                    valueFieldSelectorMap.put(3, seriesTree);
                    modId.setFieldSelectorMap(valueFieldSelectorMap);
                }
            }
        }
    }

    /**
     * Only raises the flag. A pending request still completes and clears mTaskId, but its result
     * is neither stored nor reported.
     */
    public void cancel() {
        LogService.d(TAG, "cancel " + mChannelId);
        mCancel = true;
    }

    /**
     * Returns the live list, which the load paths clear and refill under the same lock.
     */
    public synchronized ArrayList<ModId> getChannelListItems() {
        return mChannelListItems;
    }

    /**
     * When online and the data is stale or incomplete, fetches from the server. Otherwise serves
     * memory with code 0 if it is complete, or reads the disk cache off the calling thread. An
     * expired channel while offline still takes the memory or disk route.
     */
    public void loadData() {
        LogService.d(TAG, "load Data " + mChannelId);
        mCancel = false;
        mRefresh = false;
        if(NetworkUtil.isNetworkActive() && needRequest()) {
            loadNetworkData();
        } else {
            if(hasMemCache()) {
                sendMessageToUI(mChannelModDataModel, 0, true, false);
            } else {
                ThreadManager.getInstance().execIo(new Runnable()  {
                    @Override
                    public void run() {
                        loadDiskData();
                    }
                });
            }
        }
    }

    @Override
    public void onLoadFinish(BaseModel model, int errCode, boolean isRefresh, boolean hasNext) {
        LogService.i(TAG, new StringBuilder().append("on load finish, mCancel ?= ").append(mCancel).append(",").append(mChannelId).toString());
        if(!mCancel) {
            if(model instanceof ChannelModDataModel) {
                mChannelModDataModel = (ChannelModDataModel)model;
            }
            sendMessageToUI(model, errCode, isRefresh, hasNext);
        }
    }

    @Override
    public void onProtocolRequestFinish(int seq, int errCode, JceStruct jceReq, JceStruct jceRsp) {
        LogService.d(TAG, "onProtocolRequestFinish " + errCode + ", cancel?= " + mCancel + "," + mChannelId);
        // mTaskId is cleared first so that after any outcome, including failure, the next load can
        // send a new request.
        synchronized (this) {
            mTaskId = -1;
            // A transport failure or an unexpected reply type reports this model with the
            // transport code and keeps the existing list.
            if(errCode != 0 || !(jceRsp instanceof ChannelModListResponse)) {
                if(!mCancel) {
                    sendMessageToUI(this, errCode, true, false);
                }
                mRefresh = false;
                return;
            }
            ChannelModListResponse responsePack = (ChannelModListResponse)jceRsp;
            // A server-side error or a cancel leaves the list untouched. A server-side error is
            // reported to listeners unless cancelled.
            if(responsePack.errCode == 0 && !mCancel) {
                // The response is written to disk before the data model loads, so a later offline
                // loadDiskData can rebuild the same list. mRefresh tells the data model whether
                // this cycle came from refreshData.
                mChannelListItems.clear();
                mChannelListItems.addAll(responsePack.channelData.getModIdList());
                processData(mChannelListItems);
                ProtocolPackage.writeToCache(responsePack, mCacheFilePath);
                ChannelModDataModel dataModel = new ChannelModDataModel(mChannelId, mChannelListItems);
                dataModel.register(this);
                dataModel.loadData(mRefresh);
            } else if (!mCancel) {
                sendMessageToUI(this, responsePack.errCode, true, false);
            }
            mRefresh = false;
        }
    }

    /**
     * Reloads only when the same test as needRequest finds the data stale or incomplete. loadData
     * then chooses between network, memory and disk.
     */
    public void onResume() {
        mCancel = false;
        boolean cancel = false;
        synchronized (this) {
            cancel = isExpire(mChannelId) || !hasMemCache();
        }
        if(cancel) {
            loadData();
        }
    }

    /**
     * Unlike loadData, this always goes to the server when online. If a list request is already
     * pending, loadNetworkData drops this call, but mRefresh stays true, so the pending reply is
     * still handed to the data model as a refresh.
     */
    public void refreshData() {
        LogService.d(TAG, "refresh Data " + mChannelId);
        mCancel = false;
        mRefresh = true;
        if(NetworkUtil.isNetworkActive()) {
            loadNetworkData();
        } else {
            if(hasMemCache()) {
                sendMessageToUI(mChannelModDataModel, 0, true, false);
            } else {
                ThreadManager.getInstance().execIo(new Runnable()  {
                    @Override
                    public void run() {
                        loadDiskData();
                    }
                });
            }
        }
    }

    @Override
    public void register(IModelListener listener) {
        super.register(listener);
    }
}

/*
 * Holds the channel navigation list for one request type and feeds it to the UI from memory, a
 * disk cache or the network. loadData answers at once when items are already held. Otherwise a
 * background task reads the cache file and then asks the server. A successful network reply
 * replaces the list and is written back to the cache file, and every reply sends a UI message with
 * the final error code. mTaskId marks an outstanding request so that only one runs at a time.
 */
package com.tencent.qqlivekid.model.onamodel;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.manager.ModelConst;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.ProtocolPackage;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.jce.ChannelListItem;
import com.tencent.qqlivekid.protocol.jce.ChannelListRequest;
import com.tencent.qqlivekid.protocol.jce.ChannelListResponse;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.CollectionUtils;

import java.util.ArrayList;

public class ONAChannelNavModel extends BaseModel implements IProtocolListener {
    /**
     * Created once in the constructor and afterwards only cleared and refilled, so
     * getChannelListItems always hands out this same list object.
     */
    private volatile ArrayList<ChannelListItem> mChannelListItems;

    private int mTaskId = -1;

    private int mType;

    private String mCacheFilePath = ModelConst.getChannelNavModelCachePath();

    public ONAChannelNavModel(int type) {
        mType = type;
        mChannelListItems = new ArrayList<ChannelListItem>();
    }

    public void loadData() {
        synchronized (mChannelListItems) {
            if (!CollectionUtils.isEmpty(mChannelListItems)) {//the original data is useful for nav information, then we can send it to UI directly, the another action is to load disk cache
                sendMessageToUI(this, 0, true, false);
            } else {
                // The cache is read first so the UI can show stored items before the network reply
                // arrives.
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        loadDiskData();
                        loadNetworkData();
                    }
                });
            }
        }
    }

    public synchronized ArrayList<ChannelListItem> getChannelListItems() {
        return mChannelListItems;
    }

    final void loadDiskData() {
        synchronized (this) {
            if (mCacheFilePath != null) {
                ChannelListResponse response = new ChannelListResponse();
                if (ProtocolPackage.readFromCache(response, mCacheFilePath)) {
                    // A missing or empty list in the cache leaves the current items untouched and
                    // sends no message.
                    if (!CollectionUtils.isEmpty(response.list)) {
                        mChannelListItems.clear();
                        mChannelListItems.addAll(response.list);
                        sendMessageToUI(this, 0, true, false);
                    }
                }
            }
        }
    }

    final synchronized void loadNetworkData() {
        // -1 means no request is outstanding, so a call made while one is pending returns without
        // sending.
        if (mTaskId != -1) {
            return;
        }

        ChannelListRequest request = new ChannelListRequest();
        request.type = mType;
        mTaskId = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(mTaskId, request, this);

    }

    @Override
    public void onProtocolRequestFinish(int taskId, int errCode, JceStruct request, JceStruct response) {
        synchronized (this) {
            // Reset before anything else so a later loadNetworkData can send again, even when this
            // reply failed.
            mTaskId = -1;
            if (errCode == 0 && response instanceof ChannelListResponse) {
                ChannelListResponse resp = (ChannelListResponse) response;
                // A transport success still fails here when the server's own errCode is non-zero,
                // and that code is what the UI receives.
                errCode = resp.errCode;
                if (errCode == 0) {
                    mChannelListItems.clear();
                    mChannelListItems.addAll(resp.list);
                    ProtocolPackage.writeToCache(resp, mCacheFilePath);
                }
            }

            sendMessageToUI(this, errCode, true, false);
        }
    }

}

/*
 * Keeps a channel's list of hot search words, answering from memory when it already has words and
 * otherwise loading the disk cache and then asking the server, both on a worker thread. A server
 * reply replaces the list in place and is written back to the cache file. Words blocked by the
 * parental settings are removed before each UI notification, which goes out through
 * sendMessageToUI. Locking on the model orders disk loading, request start and reply handling, and
 * mTaskId stops a second request while one is still open.
 */
package com.tencent.qqlivekid.model.onamodel;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.manager.ModelConst;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.ProtocolPackage;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.jce.ChannelId;
import com.tencent.qqlivekid.protocol.jce.IpadSearchHotWordRequest;
import com.tencent.qqlivekid.protocol.jce.IpadSearchHotWordResponse;
import com.tencent.qqlivekid.setting.ParentBlockUtil;

import com.tencent.qqlivekid.utils.CollectionUtils;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchHotWordModel extends BaseModel implements IProtocolListener {
    public static final long REQUEST_INTERVAL = 15 * 60;

    private String mChannelId;
    private String mCacheFilePath;
    private final String mSearchDatakey;

    /**
     * Only ever cleared and refilled, never reassigned, so the list handed out by getDataItems
     * shows every later change.
     */
    private volatile ArrayList<String> mDataItems;
    private boolean mIsNeedFileCache = false;

    /**
     * -1 means no request is open; loadNetworkData sets it and onProtocolRequestFinish clears it,
     * on success and on failure alike.
     */
    private int mTaskId = -1;

    public SearchHotWordModel(String channelId, String searchDatakey) {
        this.mChannelId = channelId;
        this.mSearchDatakey = searchDatakey;
        this.mCacheFilePath = ModelConst.getSearchHotWordModelCachePath(channelId);
        this.mDataItems = new ArrayList<>();
    }

    /**
     * Blocked words are gathered first and then removed with removeAll, because removing inside
     * the iterator loop would break the iteration; removeAll also drops every copy of a word that
     * appears twice.
     */
    private void filterWords() {
        List<String> removeWord = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mDataItems)) {
            Iterator<String> iterator = mDataItems.iterator();
            while(iterator.hasNext()){
                String word = iterator.next();
                if (ParentBlockUtil.getInstance().isKeyBlocked(word)) {
                    removeWord.add(word);
                }
            }
        }
        if (!CollectionUtils.isEmpty(mDataItems)) {
            mDataItems.removeAll(removeWord);
        }
    }

    private void loadDiskData() {
        synchronized (this) {
            if (mCacheFilePath != null) {
                IpadSearchHotWordResponse response = new IpadSearchHotWordResponse();
                boolean result = ProtocolPackage.readFromCache(response, mCacheFilePath);
                // A failed read or an empty word list leaves the current list alone and sends
                // nothing, so the later network reply is the only notification.
                if (result && response.getHotWords() != null && !CollectionUtils.isEmpty(response.getHotWords())) {
                    mDataItems.clear();
                    mDataItems.addAll(response.getHotWords());
                    filterWords();
                    sendMessageToUI(this, 0, true, false);
                }
            }
        }
    }

    private synchronized void loadNetworkData() {
        // A request is already open, and its reply will notify the UI, so a second call adds
        // nothing.
        if (mTaskId != -1) {
            return;
        }

        IpadSearchHotWordRequest request = new IpadSearchHotWordRequest();
        request.channelId = new ChannelId(mChannelId, 2, "");
        request.searchDatakey = mSearchDatakey;
        mTaskId = ProtocolManager.createRequestId();
        // 发起异步请求
        ProtocolManager.getInstance().sendRequest(mTaskId, request, SearchHotWordModel.this);
    }

    public synchronized ArrayList<String> getDataItems() {
        return mDataItems;
    }

    public void loadData() {
        // Words already in memory are reported at once with code 0 and no new request; an empty
        // list starts the disk-then-network load off the calling thread, so cached words can
        // appear before the server answers.
        if (!CollectionUtils.isEmpty(mDataItems)) {
            sendMessageToUI(this, 0, true, false);
        } else {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    loadDiskData();
                    loadNetworkData();
                }
            });
        }
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
        synchronized (this) {
            mTaskId = -1;
            if (errCode == 0) {
                if (response instanceof IpadSearchHotWordResponse) {
                    IpadSearchHotWordResponse sendHotWordResponse = (IpadSearchHotWordResponse) response;
                    // The transport code is replaced by the code inside the reply, and that final
                    // code is what the UI receives.
                    errCode = sendHotWordResponse.errCode;
                    if (errCode == 0) {
                        mDataItems.clear();
                        mDataItems.addAll(sendHotWordResponse.getHotWords());
                        ProtocolPackage.writeToCache(sendHotWordResponse, mCacheFilePath);
                    }
                }
            }
            // Runs on every path, failures included, so whatever the list holds (for example words
            // from the disk cache) is filtered before the UI is told.
            filterWords();
            sendMessageToUI(this, errCode, true, false);
        }
    }
}

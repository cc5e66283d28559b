/*
 * Adds a disk cache to a paged network model: each concrete subclass keeps its last good response
 * in a file named after its own class. loadData first reuses data already in memory. When the
 * device is offline it reads that file on an IO thread. Otherwise it asks the network for fresh
 * data. A response is written back to the cache only while the network is active, and subclasses
 * supply an empty response object for the cache to be read into.
 */
package com.tencent.qqlivekid.qiaohu.model;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.model.base.BasePreGetNextPageModel;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolPackage;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

/**
 * 基础模型, 实现分页加载更多功能
 * 子类需实现sendRefreshDataRequest和sendGetNetxPageRequest发出请求, getResponseResultList返回结果列表, 以及checkResponseIsSuccess检查请求结果是否有效
 *
 */
public abstract class BasePreGetNextPageWithCacheModel<DataType> extends BasePreGetNextPageModel implements IProtocolListener {
    /**
     * Fixed page size that subclasses send with every request.
     */
    protected final int mPageSize = 40;
    /**
     * Subclasses send this as it stands on refresh and pre-increment it for each next-page
     * request.
     */
    protected int mPageNum = 1;

    /**
     * The file name comes from the runtime subclass, so each model gets its own file, for example
     * PurchaseVIPProductModel.cache.
     */
    private String getCachePath() {
        return FileUtil.getCacheDir() + "/" + getClass().getSimpleName() + ".cache";
    }

    private void loadCache() {
        String _cachePath = getCachePath();
        final JceStruct _cacheResponse = getEmptyJceResponse();
        // The cached response is used only if it reads back and the subclass check returns 0; it
        // is then handled as a first-page result with code 0.
        if ((ProtocolPackage.readFromCache(_cacheResponse, _cachePath)) && checkResponseIsSuccess(_cacheResponse) == 0) {
            onLoadSuccessProcessData(_cacheResponse, false, 0);
        } else {
            // A failed read or check sends code -800 with a null model instead.
            sendMessageToUI(null, -800, true, false);
        }
    }

    public void loadData() {
        // If data is already loaded, the UI gets it at once and no request is made.
        if (!Utils.isEmpty(mDataList)) {
            sendMessageToUI(BasePreGetNextPageWithCacheModel.this, 0, true, mHasNextPage);
        } else if (!NetworkUtil.isNetworkActive()) {
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    loadCache();
                }
            });
        } else {
            refreshData();
        }
    }

    @Override
    protected void onLoadSuccessProcessData(JceStruct data, boolean isNextPageRequest, int errCode) {
        super.onLoadSuccessProcessData(data, isNextPageRequest, errCode);

        // Offline loads come from the cache, so this skips writing that same data back.
        if (NetworkUtil.isNetworkActive()) {
            saveCache(data);
        }
    }

    /**
     * Must return a new empty response of the subclass's type, because loadCache reads the file
     * into it.
     */
    protected abstract JceStruct getEmptyJceResponse();
    protected void saveCache(final JceStruct response) {
        // The write runs later on an IO thread, not before this method returns.
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                ProtocolPackage.writeToCache(response, getCachePath());
            }
        });
    }
}

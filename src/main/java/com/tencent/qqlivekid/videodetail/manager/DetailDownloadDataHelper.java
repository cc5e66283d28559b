/*
 * Builds the ViewData rows of a video detail page's list: each VideoItemData is merged with its
 * offline download record and, in isCHT8 mode, with game items from a separately requested game
 * package. loadGamePackageData starts that request. If loadDataFirst is called with isCHT8 while
 * the request is LOADING, its arguments are stored and onPBModelLoadFinish replays the call when
 * the reply arrives. Built lists are cached apart for download and non-download mode and reused
 * while the incoming item list matches the last one element by element. A vid-to-row map is filled
 * as rows are built and serves getRequiresByVid. Results reach the listener through a
 * DataLoadFinishNotifier posted with QQLiveKidApplication.post.
 */
package com.tencent.qqlivekid.videodetail.manager;

import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.finger.game.GetCollectionDetailModelProxy;
import com.tencent.qqlivekid.model.finger.FingerItemXVidInfo;
import com.tencent.qqlivekid.model.finger.FingerPackageModel;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.adpter.DetailBaseAdapter;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionDetailReply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailDownloadDataHelper implements BasePBModel.IPBModelCallback<GetCollectionDetailReply> {

    /**
     * These four values serve both as mGamePackageState and as the result of getDownloadStatus.
     */
    public static final int NONE = 0;
    public static final int SUCCESSED = 1;
    public static final int FAILED = 2;
    public static final int LOADING = 3;
    private List<ViewData> mDownloadDataList;
    private List<ViewData> mVideoDataList;
    private List<VideoItemData> mVideoItemDataList; // 记录真正用来跟playlist比较的list
    private HashMap<String, ViewData> mVidRequiresMap; // vid 和 ViewData 关系
    /**
     * Set only by a successful reply; isGamePackageReady and the game handling in
     * GameWrapperBuilder depend on it being non-null.
     */
    public FingerPackageModel mGamePackageModel;
    public int mGamePackageState = NONE;
    /**
     * Reset by initParams before each build and set again by getGameIndex.
     */
    public boolean mHasGame = false;
    /**
     * Counts game rows placed before or after a video; other positions are not counted.
     */
    public int mGameNumber = 0;
    private GetCollectionDetailModelProxy mGetCollectionDetailModelProxy;
    private DetailBridge mDetailBridge;
    /**
     * mDetailBridge through mIsCHT8 hold the arguments of a loadDataFirst call that was deferred
     * while the game package was loading.
     */
    private List<VideoItemData> mDataList;
    private OnDetailDataLoadListener mOnDataListener;
    private boolean mNeedSetDownloadStatus;
    private boolean mIsCHT8;

    /**
     * 创建VID或者对应Xvid的映射表
     */
    public synchronized HashMap<String, ArrayList<FingerItemXVidInfo>> createVidXvidInfoMap() {
        // A null result makes GameWrapperBuilder skip all game handling, so rows are plain videos
        // until the package arrives.
        if (!isGamePackageReady()) {
            return null;
        }
        HashMap<String, ArrayList<FingerItemXVidInfo>> map = new HashMap<String, ArrayList<FingerItemXVidInfo>>();
        if (mGamePackageModel != null && mGamePackageModel.getData() != null
                && mGamePackageModel.getData().getXlist_info() != null
                && !Utils.isEmpty(mGamePackageModel.getData().getXlist_info().getCurrent_items())) {
            List<FingerItemXVidInfo> infoList = mGamePackageModel.getData().getXlist_info().getCurrent_items();
            for (FingerItemXVidInfo info : infoList) {
                int type = info.getXitem_type();
                // Type 1 items are keyed by their related vid and all other types by their own
                // vid; one vid may collect several items.
                if (type == 1) {
                    writeToMap(map, info, info.seq_related_vid);
                } else if (type == 2) {
                    writeToMap(map, info, info.getVid());
                } else {
                    writeToMap(map, info, info.getVid());
                }
            }
        }
        return map;
    }

    /**
     * Tries the map first; on a miss it scans the download list and adds every row it passes to
     * the map, so a later lookup of those vids hits the map.
     */
    public ViewData getRequiresByVid(String vid) {
        ViewData requires = null;
        if (mVidRequiresMap != null) {
           requires = mVidRequiresMap.get(vid);
        }
        if (requires == null && mDownloadDataList != null) {
            for (ViewData childData : mDownloadDataList) {
                String childVid = RequiresBuilder.getVid(childData);
                putVidRequiresMap(childVid, childData);
                if (TextUtils.equals(childVid, vid)) {
                    requires = childData;
                    break;
                }
            }
        }
        return requires;
    }

    public boolean isGamePackageReady() {
        return null != mGamePackageModel;
    }

    public void loadDataFirst(DetailBridge bridge, List<VideoItemData> dataList, OnDetailDataLoadListener listener, boolean needSetDownloadStatus,
                              boolean isCHT8, boolean needUseCache) {
        // Only isCHT8 calls wait for the package; the replay from onPBModelLoadFinish passes
        // needUseCache as true.
        if (isCHT8 && mGamePackageState == DetailDownloadDataHelper.LOADING) { // 数据加载中 VideoItem和 PackageData 都需要
            mDetailBridge = bridge;
            mDataList = dataList;
            mOnDataListener = listener;
            mNeedSetDownloadStatus = needSetDownloadStatus;
            mIsCHT8 = isCHT8;
            return;
        }
        // On a cache hit, canUseCache has already notified the listener, so nothing is rebuilt.
        if (needUseCache && canUseCache(listener, needSetDownloadStatus, dataList)) {
            return;
        }
        // Records this list as the comparison base for later cache checks and clears the game
        // counters that the build increments.
        initParams(dataList);
        List<ViewData> cacheItemWrapperList = buildDataList(bridge, dataList, needSetDownloadStatus, isCHT8);
        setCacheDataList(cacheItemWrapperList, needSetDownloadStatus);
        onDataBuildFinish(listener, cacheItemWrapperList);
    }

    private void initParams(List<VideoItemData> dataList) {
        mVideoItemDataList = dataList;
        mHasGame = false;
        mGameNumber = 0;
    }

    private void setCacheDataList(List<ViewData> cacheItemWrapperList, boolean onlyDownload) {
        if (onlyDownload) {
            mDownloadDataList = cacheItemWrapperList;
        } else {
            mVideoDataList = cacheItemWrapperList;
        }
    }

    /**
     * The download cache is also dropped when DetailBaseAdapter.sIsDownloadListChanged is set,
     * even if the item list is unchanged.
     */
    public boolean canUseCache(OnDetailDataLoadListener listener, boolean onlyDownload, List<VideoItemData> dataList) {
        if (onlyDownload) {
            if (!Utils.isEmpty(mDownloadDataList) && !DetailBaseAdapter.sIsDownloadListChanged && isEquals(mVideoItemDataList, dataList)) {
                onDataBuildFinish(listener, mDownloadDataList);
                return true;
            }
        } else {
            if (!Utils.isEmpty(mVideoDataList) && isEquals(mVideoItemDataList, dataList)) {
                onDataBuildFinish(listener, mVideoDataList);
                return true;
            }
        }
        return false;
    }

    /**
     * Same reference, including both null, is equal; one null or differing sizes is unequal. The
     * last and first items are checked before the full scan, and a null item in listCompareTo is
     * not compared.
     */
    private boolean isEquals(List<VideoItemData> listCompareTo, List<VideoItemData> playList) {
        if (listCompareTo == playList) {
            return true;
        }
        if (listCompareTo == null || playList == null) {
            return false;
        }
        int size1 = listCompareTo.size();
        int size2 = playList.size();
        if (size1 != size2) {
            return false;
        }
        if (size1 == 0) {
            return true;
        }

        VideoItemData last1 = listCompareTo.get(size1 - 1);
        VideoItemData last2 = playList.get(size2 - 1);
        if (last1 != null && !last1.equals(last2)) {
            return false;
        }
        VideoItemData first1 = listCompareTo.get(0);
        VideoItemData first2 = playList.get(0);
        if (first1 != null && !first1.equals(first2)) {
            return false;
        }
        for (int i = 0; i < listCompareTo.size(); i++) {
            VideoItemData item1 = listCompareTo.get(i);
            VideoItemData item2 = playList.get(i);
            if (item1 != null && !item1.equals(item2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keyed by vid, so of two records with the same vid the later one is kept; a null query result
     * gives an empty map.
     */
    private HashMap<String, DownloadRichRecord> buildDownloadRichRecord(String cid) {
        List<DownloadRichRecord> richRecordList = OfflineCacheManager.queryDownloadListByCid(cid);
        HashMap<String, DownloadRichRecord> recordHashMap = new HashMap<>();
        if (richRecordList != null) {
            for (DownloadRichRecord recode : richRecordList) {
                recordHashMap.put(recode.vid, recode);
            }
        }
        return recordHashMap;
    }

    /**
     * Row indexes run across the whole list, game rows included. With index 0, a video with one
     * game before it and one after gives the game row index 0, the video row 1 and the trailing
     * game row 2, and the next video starts at 3.
     */
    private List<ViewData> buildDataList(DetailBridge bridge, List<VideoItemData> videoItemDataList, boolean needSetDownloadStatus, boolean isCHT8) {
        HashMap<String, ArrayList<FingerItemXVidInfo>> vid_XvidInfo_map = createVidXvidInfoMap();
        HashMap<String, DownloadRichRecord> richRecordHashMap = buildDownloadRichRecord(bridge.inCid);
        List<ViewData> requiresDataList = new ArrayList<>();
        boolean isAllVIP = true;
        int index = 0;
        int state = NONE;
        for (int i = 0; i < videoItemDataList.size(); i++) {
            VideoItemData videoItemData = videoItemDataList.get(i);
            // Stays true only while every item so far needs the VIP icon; once false, later items
            // are not checked.
            if(isAllVIP){
                isAllVIP = PayManager.getInstance().isNeedShowVIPIcon(videoItemData.payStatus);
            }

            ArrayList<FingerCacheItemWrapper> sufWrapperList = new ArrayList<>();
            videoItemData.setCid(bridge.inCid);
            videoItemData.isQiaohuVIP = DetailDataManager.getInstance().isQiaohuVip();

            // May be null when the video has no download record; the wrapper and getDownloadStatus
            // both accept that.
            DownloadRichRecord recode = richRecordHashMap.get(videoItemData.getVid());

            // 检查游戏
            GameWrapperBuilder builder = new DetailDownloadDataHelper.GameWrapperBuilder(bridge, needSetDownloadStatus, isCHT8, index, vid_XvidInfo_map, requiresDataList, videoItemData, recode, null, sufWrapperList).invoke();
            int outIndex = builder.getIndex();
            BaseCacheItemWrapper wrapper = builder.getWrapper();

            // No game wrapper was made for this item, so it becomes a plain video row.
            if (wrapper == null) {
                wrapper = new CacheItemWrapper(videoItemData);
            }
            wrapper.setDownloadRichRecord(recode);
            ViewData requires = RequiresBuilder.build(bridge, wrapper, outIndex, needSetDownloadStatus);
            // Overwritten on every pass, so setDownloadState receives the status of the last item
            // only.
            state = getDownloadStatus(recode);
            requiresDataList.add(requires);
            putVidRequiresMap(videoItemData.getVid(), requires);
            // The next item's index continues after any trailing game rows.
            index = getIndexForSufWrapperList(bridge, needSetDownloadStatus, outIndex + 1, requiresDataList, sufWrapperList);

        }
        DetailDataManager.getInstance().setDownloadState(state);
        DetailDataManager.getInstance().setIsAllVip(isAllVIP);
        return requiresDataList;
    }

    /**
     * Appends the trailing game rows with consecutive indexes starting at the given index and
     * returns the next free index.
     */
    private int getIndexForSufWrapperList(DetailBridge bridge, boolean needSetDownloadStatus, int index, List<ViewData> requiresDataList, ArrayList<FingerCacheItemWrapper> sufWrapperList) {
        if (!Utils.isEmpty(sufWrapperList)) {
            for (FingerCacheItemWrapper wrapper : sufWrapperList) {
                ViewData requires = RequiresBuilder.build(bridge, wrapper, index, needSetDownloadStatus);
                index++;
                requiresDataList.add(requires);
            }
        }
        return index;
    }

    /**
     * The listed codes map to SUCCESSED and code 3 maps to FAILED; any other code, or no record,
     * gives NONE.
     */
    private int getDownloadStatus(DownloadRichRecord recode) {
        if (recode != null) {
            if (recode.downloadStatus == 1
                    || recode.downloadStatus == 4
                    || recode.downloadStatus == 1001
                    || recode.downloadStatus == 1002
                    || recode.downloadStatus == 1003
                    || recode.downloadStatus == 1004) {
                return SUCCESSED;
            } else if (recode.downloadStatus == 3) {
                return FAILED;
            }
        }
        return NONE;
    }


    /**
     * 写入map
     */
    private void writeToMap(HashMap<String, ArrayList<FingerItemXVidInfo>> totalMap, FingerItemXVidInfo itemxVidInfo,
            String vid) {
        // Items with an empty key are dropped and can never match a video.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        ArrayList<FingerItemXVidInfo> itemxVidInfoList = totalMap.get(vid);
        if (itemxVidInfoList == null) {
            itemxVidInfoList = new ArrayList<FingerItemXVidInfo>();
            totalMap.put(vid, itemxVidInfoList);
        }
        itemxVidInfoList.add(itemxVidInfo);
    }

    /**
     * The state becomes LOADING before the request, so a loadDataFirst call with isCHT8 made from
     * now until the reply is deferred; any earlier proxy is released first.
     */
    public void loadGamePackageData(String playId, String callbackKey) {
        mGamePackageState = LOADING;
        if (mGetCollectionDetailModelProxy != null) {
            mGetCollectionDetailModelProxy.release();
        }
        mGetCollectionDetailModelProxy = new  GetCollectionDetailModelProxy(playId, callbackKey, AppName.AppNameUniversal);
        mGetCollectionDetailModelProxy.register(this);
        mGetCollectionDetailModelProxy.sendRequest();
    }

    /**
     * Clears cached lists, the package, the pending call and the counters, so the next load
     * rebuilds from scratch.
     */
    public void onDestroy() {
        mDownloadDataList = null;
        mVideoDataList = null;
        mVidRequiresMap = null;
        mGamePackageModel = null;
        mGamePackageState = NONE;
        mDetailBridge = null;
        mDataList = null;
        mOnDataListener = null;
        mNeedSetDownloadStatus = false;
        mIsCHT8 = false;
        mHasGame = false;
        mGameNumber = 0;
    }

    /**
     * Empty vids and null rows are ignored; a repeated vid replaces the earlier row.
     */
    public void putVidRequiresMap(String vid, ViewData requires) {
        if (TextUtils.isEmpty(vid) || requires == null) {
            return;
        }
        if (mVidRequiresMap == null) {
            mVidRequiresMap = new HashMap<>();
        }
        mVidRequiresMap.put(vid, requires);
    }

    /**
     * Delivery is always posted rather than called in place, including on a cache hit.
     */
    private void onDataBuildFinish(OnDetailDataLoadListener listener, List<ViewData> listData) {
        QQLiveKidApplication.post(new DataLoadFinishNotifier(listener, listData));
    }

    @Override
    public void onPBModelLoadFinish(BasePBModel model, int errorCode, GetCollectionDetailReply response, Throwable errorMsg) {
        // Success needs both error code 0 and a response; on failure mGamePackageModel keeps
        // whatever it held before.
        mGamePackageState = (errorCode == 0 && response != null) ? SUCCESSED : FAILED;
        if (mGamePackageState == SUCCESSED) {
            mGamePackageModel = FingerPackageModel.create(response, null);
        }
        // Replays a deferred call; the state is no longer LOADING, so loadDataFirst now builds or
        // uses the cache.
        if (mDetailBridge != null && mDataList != null && mOnDataListener != null) {
            loadDataFirst(mDetailBridge, mDataList, mOnDataListener, mNeedSetDownloadStatus, mIsCHT8, true);
        }
    }

    /**
     * Made once per video item; it may insert leading game rows into requiresDataList, queue
     * trailing ones in sufWrapperList, and replace the item's wrapper.
     */
    private class GameWrapperBuilder {
        private DetailBridge detailBridge;
        private boolean needSetDownloadStatus;
        private boolean isCHT8;
        private int index;
        private HashMap<String, ArrayList<FingerItemXVidInfo>> vid_XvidInfo_map;
        private List<ViewData> requiresDataList;
        private VideoItemData videoItemData;
        private DownloadRichRecord recode;
        private BaseCacheItemWrapper wrapper;
        private ArrayList<FingerCacheItemWrapper> sufWrapperList;

        public GameWrapperBuilder(DetailBridge bridge, boolean needSetDownloadStatus, boolean isCHT8, int index, HashMap<String, ArrayList<FingerItemXVidInfo>> vid_XvidInfo_map, List<ViewData> requiresDataList, VideoItemData videoItemData, DownloadRichRecord recode, BaseCacheItemWrapper wrapper, ArrayList<FingerCacheItemWrapper> sufWrapperList) {
            this.detailBridge = bridge;
            this.needSetDownloadStatus = needSetDownloadStatus;
            this.isCHT8 = isCHT8;
            this.index = index;
            this.vid_XvidInfo_map = vid_XvidInfo_map;
            this.requiresDataList = requiresDataList;
            this.videoItemData = videoItemData;
            this.recode = recode;
            this.wrapper = wrapper;
            this.sufWrapperList = sufWrapperList;
        }

        public int getIndex() {
            return index;
        }

        public BaseCacheItemWrapper getWrapper() {
            return wrapper;
        }

        public GameWrapperBuilder invoke() {
            // Game rows are used only for non-download lists in isCHT8 mode with a loaded package
            // map.
            if (!needSetDownloadStatus && isCHT8 && this.vid_XvidInfo_map != null) {
                ArrayList<FingerItemXVidInfo> vidInfoList = this.vid_XvidInfo_map.get(videoItemData.getVid());
                if (!Utils.isEmpty(vidInfoList)) {
                    for (FingerItemXVidInfo xVidInfo : vidInfoList) {
                        if (null == xVidInfo || mGamePackageModel == null) {
                            continue;
                        }
                        // Type 1 items become separate game rows; any other type replaces the
                        // video's wrapper, and if several do, the last one wins.
                        if (xVidInfo.getXitem_type() == 1) {
                            index = getGameIndex(detailBridge, index, requiresDataList, sufWrapperList, xVidInfo);
                        } else if (xVidInfo.getXitem_type() == 2) {
                            wrapper = new FingerCacheItemWrapper(mGamePackageModel.getData(), xVidInfo, videoItemData, recode);
                        } else {
                            wrapper = new FingerCacheItemWrapper(mGamePackageModel.getData(), xVidInfo, videoItemData, recode);
                        }
                    }
                }

            }
            return this;
        }

        /**
         * Position 1 adds a row at once at the current index, ahead of the video row; position 2
         * queues the item for after it. Other positions set mHasGame but add no row.
         */
        private int getGameIndex(DetailBridge detailBridge, int index, List<ViewData> requiresDataList, ArrayList<FingerCacheItemWrapper> sufWrapperList, FingerItemXVidInfo xVidInfo) {
            mHasGame = true; // 有游戏
            if (xVidInfo.position == 1) { // 在视频前面，放到第一个参数
                mGameNumber++;
                ViewData requires = RequiresBuilder.build(detailBridge, new FingerCacheItemWrapper(mGamePackageModel.getData(), xVidInfo, null), index, false);
                index++;
                requiresDataList.add(requires);

            } else if (xVidInfo.position == 2) { // 在视频后面，放到sufWrapperList
                mGameNumber++;
                sufWrapperList.add(new FingerCacheItemWrapper(mGamePackageModel.getData(), xVidInfo, null));
            }
            return index;
        }
    }
}

/*
 * Keeps the episode list and the current selection for one video detail page in a single
 * process-wide instance. loadData picks a source: offline download records, an in-memory
 * DetailDataModel when the last load was under five minutes ago, a cached model when there is no
 * network, or a fresh load through DetailVideoDataLoadHelper and DetailDownloadDataHelper. These
 * paths fill mDataList and post the listener callback to the main thread. A fresh load registers a
 * DetailDataModel under the key inCid_currentCht and fills it under M_LOCK when data arrives;
 * doRelease saves it to file. mLastItem and mCurrentPosition mark the selected item, which the
 * navigation and dotting getters read.
 */
package com.tencent.qqlivekid.videodetail.manager;

import android.text.TextUtils;

import com.renvatro.ivsdk.IVUtils;
import com.google.gson.Gson;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.utils.AndroidConfigUtil;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.model.base.BasePreReadModel;
import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;
import com.tencent.qqlivekid.model.finger.FingerXCidInfo;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.protocol.jce.CoverItemData;
import com.tencent.qqlivekid.protocol.jce.NameGroup;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.topic.model.RelatedTopicsHTTP;
import com.tencent.qqlivekid.topic.protocol.RelatedTopics;
import com.tencent.qqlive.utils.MemoryWarningManager;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.DetailThemeActivity;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.model.DetailDataModel;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.LaunchGameUtils;

/**
 * Fields are written both from the caller's thread and from ThreadManager IO tasks. The
 * mCacheModel updates made in the IO callbacks, onInitCacheData, updateVip and the release task
 * are wrapped in M_LOCK. The other fields are read and written without it, so a release can run
 * while an IO task is in flight; that is why the tasks re-check mDetailBridge.
 */
public class DetailDataManager {

    private static final String TAG = "DetailDataManager";
    private BaseActivity mActivity; //宿主 activity
    /**
     * Holds one of STATE_NONE, STATE_DOWNLOADING or STATE_FINISH. The offline load and
     * resetDownloadState derive it from the download records, and hasDownloading reads it.
     */
    public int mDownloadState = 0;                    //下载状态
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISH = 2;
    /**
     * The selected ViewData. When it is null, getNextRequiresOnline and getPreviousRequires return
     * the first item without moving mCurrentPosition, and every dotting, ABPID and current-video
     * getter returns null.
     */
    private ViewData mLastItem;
    /**
     * The cid of the last loadData call. When the next call brings a different inCid, the previous
     * page's state is released first.
     */
    private String mCurrentCid = null;
    private RelatedTopics mRelatedModel;
    private String mPageTitle;
    private DetailBridge mDetailBridge;
    private OnDetailDataLoadListener mOnDetailListener;
    private boolean mOpenStudy;
    /**
     * Guards mCacheModel against concurrent use by the IO-thread loaders and the release task. It
     * is static and public, so it is shared by every user of this class.
     */
    public static final Object M_LOCK = new Object();//同步锁
    /**
     * Static time in milliseconds of the last fresh load. loadData reuses an in-memory model only
     * within 300000 ms of it; the offline path resets it to 0 so the next online open always loads
     * fresh.
     */
    public static long sLastLoadDataTimeTick = 0;//上一次拉数据时间点
    /**
     * The model registered in DetailCacheManager under getCacheKey(). load() creates it empty,
     * loadDataWithDownloadInfo fills it, and doRelease hands it to saveModelToFile.
     */
    private DetailDataModel mCacheModel = null;
    private List<ViewData> mDataList;// 数据列表
    private boolean mIsAllVip = false;
    private DetailVideoDataLoadHelper mVideoDataLoadHelper;
    private DetailDownloadDataHelper mDownloadDataHelper;
    /**
     * Index of mLastItem in mDataList, or -1 when nothing has been selected since the instance was
     * created.
     */
    private int mCurrentPosition = -1;
    /**
     * Lazily created vid-to-ViewData index. The offline build and getMainListRequiresByVid fill
     * it, and it is cleared only in doRelease.
     */
    private Map<String, ViewData> mVidRequiresMap = null;
    private boolean mIsQiaohuVIP = false;
    private String mLanguageId;
    /**
     * Last study mode seen on a bridge. It starts at -1 so getStudyMode can tell that no bridge
     * has supplied one yet.
     */
    private int mStudyMode = -1;
    private String mChannel;
    private String mBlockCid; //当前二级数据id
    private boolean mInABInterAction = false;

    private static DetailDataManager sInstance = null;

    /**
     * Synchronized lazy creation, so concurrent first calls still construct exactly one instance.
     */
    public static synchronized DetailDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new DetailDataManager();
        }
        return sInstance;
    }

    /**
     * Because the instance is created once, the DetailCacheManager is registered for memory
     * warnings only once per process.
     */
    private DetailDataManager() {
        MemoryWarningManager.getInstance().register(DetailCacheManager.getInstance());
    }

    /**
     * Drops all per-page state, destroys both helpers and, for pages not opened from offline data,
     * queues the cache model to be written to file. The cache key and model must be captured
     * before mDetailBridge is nulled below, because getCacheKey returns null once the bridge is
     * gone. mChannel, mBlockCid, mPageTitle, mCurrentPosition, mStudyMode, mOpenStudy and
     * mInABInterAction keep their values.
     */
    public void doRelease() {
        mIsQiaohuVIP = false;
        mActivity = null;
        mRelatedModel = null;
        mOnDetailListener = null;
        mDownloadState = STATE_NONE;
        mIsAllVip = false;
        mCurrentCid = null;
        mDataList = null;

        if (mDownloadDataHelper != null) {
            mDownloadDataHelper.onDestroy();
        }
        mDownloadDataHelper = null;
        mLastItem = null;
        if (mVideoDataLoadHelper != null) {
            mVideoDataLoadHelper.release();
        }
        mVideoDataLoadHelper = null;
        if (mDetailBridge != null && !mDetailBridge.isFromOffline()) {
            // Captured here because the fields are cleared before the IO task runs.
            final String key = getCacheKey();
            final DetailDataModel model = mCacheModel;
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    // The task uses the model captured when it was queued, clears mCacheModel only
                    // if it still holds that model, and takes M_LOCK because the IO-thread loaders
                    // write the same field.
                    synchronized (M_LOCK) {
                        if (model != null) {
                            DetailCacheManager.getInstance().saveModelToFile(key);
                            if (mCacheModel == model) {
                                mCacheModel = null;
                            }
                        }
                    }
                }
            });
        }

        mDetailBridge = null;
        if (mVidRequiresMap != null) {
            mVidRequiresMap.clear();
            mVidRequiresMap = null;
        }
        mLanguageId = null;
    }

    /**
     * Ignores a release coming from an activity other than the one that loaded the current data. A
     * null activity always passes the check, which is how loadData forces a release when the cid
     * changes.
     */
    public void release(BaseActivity activity) {
        if (activity != mActivity && activity != null) {
            return;
        }
        doRelease();
    }

    public void reset() {
    }

    /**
     * Builds the same key that loadData and loadDataWithDownloadRecord build inline; for example
     * inCid "c1" with currentCht 5 gives "c1_5". It returns null without a bridge.
     */
    private String getCacheKey() {
        if (mDetailBridge != null) {
            return mDetailBridge.inCid + "_" + mDetailBridge.currentCht;
        }

        return null;
    }

    /**
     * Counts the wrapper's dotting entries whose status is anything but 3. For statuses [3, 1, 0]
     * the result is 2. A wrapper that is not a FingerCacheItemWrapper, has no vid info or has an
     * empty list gives 0.
     */
    public int getUnFinishedNumber(BaseCacheItemWrapper wrapper) {
        int nUnFinished = 0;

        List<FingerItemVidInfo.VidInfoEntity.DottingEntity> rlt = getDottingList(wrapper);
        if (!Utils.isEmpty(rlt)) {
            for (FingerItemVidInfo.VidInfoEntity.DottingEntity dott : rlt) {
                //非3的，都是未完成的
                if (dott.getIntStatus() != 3) {
                    nUnFinished++;
                }
            }
        }

        return nUnFinished;
    }


    /**
     * Counts entries with status exactly 3; for [3, 1, 0] this gives 1. Together with
     * getUnFinishedNumber it adds up to getTaskNumber for the same wrapper.
     */
    public int getFinishedNumber(BaseCacheItemWrapper wrapper) {
        int nFinished = 0;

        List<FingerItemVidInfo.VidInfoEntity.DottingEntity> rlt = getDottingList(wrapper);
        if (!Utils.isEmpty(rlt)) {


            for (FingerItemVidInfo.VidInfoEntity.DottingEntity dott : rlt) {
                if (dott.getIntStatus() == 3) {
                    nFinished++;
                }
            }
        }

        return nFinished;
    }

    /**
     * Same count as the wrapper overload, but it reads the dotting list of the selected item
     * mLastItem.
     */
    public int getUnFinishedNumber() {
        int nUnFinished = 0;

        List<FingerItemVidInfo.VidInfoEntity.DottingEntity> rlt = getDottingList();
        if (!Utils.isEmpty(rlt)) {
            for (FingerItemVidInfo.VidInfoEntity.DottingEntity dott : rlt) {
                //非3的，都是未完成的
                if (dott.getIntStatus() != 3) {
                    nUnFinished++;
                }
            }
        }

        return nUnFinished;
    }


    /**
     * Finished count for the selected item; it is 0 when nothing is selected.
     */
    public int getFinishedNumber() {
        int nFinished = 0;

        List<FingerItemVidInfo.VidInfoEntity.DottingEntity> rlt = getDottingList();
        if (!Utils.isEmpty(rlt)) {


            for (FingerItemVidInfo.VidInfoEntity.DottingEntity dott : rlt) {
                if (dott.getIntStatus() == 3) {
                    nFinished++;
                }
            }
        }

        return nFinished;
    }


    /**
     * Size of the wrapper's dotting list, including entries of any status; 0 when the list or vid
     * info is missing.
     */
    public int getTaskNumber(BaseCacheItemWrapper wrapper) {
        int nTaskNumber = 0;

        if (wrapper instanceof FingerCacheItemWrapper) {
            FingerCacheItemWrapper itemWrapper = (FingerCacheItemWrapper) wrapper;
            FingerItemVidInfo vidinfo = itemWrapper.getItemXVidInfo();
            if (vidinfo != null && vidinfo.vid_info != null) {
                List<FingerItemVidInfo.VidInfoEntity.DottingEntity> rlt = vidinfo.vid_info.getDotting_list();
                if (rlt != null) {
                    nTaskNumber = rlt.size();
                }
            }
        }

        return nTaskNumber;
    }

    /**
     * Task count for the selected item, resolved through getDottingList().
     */
    public int getTaskNumber() {
        int nTaskNumber = 0;

        List<FingerItemVidInfo.VidInfoEntity.DottingEntity> rlt = getDottingList();
        if (rlt != null) {
            nTaskNumber = rlt.size();
        }
        return nTaskNumber;
    }

    /**
     * Bounds-checked lookup in the selected item's dotting list. A negative or too large index, or
     * a missing list, gives null instead of throwing.
     */
    public FingerItemVidInfo.VidInfoEntity.DottingEntity getDotting(int index) {
        List dottingList = getDottingList();
        if (dottingList != null && index >= 0 && index < dottingList.size()) {
            return (FingerItemVidInfo.VidInfoEntity.DottingEntity) dottingList.get(index);
        }
        return null;
    }

    /**
     * Resolves mLastItem to its cache wrapper and returns the raw dotting list only for finger
     * wrappers that carry vid info; every other case gives null.
     */
    public List getDottingList() {
        if (mLastItem != null) {
            BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(mLastItem);

            if (itemWrapper instanceof FingerCacheItemWrapper) {
                FingerCacheItemWrapper wrapper = (FingerCacheItemWrapper) itemWrapper;
                if (wrapper.getItemXVidInfo() != null && wrapper.getItemXVidInfo().vid_info != null) {
                    return wrapper.getItemXVidInfo().vid_info.getDotting_list();
                }
            }
        }

        return null;
    }

    public List<FingerItemVidInfo.VidInfoEntity.DottingEntity> getDottingList(BaseCacheItemWrapper wrapper) {

        if (wrapper instanceof FingerCacheItemWrapper) {
            FingerCacheItemWrapper itemWrapper = (FingerCacheItemWrapper) wrapper;
            FingerItemVidInfo vidinfo = itemWrapper.getItemXVidInfo();
            if (vidinfo != null && vidinfo.vid_info != null) {
                List<FingerItemVidInfo.VidInfoEntity.DottingEntity> rlt = vidinfo.vid_info.getDotting_list();
                return rlt;
            }
        }

        return null;
    }


    /**
     * Video data of the selected item, taken from its cache wrapper; null when nothing is selected
     * or there is no wrapper.
     */
    public VideoItemData getCurrentVideoItemData() {
        if (mLastItem == null) {
            return null;
        }

        BaseCacheItemWrapper item = RequiresBuilder.getItemWrapper(mLastItem);
        if (item != null) {
            return item.getVideoItemData();
        }
        return null;
    }

    /**
     * Reads getab_pid from the selected item's finger vid info. It is null for non-finger items,
     * missing vid info or no selection.
     */
    public String getABPID() {
        if (mLastItem == null) {
            return null;
        }

        BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(mLastItem);

        if (itemWrapper instanceof FingerCacheItemWrapper) {
            FingerCacheItemWrapper wrapper = (FingerCacheItemWrapper) itemWrapper;
            if (wrapper.getItemXVidInfo() != null && wrapper.getItemXVidInfo().vid_info != null) {
                return wrapper.getItemXVidInfo().vid_info.getab_pid();
            }
        }


        return null;
    }

    /**
     * Both the config switch and IVUtils.checkAvailable must agree; the config check runs first,
     * so the SDK check is skipped when the switch is off.
     */
    public boolean canEnterABInteraction() {
        if (!AndroidConfigUtil.getInstance().canUseZhilingSDK()) {
            return false;
        }

        return IVUtils.checkAvailable(QQLiveKidApplication.getAppContext());
    }

    /**
     * Builds the attention record for the page from the selected item's video data, or from the
     * first list item when nothing is selected. It returns null without a bridge or any video
     * data. attentKey defaults to the bridge's inCid and is replaced by the name group id when
     * that id is non-empty. attentFrom becomes "finger" only when the bridge's cht equals "8".
     */
    public VideoAttentItem getVideoAttentItem() {
        if (mDetailBridge == null){
            return null;
        }

        VideoItemData videoItemData = getCurrentVideoItemData();
        VideoAttentItem item = new VideoAttentItem();
        if (videoItemData == null) {
            if (!Utils.isEmpty(mDataList)) {
                ViewData viewData = mDataList.get(0);
                videoItemData = RequiresBuilder.getVideoItemData(viewData);
            }
            if (videoItemData == null) {
                return null;
            }
        }
        // Runs first so that the poster fields set below land on the item's own copy of the
        // poster.
        getDataPoster(videoItemData, item);
        item.cid = mDetailBridge.inCid;
        item.attentKey = item.cid;
        NameGroup nameGroup = getNameGroup();
        if (nameGroup != null) {
            String id = nameGroup.getId();
            if (!TextUtils.isEmpty(id)) {
                item.attentKey = id;
            }
        }
        item.vid = videoItemData.vid;
        item.poster.imageUrl = videoItemData.horizontalPosterImgUrl;
        item.poster.imageUiType = 1;
        item.attentFrom = "normal";
        if (mDetailBridge != null && TextUtils.equals(mDetailBridge.cht, "8")) {
            item.attentFrom = "finger";
        }
        item.poster.firstLine = getPageTitle();
        // payStatus is stored as its decimal text; for example payStatus 2 becomes "2".
        item.shortTitle = videoItemData.payStatus + "";
        item.isQiaohuVIP = isQiaohuVip();
        item.setChannel();
        item.study_mode = getStudyMode();
        item.isVIP = isVIP();
        // Uses the bridge's cht field, not currentCht, which getCHT and the cache key use.
        item.action_channel_type = mDetailBridge.cht;
        return item;
    }

    private void getDataPoster(VideoItemData data, VideoAttentItem videoItem) {
        // 克隆 poster，避免多个对象引用同一个实例；poster 为空或克隆失败时给 data 补一个空 poster
        if (data.poster != null) {
            try {
                videoItem.poster = (Poster) data.poster.clone();
            } catch (Exception e) {
                data.poster = new Poster();
            }
        } else {
            data.poster = new Poster();
        }
    }

    public String getBlockCid() {
        return mBlockCid;
    }

    /**
     * 从DataList中取出数据
     */
    private void doTask() {
        // Posted to the main thread because loadOfflineData calls this from an IO task. An empty
        // list reports onDataLoadError(false, -1), except on the channel where
        // ChannelConfig.isBudingDoudou() is true; there the listener gets no callback at all.
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {

                if (mOnDetailListener != null) {
                    if (Utils.isEmpty(mDataList)) {
                        LogService.e(TAG, "loadOfflineData mDataList = null");
                        if (!ChannelConfig.getInstance().isBudingDoudou()) {
                            mOnDetailListener.onDataLoadError(false, -1);
                        }
                    } else {
                        mOnDetailListener.onDataLoadFinish(false, mDataList);
                    }
                }
            }
        });
    }

    /**
     * Posts an error with code -1 to the current listener on the main thread, passing isFirstPage
     * through.
     */
    private void onNoData(final boolean isFirstPage) {
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                if (mOnDetailListener != null) {
                    mOnDetailListener.onDataLoadError(isFirstPage, -1);
                }
            }
        });
    }


    /**
     * Stamps sLastLoadDataTimeTick and registers a fresh empty model before loading, so the
     * completion callback in loadDataWithDownloadInfo has a model to fill. A video-and-game bridge
     * also starts the game package request and passes isCHT8 as true; both calls share the helper
     * that loadGamePackageData creates. cacheFirst is always true here.
     */
    private void load() {
        sLastLoadDataTimeTick = System.currentTimeMillis();
        mCacheModel = new DetailDataModel();
        DetailCacheManager.getInstance().putModel(getCacheKey(), mCacheModel);
        if (mDetailBridge != null && mDetailBridge.isVideoAndGame()) {
            loadGamePackageData(mDetailBridge.inCid, mDetailBridge.inXcid);
            loadDataWithDownloadRecord(mOnDetailListener, false, true, true);
        } else {
            loadDataWithDownloadRecord(mOnDetailListener, false, false, true);
        }
    }

    /**
     * Chooses one data source per call. Offline bridges read download records. Without network,
     * the cached model is used. With network, a valid in-memory model is reused when the last
     * fresh load was under 5 minutes ago, and otherwise load() runs. For example, reopening the
     * same cid two minutes after a load, with a valid model, posts onDataLoadFinish from memory
     * without a request.
     */
    public void loadData(BaseActivity activity, DetailBridge detailBridge, OnDetailDataLoadListener listener) {
        // Compared before mCurrentCid is overwritten below; passing null to release bypasses its
        // activity check.
        if (!TextUtils.equals(mCurrentCid, detailBridge.inCid)) {
            // cid 变化时释放上一次数据
            release(null);
        }
        LogService.i(TAG, "loadData detailBridge.inCid=" + detailBridge.inCid);
        // Cleared so getPageTitle recomputes the title from the new data.
        mPageTitle = null;
        mActivity = activity;
        mDetailBridge = detailBridge;
        mOnDetailListener = listener;
        mOpenStudy = true;
        mCurrentCid = mDetailBridge.inCid;

        if (mDetailBridge.isFromOffline()) {
            loadOfflineData();
            // The offline path registers no model. With the tick at 0, the elapsed-time test below
            // fails on the next online open, so that open runs load().
            sLastLoadDataTimeTick = 0;
        } else {
            final String key = mDetailBridge.inCid + "_" + mDetailBridge.currentCht;
            if (!NetworkUtil.isNetworkActive()) {
                loadDataUseCache(key);
            } else {
                // 5 * 60 * 1000 = 300000 ms. The tick is static and shared by all cids, but the
                // model is still looked up under this page's own key.
                if ((System.currentTimeMillis() - sLastLoadDataTimeTick) < 5 * 60 * 1000) {
                    BasePreReadModel tempModel = DetailCacheManager.getInstance().getModel(key);
                    if (tempModel instanceof DetailDataModel && ((DetailDataModel) tempModel).isValidate()) {
                        // Adopts the model immediately; only the listener notification is posted
                        // to the main thread.
                        onInitCacheData((DetailDataModel) tempModel);
                        QQLiveKidApplication.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnDetailListener != null) {
                                    if (mDetailBridge != null) {
                                        LogService.i(TAG, "loadData, use cache detailBridge.inCid=" + mDetailBridge.inCid);
                                    }

                                    mOnDetailListener.onDataLoadFinish(false, mDataList);
                                }
                            }
                        });
                    } else {
                        load();
                    }
                } else {
                    load();
                }
            }
        }
    }


    /**
     * 获取游戏包数据
     */
    private void loadGamePackageData(String cid, String xcid) {
        // Created lazily and shared with loadDataWithDownloadRecord, which reuses this instance
        // rather than replacing it.
        if (mDownloadDataHelper == null) {
            mDownloadDataHelper = new DetailDownloadDataHelper();
        }
        mDownloadDataHelper.loadGamePackageData(cid, xcid);
    }

    /**
     * 获取视频数据
     */
    public void loadDataWithDownloadRecord(final OnDetailDataLoadListener listener, final boolean needSetDownloadStatus, final boolean isCHT8, final boolean cacheFirst) {
        if (mDetailBridge == null) {
            return;
        }
        if (mDownloadDataHelper == null) {
            mDownloadDataHelper = new DetailDownloadDataHelper();
        }
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked again inside the task because doRelease may have cleared the bridge
                    // after the task was queued.
                    if (mDetailBridge == null) {
                        return;
                    }
                    if (!NetworkUtil.isNetworkActive()) {
                        final String key = mDetailBridge.inCid + "_" + mDetailBridge.currentCht;
                        DetailDataModel model = DetailCacheManager.getInstance().getCacheModel(key);
                        // This branch also needs an existing video helper, because its list is
                        // passed on below.
                        if (model != null && model.isValidate() && mVideoDataLoadHelper != null) {
                            onInitCacheData(model);
                            loadDataWithDownloadInfo(listener, mVideoDataLoadHelper.getDataList(), false, needSetDownloadStatus, isCHT8, cacheFirst);
                        } else {
                            QQLiveKidApplication.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onDataLoadError(false, -1);
                                    }
                                }
                            });
                        }
                    } else {
                        if (mVideoDataLoadHelper == null) {
                            mVideoDataLoadHelper = new DetailVideoDataLoadHelper();
                        }
                        if (mVideoDataLoadHelper.isEmpty() || mDetailBridge.isFromOffline()) {
                            mVideoDataLoadHelper.loadData(mDetailBridge, new DetailVideoDataLoadHelper.OnVideoDataLoadListener() {
                                @Override
                                public void onLoadFinish(final List<VideoItemData> data, final int result, final boolean isFirstPage, final boolean isLast) {
                                    // An empty page is reported as an error with the helper's own
                                    // result code, not -1.
                                    if (Utils.isEmpty(data)) {
                                        QQLiveKidApplication.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (listener != null) {
                                                    listener.onDataLoadError(isFirstPage, result);
                                                }
                                            }
                                        });

                                    } else {
                                        loadDataWithDownloadInfo(listener, data, isFirstPage, needSetDownloadStatus, isCHT8, cacheFirst);
                                    }
                                }
                            });
                        } else {
                            loadDataWithDownloadInfo(listener, mVideoDataLoadHelper.getDataList(), false, needSetDownloadStatus, isCHT8, cacheFirst);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Runs the full load with needSetDownloadStatus true, so the shared cache model is left
     * untouched. Only items whose download state string is non-empty are passed on, and
     * isFirstPage is always reported as false. For example, 10 items of which 3 have a download
     * state give a list of 3.
     */
    public void loadMyDownloadData(final OnDetailDataLoadListener listener) {
        loadDataWithDownloadRecord(new OnDetailDataLoadListener() {
            @Override
            public void onDataLoadError(boolean isFirstPage, int result) {
                if (listener != null) {
                    listener.onDataLoadError(isFirstPage, result);
                }
            }

            @Override
            public void onDataLoadFinish(boolean isFirstPage, List<ViewData> dataList) {
                // 只保留有下载状态的条目
                ArrayList<ViewData> downloadList = new ArrayList<>();
                if (!Utils.isEmpty(dataList)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        ViewData viewData = dataList.get(i);
                        if (!TextUtils.isEmpty(RequiresBuilder.getDownloadState(viewData))) {
                            downloadList.add(viewData);
                        }
                    }
                }
                if (listener != null) {
                    listener.onDataLoadFinish(false, downloadList);
                }
            }
        }, true, false, false);
    }



    /**
     * Feeds the video list through the download helper and publishes the resulting ViewData list.
     * Without a download helper it returns with no callback. On success mDataList is replaced;
     * when needSetDownloadStatus is false the helpers' models, game info and mIsAllVip are also
     * copied into mCacheModel under M_LOCK.
     */
    private void loadDataWithDownloadInfo(final OnDetailDataLoadListener listener, List<VideoItemData> data, final boolean isFirstPage, final boolean needSetDownloadStatus, final boolean isCHT8, final boolean cacheFirst) {
        if (mDownloadDataHelper == null) {
            return;
        }
        mDownloadDataHelper.loadDataFirst(mDetailBridge, data, new OnDetailDataLoadListener() {
            @Override
            public void onDataLoadFinish(final boolean loadedFirstPage, final List<ViewData> dataList) {
                // Results that arrive after a release are dropped, and the listener is not called.
                if (mDetailBridge == null){
                    return;
                }
                if (mVideoDataLoadHelper == null){
                    return;
                }
                // Set even when needSetDownloadStatus is true, so loadMyDownloadData also leaves
                // the unfiltered list in mDataList.
                mDataList = dataList;
                if (!needSetDownloadStatus) {
                    synchronized (M_LOCK) {
                        if (mCacheModel != null) {
                            mCacheModel.mDataList = dataList;
                            mCacheModel.mONAVideoDetailModel = mVideoDataLoadHelper.getDetailModel();
                            mCacheModel.mListModel = mVideoDataLoadHelper.getListModel();

                            if (mDownloadDataHelper != null) {
                                mCacheModel.mFingerPackageModel = mDownloadDataHelper.mGamePackageModel;
                                mCacheModel.mHasGame = mDownloadDataHelper.mHasGame;
                                mCacheModel.mGameNumber = mDownloadDataHelper.mGameNumber;
                            }
                            mCacheModel.mIsAllVip = mIsAllVip;
                        }
                    }
                }

                if (listener != null) {
                    int size = 0;
                    if (dataList != null) {
                        size = dataList.size();
                    }
                    LogService.i(TAG, " mDownloadDataHelper.loadDataFirst,  isFirstPage=" + isFirstPage + " dataList.size=" + size);
                    listener.onDataLoadFinish(isFirstPage, dataList);

                }
            }

            @Override
            public void onDataLoadError(boolean loadedFirstPage, int result) {
                if (listener != null) {
                    LogService.i(TAG, " mDownloadDataHelper.loadDataFirst, onDataLoadError errorCode=" + result);
                    // The helper's error code is replaced with -1 before it reaches the caller.
                    listener.onDataLoadError(loadedFirstPage, -1);
                }
            }
        }, needSetDownloadStatus, isCHT8, cacheFirst);
    }

    /**
     * Requires a non-empty mDataList, which getPageTitle checks first. mPageTitle is assigned even
     * when the cover name is empty, but true is returned only for a non-empty name.
     */
    private boolean getPageTitleFromDataList() {
        ViewData viewData = mDataList.get(0);
        BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(viewData);
        if (itemWrapper != null && itemWrapper.getDownloadRichRecord() != null) {
            mPageTitle = itemWrapper.getDownloadRichRecord().coverName;
            if (!TextUtils.isEmpty(mPageTitle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 无网情况下，使用缓存数据
     */
    private void loadDataUseCache(final String key) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                DetailDataModel tempModel = DetailCacheManager.getInstance().getCacheModel(key);
                if (tempModel == null || !tempModel.isValidate()) {
                    load();
                    return;
                }

                onInitCacheData(tempModel);
                QQLiveKidApplication.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnDetailListener != null) {
                            if (mDetailBridge != null) {
                                LogService.i(TAG, "loadData no network, use cache, detailBridge.inCid=" + mDetailBridge.inCid);
                            }

                            mOnDetailListener.onDataLoadFinish(false, mDataList);
                        }
                    }
                });
            }
        });
    }

    /**
     * Adopts the model and its list under M_LOCK. The helpers' state, mIsAllVip and the download
     * state are rebuilt from the model only when the current video helper is missing or not valid;
     * otherwise the existing helpers are kept as they are.
     */
    private void onInitCacheData(DetailDataModel model) {
        synchronized (M_LOCK) {
            mCacheModel = model;
            mDataList = mCacheModel.mDataList;
            if (mVideoDataLoadHelper == null || !mVideoDataLoadHelper.isValidate()) {
                mVideoDataLoadHelper = new DetailVideoDataLoadHelper();
                mVideoDataLoadHelper.setDetailModel(mCacheModel.mONAVideoDetailModel);
                mVideoDataLoadHelper.setListModel(mCacheModel.mListModel);
                mDataList = mCacheModel.mDataList;

                // 取出缓存数据
                if (mDownloadDataHelper == null) {
                    mDownloadDataHelper = new DetailDownloadDataHelper();
                }
                mDownloadDataHelper.mGamePackageModel = mCacheModel.mFingerPackageModel;
                mDownloadDataHelper.mHasGame = mCacheModel.mHasGame;
                mDownloadDataHelper.mGameNumber = mCacheModel.mGameNumber;
                mIsAllVip = mCacheModel.mIsAllVip;
                // Recomputed from the restored list, because the cached model stores no download
                // state.
                resetDownloadState();

            }
        }

    }

    /**
     * 加载离线数据
     */
    private void loadOfflineData() {
        // Builds the list from local download records for the bridge's cid, sorted by index, and
        // derives the aggregate download state while building. Returning early, when the bridge is
        // gone or the query gives null, skips doTask, so no callback fires. After an exception,
        // whatever dataList holds, a partial list or null, is still published.
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                List<ViewData> dataList = null;
                try {
                    if (mDetailBridge == null) {
                        return;
                    }
                    LogService.i(TAG, "loadOfflineData detailBridge.inCid=" + mDetailBridge.inCid);
                    List<DownloadRichRecord> list = OfflineCacheManager.queryDownloadListByCid(mDetailBridge.inCid);
                    if (null == list) {
                        return;
                    }
                    sortOfflineDataList(list);
                    // The bridge is checked again after the query and sort because doRelease may
                    // run meanwhile.
                    if (mDetailBridge == null) {
                        return;
                    }
                    int state = STATE_NONE;
                    // Looked up once and compared against every record in checkData.
                    WatchRecord tempRecord = WatchRecordModel.getInstance().getWatchRecord(mDetailBridge.inLid, mDetailBridge.inCid, mDetailBridge.inVid, "");
                    dataList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        DownloadRichRecord record = list.get(i);
                        checkData(tempRecord, record);
                        ViewData requires = RequiresBuilder.build(mDetailBridge, record, i, true);
                        state = getState(state, record, requires);
                        dataList.add(requires);
                    }
                    setDownloadState(state);
                } catch (Exception e) {
                    if (mDetailBridge != null) {
                        LogService.e(TAG, "loadOfflineData error detailBridge.inCid=" + mDetailBridge.inCid, e);
                    }

                }

                mDataList = dataList;
                doTask();
            }
        });
    }

    /**
     * Orders records by ascending index; for example indexes 2, 0, 1 become 0, 1, 2. A null on
     * either side compares as equal.
     */
    private void sortOfflineDataList(List<DownloadRichRecord> list) {
        Collections.sort(list, new Comparator<DownloadRichRecord>() {
            @Override
            public int compare(DownloadRichRecord lhs, DownloadRichRecord rhs) {
                if (lhs == null || rhs == null) {
                    return 0;
                }
                return lhs.index - rhs.index;
            }
        });
    }

    /**
     * When the record is the watched vid, has status 3 and the watch record has a non-zero
     * strTime, that time is copied into the bridge's skipStart.
     */
    private void checkData(WatchRecord tempRecord, DownloadRichRecord record) {
        if (tempRecord != null && record != null && TextUtils.equals(record.vid, tempRecord.vid)) {
            if (record.downloadStatus == 3) {
                if (tempRecord.strTime != 0) {
                    mDetailBridge.skipStart = tempRecord.strTime;
                }
            }
        }
    }

    /**
     * Folds one record into the running state. Downloading overrides everything and stays, and
     * finished only replaces none. For statuses [3, 1, 3] the state goes NONE to FINISH to
     * DOWNLOADING and stays DOWNLOADING. As a side effect the record's vid is indexed in
     * mVidRequiresMap.
     */
    private int getState(int state, DownloadRichRecord record, ViewData requires) {
        if (record != null) {
            // 3 为下载完成，1、4、1001~1004 视为下载中
            switch (record.downloadStatus) {
                case 3:
                    if (state == STATE_NONE) {
                        state = STATE_FINISH;
                    }
                    break;
                case 1:
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                    state = STATE_DOWNLOADING;
                    break;
                case 4:
                    state = STATE_DOWNLOADING;
                    break;
                default:
                    break;
            }

            putVidRequiresMap(record.vid, requires);
        }
        return state;

    }

    public DetailBridge getDetailBridge() {
        return mDetailBridge;
    }

    /**
     * Tries, in order, the cached title, the video helper's title for inCid and the first item's
     * download cover name, and caches whatever it finds. It returns null when all are empty or
     * there is no bridge.
     */
    public String getPageTitle() {
        if (!TextUtils.isEmpty(mPageTitle)) {
            return mPageTitle;
        }
        if (mDetailBridge == null) {
            return null;
        }
        if (mVideoDataLoadHelper != null) {
            mPageTitle = mVideoDataLoadHelper.getPageTitle(mDetailBridge.inCid);
            if (!TextUtils.isEmpty(mPageTitle)) {
                return mPageTitle;
            }
        }
        if (!Utils.isEmpty(mDataList) && getPageTitleFromDataList()) {
            return mPageTitle;
        }
        return null;
    }

    /**
     * Cid of the page last passed to loadData; it is null after a release.
     */
    public String getCid() {
        return mCurrentCid;
    }

    /**
     * Delegates to the video helper; null when no helper exists.
     */
    public NameGroup getNameGroup() {
        if (mVideoDataLoadHelper != null) {
            return mVideoDataLoadHelper.getNameGroup();
        }
        return null;
    }

    /**
     * Empty string rather than null without a helper.
     */
    public String getNameGroupTitle() {
        if (mVideoDataLoadHelper != null) {
            return mVideoDataLoadHelper.getNameGroupTitle();
        }
        return "";
    }

    /**
     * False without a helper.
     */
    public boolean isNameGroupValidate() {
        if (mVideoDataLoadHelper != null) {
            return mVideoDataLoadHelper.isNameGroupValidate();
        }
        return false;
    }

    /**
     * Cover list from the video helper; null when no helper exists.
     */
    public ArrayList<CoverItemData> getCoverList() {
        if (mVideoDataLoadHelper != null) {
            return mVideoDataLoadHelper.getCoverList();
        }
        return null;
    }

    /**
     * Empty string without a helper.
     */
    public String getCoverMaskUrl() {
        if (mVideoDataLoadHelper != null) {
            return mVideoDataLoadHelper.getCoverMaskUrl();
        }
        return "";
    }

    public List<ViewData> getDataList() {
        return mDataList;
    }

    /**
     * Zero when the list is null.
     */
    public int getDataListCount() {
        if (mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }

    /**
     * Reads the xcid from the game package model, returning null if any step of the chain is
     * missing. getXCidInfo reads the selected item's wrapper instead.
     */
    public String getXCID() {
        if (mDownloadDataHelper != null
                && mDownloadDataHelper.mGamePackageModel != null
                && mDownloadDataHelper.mGamePackageModel.getData() != null
                && mDownloadDataHelper.mGamePackageModel.getData().getXcid_info() != null) {
            return mDownloadDataHelper.mGamePackageModel.getData().getXcid_info().getXcid();
        }
        return null;
    }

    public FingerXCidInfo getXCidInfo() {

        if (mLastItem != null) {
            BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(mLastItem);

            if (itemWrapper instanceof FingerCacheItemWrapper) {
                return ((FingerCacheItemWrapper) itemWrapper).getXCidInfo();
            }
        }
        return null;
    }

    /**
     * 设置channel
     */
    public void setChannel(String channel) {
        mChannel = channel;
    }

    public String getChannel() {
        return mChannel;
    }

    /**
     * 设置BlockCid
     */
    public void setBlockCid(String blockCid) {
        mBlockCid = blockCid;
    }

    public boolean isVIP() {
        return false;
    }

    /**
     * A flag set through setQiaohuVIP wins; otherwise the video helper decides, and without a
     * helper the answer is false.
     */
    public boolean isQiaohuVip() {
        if (mIsQiaohuVIP) {
            return true;
        }

        if (mVideoDataLoadHelper != null) {
            return mVideoDataLoadHelper.isQiaohuVip();
        }

        return false;
    }

    public void setQiaohuVIP(boolean qiaohuVIP) {
        mIsQiaohuVIP = qiaohuVIP;
    }

    /**
     * Uses the same status mapping as getState but stops at the first downloading record. Items
     * without a wrapper or record are skipped. For statuses [3, none, 4] it moves to FINISH and
     * then stores DOWNLOADING and returns. An empty list returns before anything is stored, so
     * mDownloadState keeps its previous value.
     */
    public void resetDownloadState() {
        if (Utils.isEmpty(mDataList)) {
            return;
        }
        int state = STATE_NONE;
        for (ViewData dataItem : mDataList) {
            BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(dataItem);
            if (itemWrapper == null || itemWrapper.getDownloadRichRecord() == null) {
                continue;
            }
            DownloadRichRecord record = itemWrapper.getDownloadRichRecord();
            if (record == null) {
                continue;
            }
            // 3 为下载完成，1、4、1001~1004 视为下载中
            switch (record.downloadStatus) {
                case 3:
                    if (state == STATE_NONE) {
                        state = STATE_FINISH;
                    }
                    break;
                case 1:
                case 4:
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                    state = STATE_DOWNLOADING;
                    setDownloadState(state);
                    return;
                default:
                    break;
            }
        }
        setDownloadState(state);

    }

    /**
     * loadData sets this back to true on every call.
     */
    public boolean isOpenStudy() {
        return mOpenStudy;
    }

    public void setOpenStudy(boolean openStudy) {
        mOpenStudy = openStudy;
    }

    /**
     * 获取首个免费视频
     */
    public ViewData getFirstFreeRequires() {
        if (Utils.isEmpty(mDataList)) {
            return null;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            ViewData requires = mDataList.get(i);
            // 其中有一条是免费视频，则设置为允许播放
            if (!PayManager.isNeedShowPayDialog(RequiresBuilder.getVideoItemData(requires))) {
                mLastItem = requires;
                mCurrentPosition = i;
                return mLastItem;
            }
        }
        return null;
    }

    /**
     * The position comes from the ViewData itself through RequiresBuilder, not from a search of
     * mDataList.
     */
    public void setCurrentRequires(ViewData requires) {
        mLastItem = requires;
        mCurrentPosition = RequiresBuilder.getPosition(requires);
    }

    public ViewData getCurretRequires() {
        if (mLastItem == null) {
            return null;
        }
        return mLastItem;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }


    public BaseCacheItemWrapper getItemWrapper() {
        if (mLastItem != null) {
            return RequiresBuilder.getItemWrapper(mLastItem);
        }

        return null;
    }

    public String getLanguageId() {
        return mLanguageId;
    }

    /**
     * Without a bridge it falls back to 5.
     */
    public int getCHT() {
        if (mDetailBridge != null) {
            return mDetailBridge.currentCht;
        }
        return Integer.parseInt("5");
    }

    /**
     * 获取下一个卡片列表
     */
    public ViewData getNextRequires() {
        if (Utils.isEmpty(mDataList)) {
            return null;
        }
        if (mDetailBridge.isOffLine) {
            return getNextRequiresOffline();
        } else {
            return getNextRequiresOnline();
        }
    }

    /**
     * Scans at most size items, starting after the current position and wrapping to 0, for a
     * "completed" download. With size 4 and position 2, if item 3 is not completed but item 0 is,
     * the index goes 3, then wraps to 0, and item 0 is chosen. If nothing is completed, the
     * position stays put and the current item, or null for -1, is returned. mLastItem is not
     * updated.
     */
    private ViewData getNextRequiresOffline() {
        int index = mCurrentPosition + 1;
        for (int i = 0; i < mDataList.size(); i++) {
            if (index < 0 || index >= mDataList.size()) {
                index = 0;
            }
            ViewData viewData = mDataList.get(index);
            if (viewData != null && TextUtils.equals(RequiresBuilder.getDownloadState(viewData),
                    "completed")) {
                mCurrentPosition = index;
                break;
            } else {
                index++;
            }
        }
        if (mCurrentPosition >= 0 && mCurrentPosition < mDataList.size()) {
            return mDataList.get(mCurrentPosition);
        }
        return null;
    }

    /**
     * Without a selection it returns the first item without touching the position; otherwise it
     * advances with wrap-around, so from the last index it goes to 0. mLastItem is not updated.
     */
    private ViewData getNextRequiresOnline() {
        if (mLastItem == null) {
            return mDataList.get(0);
        }
        mCurrentPosition++;
        if (mCurrentPosition < 0 || mCurrentPosition >= mDataList.size()) {
            mCurrentPosition = 0;
        }
        return mDataList.get(mCurrentPosition);
    }

    /**
     * 获取有权限的下一个列表
     */
    public ViewData getNextFreeRequires() {
        if (Utils.isEmpty(mDataList)) {
            return null;
        }
        int index = mCurrentPosition + 1;
        for (int i = 0; i < mDataList.size(); i++) {
            if (index < 0 || index >= mDataList.size()) {
                index = 0;
            }

            ViewData viewData = mDataList.get(index);
            if (viewData == null || PayManager.isNeedShowPayDialog(RequiresBuilder.getVideoItemData(viewData))) {
                index++;
            } else {
                mCurrentPosition = index;
                break;
            }
        }
        if (mCurrentPosition < 0 || mCurrentPosition >= mDataList.size()) {
            return null;
        }
        return mDataList.get(mCurrentPosition);
    }

    /**
     * 获取上一个卡片列表
     */
    public ViewData getPreviousRequires() {
        if (Utils.isEmpty(mDataList)) {
            return null;
        }
        if (mLastItem == null) {
            return mDataList.get(0);
        }
        mCurrentPosition--;
        if (mCurrentPosition < 0 || mCurrentPosition >= mDataList.size()) {
            mCurrentPosition = mDataList.size() - 1;
        }
        return mDataList.get(mCurrentPosition);
    }

    /**
     * Bounds-checked; out-of-range or null list gives null.
     */
    public ViewData getRequires(int index) {
        if (mDataList != null && index >= 0 && index < mDataList.size()) {
            return mDataList.get(index);
        }
        return null;
    }

    /**
     * Linear search returning the first item with a matching vid; the selection is left unchanged,
     * unlike setCurrentRequiresByVid.
     */
    public ViewData getRequiresByVid(String vid) {
        if (Utils.isEmpty(mDataList)) {
            return null;
        }

        for (int i = 0; i < mDataList.size(); i++) {
            ViewData r = mDataList.get(i);
            if (TextUtils.equals(vid, RequiresBuilder.getVid(r))) {
                return r;
            }
        }
        return null;
    }

    /**
     * On a match it also makes the item current, with its list index as the position; no match
     * leaves the selection alone.
     */
    public ViewData setCurrentRequiresByVid(String vid) {
        if (Utils.isEmpty(mDataList)) {
            return null;
        }

        for (int i = 0; i < mDataList.size(); i++) {
            ViewData r = mDataList.get(i);
            if (TextUtils.equals(vid, RequiresBuilder.getVid(r))) {
                mLastItem = r;
                mCurrentPosition = i;
                return mLastItem;
            }
        }
        return null;
    }

    public boolean hasDownloading() {
        return mDownloadState == STATE_DOWNLOADING;
    }

    public int getGameNumber() {
        return mDownloadDataHelper == null ? 0 : mDownloadDataHelper.mGameNumber;
    }

    public boolean hasGame() {
        return (mDownloadDataHelper == null ? false : mDownloadDataHelper.mHasGame);
    }

    public void setLanguageId(String lanuageId) {
        mLanguageId = lanuageId;
    }

    /**
     * Empty vids and null items are ignored. A repeated vid overwrites the earlier entry.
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
     * Checks the index first, then scans mDataList and indexes every item passed until the match.
     * Later lookups of earlier vids are then answered from the map.
     */
    public ViewData getMainListRequiresByVid(String vid) {
        ViewData viewData = null;
        if (mVidRequiresMap != null) {
            viewData = mVidRequiresMap.get(vid);
        }
        if (viewData == null && getDataList() != null) {
            Iterator<ViewData> iterator = getDataList().iterator();
            while (iterator.hasNext()) {
                ViewData itemRequires = iterator.next();
                final String vidTemp = RequiresBuilder.getVid(itemRequires);
                putVidRequiresMap(vidTemp, itemRequires);
                if (TextUtils.equals(vidTemp, vid)) {
                    viewData = itemRequires;
                    break;
                }
            }
        }
        return viewData;
    }

    /**
     * Searched in the download helper's list rather than mDataList.
     */
    public ViewData getDownloadListRequiresByVid(String vid) {
        if (mDownloadDataHelper != null) {
            return mDownloadDataHelper.getRequiresByVid(vid);
        }
        return null;
    }

    /**
     * Reports false for an empty or null list, whatever the flag says.
     */
    public boolean isAllVip() {
        return !Utils.isEmpty(mDataList) && mIsAllVip;
    }

    public void setIsAllVip(boolean isAllVip) {
        mIsAllVip = isAllVip;
    }

    /**
     * Copies the current login VIP state into the cached model under M_LOCK; it does nothing when
     * no model is held.
     */
    public void updateVip() {
        synchronized (M_LOCK) {
            if (mCacheModel != null) {
                mCacheModel.mIsVip = LoginManager.getInstance().isVip();
            }
        }
    }

    public void setDownloadState(int state) {
        mDownloadState = state;
    }

    /**
     * True only when a parsed model has a non-empty topic list.
     */
    public boolean hasRelatedTopics() {
        return mRelatedModel != null && mRelatedModel.getData() != null && !Utils.isEmpty(mRelatedModel.getData().getTopicList());
    }

    public RelatedTopics getRelatedTopics() {
        return mRelatedModel;
    }

    /**
     * Requires a loaded bridge, but requests topics for the cid argument. A reply with result 0 is
     * parsed with Gson into mRelatedModel. A failed request or parse keeps the previous model, and
     * the listener is notified in every case.
     */
    public void loadRelatedTopic(String cid, final DetailActivity.OnRelatedDataLoadListener listener) {
        if (mDetailBridge == null) {
            return;
        }
        RelatedTopicsHTTP http = new RelatedTopicsHTTP();
        http.main(cid, new IHttpRequestTaskListener() {

            @Override
            public void onFinish(int requestId, int result, HashMap<String, String> replyHeaderFieldMap, byte[] replyData) {
                if (result == 0 && replyData != null) {
                    String json = new String(replyData);
                    try {
                        Gson gson = new Gson();
                        mRelatedModel = gson.fromJson(json, RelatedTopics.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (listener != null) {
                    listener.onLoadFinish();
                }
            }
        });
    }

    /**
     * The bridge's value wins and is remembered. After a release the remembered value is returned
     * if it is 0 or more; otherwise the result is 0.
     */
    public int getStudyMode() {
        if (mDetailBridge != null) {
            mStudyMode = mDetailBridge.studyMode;
            return mStudyMode;
        }

        if (mStudyMode >= 0) {
            return mStudyMode;
        }

        return 0;
    }

    /**
     * Mode 2 is the one treated as forced study.
     */
    public boolean isForceStudy() {
        return getStudyMode() == 2;
    }

    public boolean isStudied(BaseCacheItemWrapper wrapper) {
        return isStudied(getDottingList(wrapper));
    }

    public boolean isOffline() {
        return mDetailBridge != null && mDetailBridge.isFromOffline();
    }

    public boolean isStudied() {
        return isStudied(getDottingList());
    }

    /**
     * True as soon as any dotting entry has status 2 or higher; [0, 2] is studied, [0, 1] is not.
     * An empty or null list is not studied.
     */
    private boolean isStudied(List<FingerItemVidInfo.VidInfoEntity.DottingEntity> rlt) {
        if (Utils.isEmpty(rlt)) {
            return false;
        }

        for (int i = 0; i < rlt.size(); i++) {
            FingerItemVidInfo.VidInfoEntity.DottingEntity entity = rlt.get(i);
            if (entity.getIntStatus() >= 2) {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns true only when the selection actually changed. Picking the current item, or an item
     * without a wrapper, gives false. A finger game item with vid info launches the game, notifies
     * a DetailThemeActivity host and returns false without changing the selection.
     */
    public boolean onChangeItem(BaseActivity activity, ViewData object, int pos) {
        if (object == mLastItem) {
            return false;
        }
        BaseCacheItemWrapper item = RequiresBuilder.getItemWrapper(object);
        if (item == null) {
            return false;
        }

        if (item.isGame() && item instanceof FingerCacheItemWrapper) {
            FingerCacheItemWrapper fingerItem = (FingerCacheItemWrapper) item;
            FingerItemVidInfo vidInfo = fingerItem.getItemXVidInfo();
            if (vidInfo != null) {
                LaunchGameUtils.show(fingerItem, "FROM_VIDEO_DETAIL");
                if (activity instanceof DetailThemeActivity) {
                    ((DetailThemeActivity) activity).onGameClicked(object, pos);
                }
                return false;
            }
        }

        mLastItem = object;
        mCurrentPosition = pos;
        return true;
    }

    /**
     * Stored flag only; the class itself never sets or reads it beyond these two accessors.
     */
    public boolean inInABInterAction() {
        return mInABInterAction;
    }

    public void setInABInterAction(boolean inABInterAction) {
        mInABInterAction = inABInterAction;
    }
}

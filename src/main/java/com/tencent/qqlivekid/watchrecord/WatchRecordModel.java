/*
 * Keeps one shared in-memory store of watch records: a map keyed by local record id, an index by
 * server recordId, per-channel subsets, a study map and a cid-to-last-vid map, with all record
 * maps guarded by the monitor of mRecordIdMapping. initLoad hands run() to a worker thread, which
 * fills the cid/vid map once, reloads the record maps from CacheHelper, uploads local records when
 * logged in and then requests the online list from CidHistoryListModel. Playback calls
 * uploadWatchRecord, which updates the maps and the head of the online list, and writes to
 * CacheHelper only when logged out. Results from both history models come back through
 * onLoadFinish. IWatchRecordModelListener callbacks are posted to the main thread, while
 * WatchRecordListener notifications go through startNotify without that posting.
 */
package com.tencent.qqlivekid.watchrecord;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.offline.client.util.OfflineClientUtil;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.plugin.WatchRecordController;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.protocol.jce.WatchRecordDeleteRequest;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryItem;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryListReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.BaseUploadHistoryUtil;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.setting.history.model.CidHistoryAddModel;
import com.tencent.qqlivekid.setting.history.model.CidHistoryListModel;
import com.tencent.qqlivekid.setting.history.model.HistoryMigrateModel;
import com.tencent.qqlivekid.utils.ChannelUtil;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements Runnable so that loadData can hand the instance itself to ThreadManager, and
 * IModelListener so that it receives the results of the CidHistoryListModel and CidHistoryAddModel
 * instances it registers with.
 */
public class WatchRecordModel implements Runnable, AbstractModel.IModelListener {
    public static final String PROCESSOR_KEY = "WatchRecordModel";
    public static final String TAG = "WatchRecordModel";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile WatchRecordModel sInstance;
    /**
     * Indexed by server recordId and rebuilt from the local map, taking only records whose
     * recordId is non-empty; its monitor is the lock shared by every record map.
     */
    private final HashMap<String, WatchRecord> mRecordIdMapping;
    /**
     * Main record store, keyed by CacheHelper.recordToLocalRecordId; getAllWatchRecords reads from
     * here, so this map decides what history is shown.
     */
    private final HashMap<String, WatchRecord> mLocalRecordIdMapping;
    /**
     * Keyed by getStudyRecordId. loadDbCache does not clear it before CacheHelper.loadStudyRecords
     * fills it, so entries added through addStudyHistory remain in it across reloads.
     */
    private final HashMap<String, WatchRecord> mStudyMap;
    /**
     * The three channel maps hold subsets of the local map under the same local-id keys, chosen by
     * the record's channel string.
     */
    private final HashMap<String, WatchRecord> mMusicChannelMap;
    private final HashMap<String, WatchRecord> mEducationChannelMap;
    private final HashMap<String, WatchRecord> mCartoonChannelMap;
    /**
     * cid to last played vid; it has its own lock and is filled from the cache once, in run().
     */
    private final Map<String, String> mCidXvidMapping;
    private boolean mHasLocalWatchRecord;
    // 已登录情况下，所有的播放纪录
    private LinkedList<XQECidHistoryItem> mOnlineHistoryList;
    /**
     * Held weakly so that this singleton does not keep the caller alive; a later
     * loadOnlineData(null) leaves the previous listener in place.
     */
    private WeakReference<AbstractModel.IModelListener> mOnlineHistoryListener;
    private CidHistoryListModel mCidHistoryListModel;
    private ListenerMgr<IWatchRecordModelListener> mListenerMgr;
    private ListenerMgr<WatchRecordListener> mWatchRecordChangeListenerMgr;
    /**
     * Guarded by mCidXvidMapping, so the cache load of cid/vid pairs happens once even if run()
     * executes more than once.
     */
    private boolean mCidXvidLoaded;
    /**
     * Bound to the main looper; notifyListeners posts through it.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in the constructor, but each background task still checks for null and creates it
     * before use.
     */
    private CacheHelper mCacheHelper = null;
    public static final int ERROR_CODE_UNCHANGED = 100;
    public static final int RECORD_TYPE_NORMAL = 0;
    /**
     * getAllWatchRecords hides records with recordType 1 when strTime is under 30 seconds and pid
     * is empty.
     */
    public static final int RECORD_TYPE_HOTSPOT = 1;

    public static final int PLAY_FROM_PC = 1;
    public static final int PLAY_FROM_WEB = 2;
    /**
     * This is the playFrom value that uploadWatchRecord(VideoInfo, PlayerInfo, String) stamps on
     * every record it builds.
     */
    public static final int PLAY_FROM_APHONE = 3;
    public static final int PLAY_FROM_IPAD = 4;
    public static final int PLAY_FROM_IPHONE = 5;
    public static final int PLAY_FROM_TV = 8;

    /**
     * Registering with CidHistoryListModel here means that every online list reply reaches
     * onLoadFinish, even when no caller listener is set.
     */
    private WatchRecordModel() {
        mRecordIdMapping = new HashMap<>();
        mLocalRecordIdMapping = new LinkedHashMap<>();
        mMusicChannelMap = new HashMap<>();
        mCartoonChannelMap = new HashMap<>();
        mEducationChannelMap = new HashMap<>();
        mStudyMap = new LinkedHashMap<>();
        mCidXvidMapping = new HashMap<>();
        mListenerMgr = new ListenerMgr<>();
        mWatchRecordChangeListenerMgr = new ListenerMgr<>();
        if (mCacheHelper == null) {
            mCacheHelper = new CacheHelper();
        }

        mCidHistoryListModel = new CidHistoryListModel();
        mCidHistoryListModel.register(this);
    }

    /**
     * The flag defaults to true, so a missing key counts as already migrated; migration runs only
     * when logged in and the flag is stored as false.
     */
    private void checkMigrateHistory() {
        if (LoginManager.getInstance().isLogined() && !KidMMKV.getBoolen("KEY_MIGRATE_HISTORY_SUCCESS", true)) {
            migrateHistory();
        }
    }

    /**
     * Converts the player position from milliseconds to whole seconds, returning 0 for a null
     * player and 1 when the position is out of range or rounds down to 0. Example with a total of
     * 600000: 45500 gives 45, 400 gives 1, and 700000 (past the total) gives 1.
     */
    public static int getCurrentTime(PlayerInfo playerInfo) {
        if (playerInfo == null) {
            return 0;
        }

        int strTime = 1;
        if (playerInfo.getPlayerCurrentTime() >= 0 && playerInfo.getPlayerCurrentTime() <= playerInfo.getTotalTime()) {
            strTime = (int) (playerInfo.getPlayerCurrentTime() / 1000);
            if (strTime == 0) {
                strTime = 1;
            }
        }
        return strTime;
    }

    /**
     * Falls back to the first index of Definition.HD's names when the player or its current
     * definition is unknown.
     */
    private int getDefinition(PlayerInfo playerInfo) {
        if (playerInfo == null || playerInfo.getCurrentDefinition() == null) {
            return Definition.HD.getNamesIndex()[0];
        }
        return playerInfo.getCurrentDefinition().getMatchedIndex();
    }

    /**
     * Converts a WatchRecord into the protobuf history item; cover and title are set only when a
     * poster exists. uiDate holds seconds, so it is multiplied by 1000L, as a long to avoid int
     * overflow, before the formatter turns it into end_time.
     */
    private XQECidHistoryItem getHistoryItem(WatchRecord item) {
        if (item == null) {
            return null;
        }
        XQECidHistoryItem.Builder builder = new XQECidHistoryItem.Builder();
        if (item.poster != null) {
            builder.cid_cover(item.poster.imageUrl).cid_title(item.poster.firstLine);
        }
        builder.cid(item.cid).vid(item.vid)
                .play_time((long) item.strTime)
                .end_time(BaseUploadHistoryUtil.formatter.format(item.uiDate * 1000L))
                .duration((long) item.totalTime);
        return builder.build();
    }

    /**
     * Builds the upload payload from getAllWatchRecords, so filtered-out records are never sent
     * and items follow the newest-first order.
     */
    private List<XQECidHistoryItem> getHistoryList() {
        ArrayList<XQECidHistoryItem> result = new ArrayList<>();
        List<WatchRecord> allRecords = getAllWatchRecords();
        if (Utils.isEmpty(allRecords)) {
            return result;
        }
        for (WatchRecord record : allRecords) {
            result.add(getHistoryItem(record));
        }
        return result;
    }

    public static WatchRecordModel getInstance() {
        if (sInstance == null) {
            synchronized (WatchRecordModel.class) {
                if (sInstance == null) {
                    sInstance = new WatchRecordModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the poster through a precedence chain in which each later source is tried only while
     * the result is still invalid: the watch-record poster, then the video poster with the title
     * as a fallback first line, then the offline download poster (which replaces the object
     * entirely), then an action URL plus title for live streams. An empty action URL becomes "",
     * and any other URL loses its isFullScreen parameter. A non-empty horizontal poster URL
     * finally overrides imageUrl, whichever source filled the poster. A null info gives an empty
     * Poster.
     */
    private Poster getPoster(VideoInfo info) {
        Poster result = new Poster();
        if (info == null) {
            return result;
        }
        if (info.getWatchRecordPoster() != null) {
            WatchRecordController.copyPoster(result, info.getWatchRecordPoster());
        }
        if (!WatchRecordController.isValidPoster(result) && info.getPoster() != null) {
            WatchRecordController.copyPoster(result, info.getPoster());
            result.firstLine = !Utils.isEmpty(info.getPoster().firstLine) ? info.getPoster().firstLine : info.getTitle();
        }
        if (!WatchRecordController.isValidPoster(result) && info.isOffLine()) {
            Poster offlinePoster = OfflineClientUtil.getDownloadRecordPoster(info.getVid());
            if (offlinePoster != null) {
                result = offlinePoster;
            }
        }
        if (!WatchRecordController.isValidPoster(result) && info.isLive()) {
            Action action = new Action();
            action.url = info.getActionUrl();
            result.action = action;
            result.firstLine = info.getTitle();
            result.imageUrl = info.getHorizontalPosterImgUrl();
        }
        if (result.action != null) {
            if (TextUtils.isEmpty(result.action.url)) {
                result.action.url = "";
            } else {
                result.action.url = StringFormatUtils.removeUrlParam(result.action.url, "isFullScreen");
            }
        }
        String headImgUrl = info.getHorizontalPosterImgUrl();
        if (TextUtils.isEmpty(headImgUrl)) {
            return result;
        }
        result.imageUrl = headImgUrl;
        return result;
    }

    /**
     * Reports the total length in seconds only for a playable, non-live VOD with a known player,
     * for example 1234000 ms giving 1234; every other case gives 0.
     */
    private int getTotalTime(VideoInfo playInfo, PlayerInfo playerInfo) {
        if (playInfo == null) {
            return 0;
        }
        int totalTime = 0;
        if (playInfo.canRealPlay() && !playInfo.isLive() && playInfo.isVOD()) {
            if (playerInfo != null) {
                totalTime = (int) (playerInfo.getTotalTime() / 1000);
            }
        }
        return totalTime;
    }

    /**
     * Runs run() on a ThreadManager worker, so loading never blocks the caller.
     */
    private void loadData() {
        ThreadManager.getInstance().execute(this);
    }

    /**
     * Called from run() while that method already holds the mRecordIdMapping lock; the nested
     * synchronized is reentrant. All record maps except the study map are cleared and rebuilt from
     * the cache, and listeners are told 0 only after the lock is released.
     */
    private void loadDbCache() {
        synchronized (mRecordIdMapping) {
            mRecordIdMapping.clear();
            mLocalRecordIdMapping.clear();
            mMusicChannelMap.clear();
            mEducationChannelMap.clear();
            mCartoonChannelMap.clear();
            if (mCacheHelper == null) {
                mCacheHelper = new CacheHelper();
            }
            mCacheHelper.loadWatchRecords(mLocalRecordIdMapping);
            mCacheHelper.loadStudyRecords(mStudyMap);
            for (String key : mLocalRecordIdMapping.keySet()) {
                WatchRecord record = mLocalRecordIdMapping.get(key);
                if (!TextUtils.isEmpty(record.recordId)) {
                    mRecordIdMapping.put(record.recordId, record);
                }
                if (!TextUtils.isEmpty(record.getChannel())) {
                    // Channel maps use the same local-id key as mLocalRecordIdMapping, so deletion
                    // by local id also removes the record from these maps.
                    String localRecordId = CacheHelper.recordToLocalRecordId(record);
                    switch (record.getChannel()) {
                        case "100189":
                            mMusicChannelMap.put(localRecordId, record);
                            break;
                        case "100187":
                            mCartoonChannelMap.put(localRecordId, record);
                            break;
                        case "100188":
                            mEducationChannelMap.put(localRecordId, record);
                            break;
                    }
                }
            }
        }

        notifyListeners(0);
    }

    private void migrateHistory() {
        new HistoryMigrateModel().uploadData();
    }

    /**
     * Posts to the main looper so that IWatchRecordModelListener.onLoadFinish always runs on the
     * UI thread, whatever thread finished the load; in the shown code error is always 0.
     */
    private void notifyListeners(final int error) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IWatchRecordModelListener>() {
                    @Override
                    public void onNotify(IWatchRecordModelListener listener) {
                        listener.onLoadFinish(error);
                    }
                });
            }
        });
    }

    /**
     * Only sorts, newest uiDate first: with uiDate values 150 and 200, compare(150, 200) returns
     * 50, so 200 comes first.
     */
    private void sortAndBlockHistoryList(List<WatchRecord> data) {
        Collections.sort(data, new Comparator<WatchRecord>() {
            @Override
            public int compare(WatchRecord lhs, WatchRecord rhs) {
                return (rhs.uiDate - lhs.uiDate);
            }
        });
    }

    /**
     * Null entries are skipped, and a record with an existing study key replaces the old one; the
     * whole list, as given, is then passed to CacheHelper for persistence.
     */
    public void addStudyHistory(ArrayList<WatchRecord> studyHis) {
        if (Utils.isEmpty(studyHis)) {
            return;
        }
        for (WatchRecord record : studyHis) {
            if (record != null) {
                String key = record.getStudyRecordId();
                mStudyMap.put(key, record);
            }
        }
        if (mCacheHelper == null) {
            mCacheHelper = new CacheHelper();
        }
        mCacheHelper.updateStudyRecords(studyHis);
    }

    /**
     * UploadHistoryUtil.deleteAllCidHistory is called only when deleteLocal is set and an online
     * list already exists; change listeners are notified in every case.
     */
    public void deleteAllOnlineRecords(boolean deleteLocal) {
        if (mOnlineHistoryList != null) {
            if (deleteLocal) {
                UploadHistoryUtil.getInstance().deleteAllCidHistory();
            }
            mOnlineHistoryList.clear();
        }
        if (mWatchRecordChangeListenerMgr != null) {
            mWatchRecordChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<WatchRecordListener>() {
                @Override
                public void onNotify(WatchRecordListener watchRecordListener) {
                    watchRecordListener.onWatchRecordChanged();
                }
            });
        }
    }

    /**
     * Builds a record and an item that carry only the cid, so the local key comes from a cid with
     * null vid, lid and episode, and removal from the online list depends on XQECidHistoryItem
     * equality with this cid-only item.
     */
    public void deleteWatchRecordByCid(String cid) {
        WatchRecord record = new WatchRecord();
        record.cid = cid;
        ArrayList<WatchRecord> items = new ArrayList<>();
        items.add(record);
        deleteWatchRecords(items, false);
        XQECidHistoryItem item = new XQECidHistoryItem.Builder().cid(cid).build();
        deleteWatchRecords(item);
    }

    /**
     * Removes the first element equal to item from the online list, then notifies change listeners
     * even when nothing was removed.
     */
    public void deleteWatchRecords(XQECidHistoryItem item) {
        if (mOnlineHistoryList != null && item != null) {
            mOnlineHistoryList.remove(item);
        }
        if (mWatchRecordChangeListenerMgr != null) {
            mWatchRecordChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<WatchRecordListener>() {
                @Override
                public void onNotify(WatchRecordListener watchRecordListener) {
                    watchRecordListener.onWatchRecordChanged();
                }
            });
        }
    }

    /**
     * Copies the local map under the lock and filters the copy outside it, so the caller gets a
     * new list it may change freely. Null records are dropped, as are recordType 1 records with
     * strTime in [0, 30) and no pid: strTime 12 is dropped, while 45 or -1 is kept. The result is
     * sorted newest first.
     */
    public List<WatchRecord> getAllWatchRecords() {
        List<WatchRecord> history;
        synchronized (mRecordIdMapping) {
            history = new ArrayList<>(mLocalRecordIdMapping.values());
        }
        Iterator<WatchRecord> iterator = history.iterator();
        while (iterator.hasNext()) {
            WatchRecord record = iterator.next();
            if (record == null
                    || (record.recordType == 1 && (record.strTime >= 0 && record.strTime < 30) && TextUtils.isEmpty(record.pid))) {
                iterator.remove();
            }
        }
        sortAndBlockHistoryList(history);
        return history;
    }

    /**
     * Returns null for an unknown cid, or before run() has loaded the mapping.
     */
    public String getLastVid(String cid) {
        synchronized (mCidXvidMapping) {
            return mCidXvidMapping.get(cid);
        }
    }

    /**
     * Because getAllWatchRecords sorts newest first, index 0 is the most recently stamped record;
     * the result is null when none survive the filter.
     */
    public WatchRecord getLastWatchRecord() {
        List<WatchRecord> data = getInstance().getAllWatchRecords();
        WatchRecord record = null;
        if (!Utils.isEmpty(data)) {
            record = data.get(0);
            LogService.d(TAG, "record.cid: " + record.cid);
        } else {
            LogService.d(TAG, "allRecords == null ");
        }
        return record;
    }

    /**
     * Returns the live list rather than a copy; it stays null until an online reply arrives or
     * uploadWatchRecord creates it.
     */
    public List<XQECidHistoryItem> getOnlineHistoryList() {
        return mOnlineHistoryList;
    }

    /**
     * Copies the values in insertion order without taking the record lock.
     */
    public List<WatchRecord> getStudyHistory() {
        return new ArrayList<>(mStudyMap.values());
    }

    /**
     * Looks up by the local key composed of all four ids, so each id must match the stored
     * record's.
     */
    public WatchRecord getWatchRecord(String cid, String vid, String lid, String episodeId) {
        synchronized (mRecordIdMapping) {
            return mLocalRecordIdMapping.get(CacheHelper.recordToLocalRecordId(cid, vid, lid, episodeId));
        }
    }

    /**
     * loadData is asynchronous while checkMigrateHistory runs at once on the caller's thread, so
     * migration can start before run() has reloaded the maps.
     */
    public void initLoad() {
        loadData();
        checkMigrateHistory();
    }

    /**
     * The reply arrives later through onLoadFinish; a null listener leaves the earlier weak
     * reference unchanged.
     */
    public void loadOnlineData(AbstractModel.IModelListener listener) {
        if (listener != null) {
            mOnlineHistoryListener = new WeakReference<>(listener);
        }
        mCidHistoryListModel.loadData();
    }

    /**
     * Forwards CidHistoryListModel results to the caller's listener if it is still alive and is
     * not this object. A list reply from any model replaces the online list with a copy and
     * notifies both listener sets. A successful CidHistoryAddModel upload clears every local
     * record, which is safe with null items because deleteAll skips the loop, and then checks
     * migration.
     */
    @Override
    public void onLoadFinish(AbstractModel model, int error, boolean hasNextPage, final Object data) {
        if (model instanceof CidHistoryListModel) {
            if (mOnlineHistoryListener != null && mOnlineHistoryListener.get() != null && mOnlineHistoryListener.get() != this) {
                mOnlineHistoryListener.get().onLoadFinish(model, error, hasNextPage, data);
            }
        }
        if (data instanceof XQECidHistoryListReply) {
            XQECidHistoryListReply reply = (XQECidHistoryListReply) data;
            mOnlineHistoryList = new LinkedList<>(reply.cid_history_list);
            notifyListeners(0);
            if (mWatchRecordChangeListenerMgr != null) {
                mWatchRecordChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<WatchRecordListener>() {
                    @Override
                    public void onNotify(WatchRecordListener watchRecordListener) {
                        watchRecordListener.onWatchRecordChanged();
                    }
                });
            }
        } else if (model instanceof CidHistoryAddModel) {
            if (error == 0) {
                deleteWatchRecords(null, true);
                checkMigrateHistory();
            }
        }
    }

    /**
     * Clears only the online list and the local map; the server-id, channel and study maps and the
     * cache are left untouched.
     */
    public void onLogout() {
        if (mOnlineHistoryList != null) {
            mOnlineHistoryList.clear();
        }
        mLocalRecordIdMapping.clear();
    }

    public void onStudyChanged() {
        if (mWatchRecordChangeListenerMgr != null) {
            mWatchRecordChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<WatchRecordListener>() {
                @Override
                public void onNotify(WatchRecordListener watchRecordListener) {
                    watchRecordListener.onStudyChanged();
                }
            });
        }
    }

    public void register(IWatchRecordModelListener listener) {
        mListenerMgr.register(listener);
    }

    /**
     * Order matters: the cid/vid map is loaded once, then the record maps are rebuilt, then local
     * records are uploaded (only when logged in), and only then is the online list requested,
     * passing null so that any earlier listener stays.
     */
    @Override
    public void run() {
        synchronized (mCidXvidMapping) {
            if (!mCidXvidLoaded) {
                if (mCacheHelper == null) {
                    mCacheHelper = new CacheHelper();
                }
                mCacheHelper.loadAllCidxVids(mCidXvidMapping);
                mCidXvidLoaded = true;
            }
        }
        synchronized (mRecordIdMapping) {
            loadDbCache();
        }
        uploadLocalWatchRecord();
        loadOnlineData(null);
    }

    /**
     * Empty cid or vid is ignored; the in-memory map is updated synchronously so that getLastVid
     * sees it at once, while the cache write happens on a worker.
     */
    public void setLastVid(final String cid, final String vid) {
        if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(vid)) {
            synchronized (mCidXvidMapping) {
                mCidXvidMapping.put(cid, vid);
            }
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (mCacheHelper == null) {
                        mCacheHelper = new CacheHelper();
                    }
                    mCacheHelper.updateCidVid(cid, vid);
                }
            });
        }
    }

    public void unregister(IWatchRecordModelListener listener) {
        mListenerMgr.unregister(listener);
    }

    /**
     * A new CidHistoryAddModel is made and registered on each call, so its result reaches
     * onLoadFinish. With nothing to upload, migration is checked at once; otherwise it waits until
     * onLoadFinish sees the upload succeed.
     */
    public void uploadLocalWatchRecord() {
        if (!LoginManager.getInstance().isLogined()) {
            return;
        }
        CidHistoryAddModel model = new CidHistoryAddModel();
        model.register(this);
        List<XQECidHistoryItem> historyList = getHistoryList();
        if (!Utils.isEmpty(historyList)) {
            model.uploadData(historyList);
        } else {
            checkMigrateHistory();
        }
    }

    /**
     * Builds a record from the video and player state, in which a non-empty title overrides the
     * poster's first line and listening mode sets play_mode to 1. It is stored only when its
     * poster is valid. In listening mode, when the derived channel is not a listen channel, the
     * same instance is given channel "100189" and passed again, so it can also land in
     * mMusicChannelMap.
     */
    public void uploadWatchRecord(VideoInfo playInfo, PlayerInfo playerInfo, String title) {
        if (playInfo == null) {
            return;
        }
        WatchRecord record = new WatchRecord();
        record.vid = playInfo.getVid();
        record.cid = playInfo.getCid();
        record.lid = playInfo.getLid();
        record.iHD = getDefinition(playerInfo);
        record.strTime = getCurrentTime(playerInfo);
        record.fromCtx = playInfo.getWatchRecordPageContext();
        record.totalTime = getTotalTime(playInfo, playerInfo);
        record.poster = getPoster(playInfo);
        if (!TextUtils.isEmpty(title) && record.poster != null) {
            record.poster.firstLine = title;
        }
        record.reportParam = playInfo.getReportParams();
        record.recordType = RECORD_TYPE_NORMAL;
        record.playFrom = PLAY_FROM_APHONE;
        record.payState = playInfo.getPayState();
        record.isQiaohuVIP = playInfo.isQiaohuVIP();
        record.study_mode = DetailDataManager.getInstance().getStudyMode();
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            record.play_mode = 1;
        }
        record.setChannel();

        if (WatchRecordController.isValidPoster(record.poster)) {
            WatchRecordModel.getInstance().uploadWatchRecord(record);
        }
        if (MediaPlayerProxy.getInstance().isListeningMode() && !ChannelUtil.getInstance().isListenChannel(record.getChannel())) {
            record.setChannel("100189");
            if (WatchRecordController.isValidPoster(record.poster)) {
                WatchRecordModel.getInstance().uploadWatchRecord(record);
            }
        }
    }

    public void register(WatchRecordListener listener) {
        mWatchRecordChangeListenerMgr.register(listener);
    }

    public void unregister(WatchRecordListener listener) {
        mWatchRecordChangeListenerMgr.unregister(listener);
    }

    /**
     * With deleteAll false, items must be non-null and each record needs a local key. Maps are
     * changed under the lock, listeners are notified, and then the cache delete runs on a worker,
     * with a null id list when deleteAll is set.
     */
    public void deleteWatchRecords(ArrayList<WatchRecord> items, final boolean deleteAll) {
        ArrayList<String> idList = null;
        ArrayList<String> localIdList = null;
        if (!deleteAll) {
            idList = new ArrayList<>(items.size());
            localIdList = new ArrayList<>(items.size());
            Iterator<WatchRecord> iterator = items.iterator();
            while (iterator.hasNext()) {
                WatchRecord record = iterator.next();
                if (!TextUtils.isEmpty(record.recordId)) {
                    idList.add(record.recordId);
                }
                localIdList.add(CacheHelper.recordToLocalRecordId(record));
            }
        }
        new WatchRecordDeleteRequest(idList, deleteAll);
        synchronized (mRecordIdMapping) {
            if (deleteAll) {
                mRecordIdMapping.clear();
                mLocalRecordIdMapping.clear();
                mMusicChannelMap.clear();
                mCartoonChannelMap.clear();
                mEducationChannelMap.clear();
            } else {
                for (String recordId : idList) {
                    mRecordIdMapping.remove(recordId);
                    mMusicChannelMap.remove(recordId);
                    mCartoonChannelMap.remove(recordId);
                    mEducationChannelMap.remove(recordId);
                }
                // Channel maps are keyed by local id, so this loop is the one that actually
                // removes a record from them.
                for (String recordId : localIdList) {
                    mLocalRecordIdMapping.remove(recordId);
                    mMusicChannelMap.remove(recordId);
                    mCartoonChannelMap.remove(recordId);
                    mEducationChannelMap.remove(recordId);
                }
            }
        }
        if (mWatchRecordChangeListenerMgr != null) {
            mWatchRecordChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<WatchRecordListener>() {
                @Override
                public void onNotify(WatchRecordListener watchRecordListener) {
                    watchRecordListener.onWatchRecordChanged();
                }
            });
        }
        final ArrayList<String> finalLocalIdList = localIdList;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mCacheHelper == null) {
                    mCacheHelper = new CacheHelper();
                }
                mCacheHelper.deleteWatchRecords(finalLocalIdList, deleteAll);
            }
        });
    }

    /**
     * Drops null, invalid, too-short and blocked-cid records. Accepted records are stamped with
     * the current time in seconds and stored under their local key.
     */
    public void uploadWatchRecord(final WatchRecord record) {
        if (record == null) {
            return;
        }
        LogService.i(TAG, String.format("uploadWatchRecord(strTime=%d lid=%s cid=%s vid=%s pid=%s recordId=%s title=%s action=%s)",
                record.strTime, record.lid, record.cid, record.vid, record.pid, record.recordId, record.poster != null ? record.poster.firstLine : null, record.poster != null ? (record.poster.action != null ? record.poster.action.url : null) : null));
        if (!CacheHelper.isWatchRecordValid(record)) {
            return;
        }
        // Positions of 2 seconds or less are not recorded, but COMPLETION_TIME marks a finished
        // play and is kept. Because getCurrentTime reports 1 for anything under a second or out
        // of range, those plays never reach the cache.
        if (record.strTime <= 2 && record.strTime != WatchRecordController.COMPLETION_TIME) {
            return;
        }
        if (TextUtils.equals(record.cid, DetailDataManager.getInstance().getBlockCid())) {
            return;
        }
        mHasLocalWatchRecord = true;
        record.uiDate = (int) (System.currentTimeMillis() / 1000);
        String key = CacheHelper.recordToLocalRecordId(record);
        synchronized (mRecordIdMapping) {
            mLocalRecordIdMapping.put(key, record);
            if (!TextUtils.isEmpty(record.getChannel())) {
                switch (record.getChannel()) {
                    case "100189":
                        mMusicChannelMap.put(key, record);
                        break;
                    case "100187":
                        mCartoonChannelMap.put(key, record);
                        break;
                    case "100188":
                        mEducationChannelMap.put(key, record);
                        break;
                }
            }
            // The record is now held only under its local key with an empty recordId, so any old
            // server-id entry is dropped.
            mRecordIdMapping.remove(record.recordId);
            record.recordId = "";
        }
        if (mOnlineHistoryList == null) {
            mOnlineHistoryList = new LinkedList<>();
        }
        XQECidHistoryItem item = getHistoryItem(record);
        // Removing an equal item before inserting at index 0 keeps a single copy at the head when
        // an identical item is already present.
        mOnlineHistoryList.remove(item);
        mOnlineHistoryList.add(0, item);

        if (mWatchRecordChangeListenerMgr != null) {
            mWatchRecordChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<WatchRecordListener>() {
                @Override
                public void onNotify(WatchRecordListener watchRecordListener) {
                    watchRecordListener.onWatchRecordChanged();
                }
            });
        }
        // When logged in, the method returns here, so nothing is written to CacheHelper and study
        // history is not updated.
        if (LoginManager.getInstance().isLogined()) {
            return;
        }

        final ArrayList<WatchRecord> records = new ArrayList<>(1);
        records.add(record);
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                if (mCacheHelper == null) {
                    mCacheHelper = new CacheHelper();
                }
                mCacheHelper.updateWatchRecords(records);
                // Only study_mode 1 or 2 also adds the record to study history, on the same IO
                // thread after the cache write.
                if (record.study_mode == 1 || record.study_mode == 2) {
                    addStudyHistory(records);
                }
            }
        });
    }

    /**
     * Callbacks arrive on the main thread through notifyListeners, with 0 after a cache reload or
     * an online list reply.
     */
    public interface IWatchRecordModelListener {
        void onLoadFinish(int error);
    }
}

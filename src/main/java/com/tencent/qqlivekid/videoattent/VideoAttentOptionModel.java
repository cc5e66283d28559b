/*
 * Keeps one shared record of which videos the user follows. It merges a local database cache,
 * loaded by CacheHelper on a worker thread, with an online favorite list fetched through
 * GetUserFavoriteListModel. Adds and deletes change the in-memory maps at once and queue items in
 * mAddList or mDeleteList, which updateFavarite later sends to the server; the local database is
 * written only while no user is logged in. Server replies arrive in onLoadFinish, which clears the
 * pending lists or replaces the online list and cache, then notifies every registered
 * VideoAttentListener.
 */
package com.tencent.qqlivekid.videoattent;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.pb.favorite.UserFavoriteInfo;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.favorite.model.AddUserFavoriteModel;
import com.tencent.qqlivekid.setting.favorite.model.DelUserFavoriteModel;
import com.tencent.qqlivekid.setting.favorite.model.GetUserFavoriteListModel;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.ChannelUtil;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements Runnable so it can hand itself to the thread pool as the database-load task, and
 * IModelListener so one callback receives the results of all three network models.
 */
public class VideoAttentOptionModel implements Runnable, AbstractModel.IModelListener {
    private static final String SHARED_PREFERECES_KEY_LastDataVersion = "VideoAttentModel_LastDataVersion";
    private static final String TAG = "VideoAttentOptionModel";
    private static volatile VideoAttentOptionModel sInstance = null;
    /**
     * Keyed by attentKey and also used as the lock for mMemCache. Insertion order is kept, and
     * getAllAttentions reverses it.
     */
    private final Map<String, VideoAttentItem> mDbCache = new LinkedHashMap();
    /**
     * Snapshot of mDbCache that only loadDbCache fills; queryAttention reads attention state from
     * here.
     */
    private final Map<String, VideoAttentItem> mMemCache = new LinkedHashMap();
    private CacheHelper mCacheHelper = null;
    private ListenerMgr<VideoAttentListener> mListenerMgr = new ListenerMgr<VideoAttentListener>();
    /**
     * Counted at each database load as the number of loaded items with updatetime greater than
     * zero.
     */
    private int mNewAttentCount;
    private String mUserId;

    public static final byte STATE_ADDED = 1;
    public static final byte STATE_CLEAR = 0;
    /**
     * Stamped into attentFrom of every newly saved item whose attentFrom is not "finger".
     */
    private String mFromChannel = "";

    private AddUserFavoriteModel mAddUserFavoriteModel;
    private DelUserFavoriteModel mDelUserFavoriteModel;
    private GetUserFavoriteListModel mGetUserFavoriteListModel;
    private List<VideoAttentItem> mAddList;
    private List<VideoAttentItem> mDeleteList;
    private LinkedList<UserFavoriteInfo> mOnlineList;
    private WeakReference<AbstractModel.IModelListener> mOnlineListener;
    /**
     * Keyed by cid. Values are the server's UserFavoriteInfo after a list load, or Boolean.TRUE
     * after a local add; isFavorite checks only the keys.
     */
    private final Map<String, Object> mOnlineCache = new LinkedHashMap<>();
    private long mLastDataVersion;
    /**
     * Set after uploadAllFavorite sends its add request, so a successful add triggers a reload of
     * the online list; updateFavarite resets it.
     */
    private boolean mFromUploadAll = false;
    /**
     * registerLoginListener runs first and may call login, which saves version 0 because mUserId
     * starts null. The next line then reads that 0 back. The models are registered before
     * loadOnlineData so its reply reaches onLoadFinish.
     */
    private VideoAttentOptionModel() {
        registerLoginListener();
        mLastDataVersion = AppUtils.getValueFromPreferences(SHARED_PREFERECES_KEY_LastDataVersion, 0);
        mAddUserFavoriteModel = new AddUserFavoriteModel();
        mAddUserFavoriteModel.register(this);
        mDelUserFavoriteModel = new DelUserFavoriteModel();
        mDelUserFavoriteModel.register(this);
		mGetUserFavoriteListModel = new GetUserFavoriteListModel();
		mGetUserFavoriteListModel.register(this);
        mAddList = new ArrayList<VideoAttentItem>();
        mDeleteList = new ArrayList<VideoAttentItem>();
        loadOnlineData(null);
    }

    /**
     * Double-checked locking; the field is volatile so other threads never see a partly built
     * instance.
     */
    public static VideoAttentOptionModel getInstance() {
        if(sInstance == null) {
            synchronized (VideoAttentOptionModel.class) {
                if(sInstance == null) {
                    sInstance = new VideoAttentOptionModel();
                }
            }
        }
        return sInstance;
    }

    public void setChannel(String channel) {
        mFromChannel = channel;
    }

    /** 初始化 */
    public void initLoad() {
        // loadData only queues the database load, so it returns before mDbCache is filled.
        loadData();
        uploadAllFavorite();
    }

    /** 加载数据 */
    private void loadData() {
        ThreadManager.getInstance().execute(this);
    }

    /**
     * An empty id is ignored. A different id resets the saved data version and replaces mUserId,
     * and the cache is reloaded even when the id is unchanged.
     */
    public void login(String userId) {
        if(!TextUtils.isEmpty(userId)) {
            if(!userId.equals(mUserId)) {
                saveDataVersion(0);
                LogService.i(TAG, String.format("login(userId=%s) this.userId=%s", userId, mUserId));
                mUserId = userId;
            }
            loadData();
        }
    }

    @Override
    public void run() {
        loadDbCache();
    }

    /** 加载缓存数据库数据到内存 */
    private void loadDbCache() {
        // The clear, refill and copy happen under one lock, so readers synchronized on mDbCache
        // never see a half-loaded map.
        synchronized (mDbCache) {
            mDbCache.clear();
            if(mCacheHelper == null) {
                mCacheHelper = new CacheHelper();
            }
            // Fills mDbCache with the rows for the current mUserId.
            mCacheHelper.loadVideoAttentItem(mUserId, mDbCache);
            mMemCache.clear();
            mMemCache.putAll(mDbCache);
            mNewAttentCount = 0;
            for(VideoAttentItem item : mDbCache.values()) {
                if(item.updatetime > 0) {
                    ++mNewAttentCount;
                }
            }
        }
    }

    /** 查询一个item是否收藏 */
    public boolean queryAttention(VideoAttentItem item) {
        if(item == null) {
            return false;
        }

        boolean attention = false;
		// Returns true only when the snapshot holds the key with attentState STATE_ADDED; a
		// missing key or STATE_CLEAR gives false.
		if (item != null && !TextUtils.isEmpty(item.attentKey)) {
            synchronized (mDbCache) {
                VideoAttentItem memItem = mMemCache.get(item.attentKey);
                if (memItem != null) {
                    if (memItem.attentState == STATE_ADDED) {
                        attention = true;
                    }
                }
            }
        }

        return attention;
    }

    /** 添加关注 */
    public void addAttentItem(final VideoAttentItem item) {
        if(item == null) {
            return;
        }
        // 如果之前删了，新添加
        mAddList.add(item);
        mDeleteList.remove(item);
        // 同步到在线列表
        if (mOnlineList != null) {
            // Mirrors the item into the online list at index 0, but only after a list has been
            // loaded once.
            UserFavoriteInfo.Builder builder = new UserFavoriteInfo.Builder();
            builder.cid(item.cid);
            if (item.poster != null) {
                builder.cover_pic(item.poster.imageUrl)
                        .title(item.poster.firstLine);
            }
            // A digits-only shortTitle is read as pay_status; convertFavoriteInfo writes it back
            // as a string.
            if (!TextUtils.isEmpty(item.shortTitle) && TextUtils.isDigitsOnly(item.shortTitle)) {
                builder.pay_status(Integer.parseInt(item.shortTitle));
            }
            mOnlineList.add(0, builder.build());
        }
        mOnlineCache.put(item.cid, Boolean.valueOf(true));

        // Saves when there is no database entry, or when the new item outranks the stored one. For
        // example, a stored item from "shelf" is replaced by the same key from "finger", and a
        // stored non-listen channel is replaced by a listen channel.
        boolean isNeedSave = false;

        if (!mDbCache.containsKey(item.attentKey)) {
            isNeedSave = true;
        } else {
            VideoAttentItem dbItem = mDbCache.get(item.attentKey);
            if (dbItem == null) {
                isNeedSave = true;
            } else if (!TextUtils.equals(dbItem.attentFrom, "finger")
                    && TextUtils.equals(item.attentFrom, "finger")) {
                // finger方式添加的替换非finger方式添加过的
                isNeedSave = true;
            } else if (!ChannelUtil.getInstance().isListenChannel(dbItem.getChannel())
                    && ChannelUtil.getInstance().isListenChannel(item.getChannel())){
                isNeedSave = true;
            }
        }

        if (isNeedSave) {
            // Any origin other than "finger" is overwritten with the channel set by setChannel.
            if (TextUtils.isEmpty(item.attentFrom) || !TextUtils.equals(item.attentFrom, "finger")) {
                item.attentFrom = mFromChannel;
            }

            item.attentState = STATE_ADDED;
            mDbCache.put(item.attentKey, item);
            notifyAdd();

            // 如果登录了，就不去存储到本地数据库
            if(LoginManager.getInstance().isLogined()) {
                return;
            }

            // Writes the single item to the database on a worker thread; the helper is created
            // lazily if no load has run yet.
            ThreadManager.getInstance().post(new Runnable() {

                @Override
                public void run() {
                    List<VideoAttentItem> list = new ArrayList<VideoAttentItem>();
                    list.add(item);

                    if (mCacheHelper == null) {
                        mCacheHelper = new CacheHelper();
                    }
                    mCacheHelper.updateAttentList(mUserId, list);
                }
            });
        }
    }

    /** 通知变化 */
    private void notifyAdd() {
        notifyListeners();
    }

    private void notifyDelete() {
        notifyListeners();
    }

    /** 通知关注变化 */
    private void notifyListeners() {
        // Each listener's callback is posted through QQLiveKidApplication rather than called on
        // the notifying thread.
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<VideoAttentListener>() {

            @Override
            public void onNotify(final VideoAttentListener listener) {
                QQLiveKidApplication.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoAttentChanged();
                    }
                });
            }
        });
    }

    /** 已登录时按当前用户登录 */
    private void registerLoginListener() {
        // Despite its name, it registers nothing: it only logs in the current user when a session
        // already exists.
        String userId = null;
        if(LoginManager.getInstance().isLogined()) {
            userId = LoginManager.getInstance().getUserId();
            login(userId);
        }

        LogService.i(TAG, String.format("registerLoginListener(userId=%s)", userId));
    }

    public void register(VideoAttentListener listener) {
        mListenerMgr.register(listener);
    }

    public void unregister(VideoAttentListener listener) {
        mListenerMgr.unregister(listener);
    }

    public void updateAttentItem(VideoAttentItem item, boolean isAttention) {
        if (isAttention) {
            addAttentItem(item);
        } else {
            deleteAttentItem(item);
        }

    }

    /**
     * Updates the field and the stored preference together so both hold the same value.
     */
    private void saveDataVersion(long dataVer) {
        mLastDataVersion = dataVer;
        AppUtils.setValueToPreferences(SHARED_PREFERECES_KEY_LastDataVersion, dataVer);
    }

    public boolean isFavorite(String cid) {
        if (cid == null) {
            return false;
        }
        // mDbCache is looked up with the cid as its key here.
        if (mOnlineCache.containsKey(cid)) {
            return true;
        }
        if (mDbCache.containsKey(cid)) {
            return true;
        }
        return false;
    }

    /**
     * Returns an empty list for null or empty input and skips items with an empty cid.
     */
    private List<String> getCidList(List<VideoAttentItem> list) {
        List<String> cids = new ArrayList<String>();
        if (Utils.isEmpty(list)) {
            return cids;
        }
        for (VideoAttentItem item : list) {
            if (TextUtils.isEmpty(item.cid)) {
                continue;
            }
            cids.add(item.cid);
        }
        return cids;
    }

    /**
     * Changes only the pending lists and the online data. The info object itself is removed from
     * mOnlineList; no notification or database write follows.
     */
    public void deleteAttentItem(UserFavoriteInfo info) {
        if (info == null) {
            return;
        }
        VideoAttentItem item = convertFavoriteInfo(info);
        mAddList.remove(item);
        mDeleteList.add(item);
        if (mOnlineCache.containsKey(item.cid) && mOnlineList != null) {
            mOnlineList.remove(info);
        }
        mOnlineCache.remove(item.cid);
    }

    public void deleteAttentItem(VideoAttentItem item) {
        if (item == null) {
            return;
        }
        //取消收藏
        mAddList.remove(item);
        mDeleteList.add(item);
        if (mOnlineCache.containsKey(item.cid) && mOnlineList != null) {
            // Walks backwards so removing by index does not skip entries, and removes every entry
            // with this cid.
            for (int i = mOnlineList.size() - 1; i >= 0; i--) {
                UserFavoriteInfo info = mOnlineList.get(i);
                if (info != null && TextUtils.equals(info.cid, item.cid)) {
                    mOnlineList.remove(i);
                }
            }
        }
        mOnlineCache.remove(item.cid);

        // saved is true only when the key was present; the database is written only in that case
        // and only while logged out.
        boolean saved = mDbCache.remove(item.attentKey) != null;
        // Set before the posted write, so the database update sees the cleared state.
        item.attentState = STATE_CLEAR;
        notifyDelete();
        // 如果登录了，就不去存储到本地数据库
        if(LoginManager.getInstance().isLogined()) {
            return;
        }

        if (saved) {
            ThreadManager.getInstance().post(new Runnable() {

                @Override
                public void run() {
                    List<VideoAttentItem> list = new ArrayList<VideoAttentItem>();
                    list.add(item);

                    if (mCacheHelper == null) {
                        mCacheHelper = new CacheHelper();
                    }
                    mCacheHelper.updateAttentList(mUserId, list);
                }
            });
        }
    }

    public void deleteAttentByCid(String cid) {
        // Prefers the cached item with the same cid so its attentKey matches mDbCache. Otherwise a
        // bare item holding only the cid is used, which still queues the delete and updates the
        // online data.
        VideoAttentItem item = new VideoAttentItem();
        item.cid = cid;
        synchronized (mDbCache) {
            for (VideoAttentItem dbItem : mDbCache.values()) {
                if (dbItem != null && TextUtils.equals(dbItem.cid, cid)) {
                    item = dbItem;
                    break;
                }
            }
        }
        deleteAttentItem(item);
    }

    public void deleteAll() {
        // Clears the database on a worker thread while the maps below are cleared at once.
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mCacheHelper == null) {
                    mCacheHelper = new CacheHelper();
                }
                mCacheHelper.deleteAllItems();
            }
        });

        // Sends one delete request for every non-null cid in the loaded online list.
        if (!Utils.isEmpty(mOnlineList)) {
            List<String> list = new ArrayList<String>();
            for (UserFavoriteInfo info : mOnlineList) {
                if (info == null || info.cid == null) {
                    continue;
                }
                list.add(info.cid);
            }
            mDelUserFavoriteModel.deleteFavorite(list);
        }
        if (mOnlineList != null) {
            mOnlineList.clear();
        }
        if (mOnlineCache != null) {
            mOnlineCache.clear();
        }
        if (mDbCache != null) {
            mDbCache.clear();
        }
    }

    public List<VideoAttentItem> getAllAttentions() {
        List<VideoAttentItem> list = null;

        synchronized (mDbCache) {
            // Copies under the lock, then reverses outside it. For example, items inserted as a,
            // b, c come back as c, b, a.
            list = new ArrayList<VideoAttentItem>(mDbCache.values());
        }

        Collections.reverse(list);

        return list;
    }

    public List<VideoAttentItem> getAttentions(String cid) {
        // Returns null until a CacheHelper exists, which happens only after a load or write.
        if (mCacheHelper == null) {
            return null;
        }

        List<VideoAttentItem> list = null;

        // An empty cid returns every cached item; otherwise the helper queries by cid.
        if (TextUtils.isEmpty(cid)) {
            list = getAllAttentions();
        } else {
            list = mCacheHelper.getAttentions(cid);
        }
        return  list;
    }

    /**
     * Builds an item with only cid, poster title, cover image and, when present, pay_status as
     * shortTitle; attentKey is not set.
     */
    private VideoAttentItem convertFavoriteInfo(UserFavoriteInfo favoriteInfo) {
        VideoAttentItem item = new VideoAttentItem();
        item.cid = favoriteInfo.cid;
        Poster poster = new Poster();
        item.poster = poster;
        poster.firstLine = favoriteInfo.title;
        poster.imageUrl = favoriteInfo.cover_pic;
        if (favoriteInfo.pay_status != null) {
            item.shortTitle = String.valueOf(favoriteInfo.pay_status);
        }
        return item;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int error, boolean isCache, Object data) {
        // Non-zero errors are ignored, so the pending lists stay queued for the next
        // updateFavarite.
        if (error == 0) {
            if (model instanceof AddUserFavoriteModel) {
                mAddList.clear();
                if (mFromUploadAll) {
                    loadOnlineData(null);
                }
            } else if (model instanceof DelUserFavoriteModel) {
                mDeleteList.clear();
            } else if (model instanceof GetUserFavoriteListModel){
                // Replaces the online list with the model's data and rebuilds the cid cache from
                // it.
                mOnlineList = mGetUserFavoriteListModel.getDataList();
                mOnlineCache.clear();
                if (!Utils.isEmpty(mOnlineList)) {
                    for (UserFavoriteInfo userFavoriteInfo : mOnlineList) {
                        mOnlineCache.put(userFavoriteInfo.cid, userFavoriteInfo);
                    }
                }
                if (mOnlineListener != null && mOnlineListener.get() != null) {
                    mOnlineListener.get().onLoadFinish(model, error, isCache, data);
                }
            }
            // Runs after any successful reply, including add and delete confirmations.
            notifyListeners();
        }
    }

    public void updateFavarite() {
		// Both pending lists are sent every time, and each is cleared only when its request
		// succeeds.
		List<String> cids = getCidList(mAddList);
		mAddUserFavoriteModel.addFavorite(cids);
		mFromUploadAll = false;

        cids = getCidList(mDeleteList);
        mDelUserFavoriteModel.deleteFavorite(cids);
	}

	public void uploadAllFavorite() {
		// 已登录才去上传所有本地已关注
		if (!LoginManager.getInstance().isLogined()) {
			return ;
		}

        // 上传本地关注的内容
		List<VideoAttentItem> items = getAllAttentions();
		if (Utils.isEmpty(items)) {
			return ;
		}

		List<String> cids = getCidList(items);

		mAddUserFavoriteModel.addFavorite(cids);
		mFromUploadAll = true;
	}

    public void loadOnlineData(AbstractModel.IModelListener listener) {
        // A null listener keeps the previously registered one, and the weak reference does not
        // keep the caller alive.
        if (listener != null) {
            mOnlineListener = new WeakReference<>(listener);
        }
        mGetUserFavoriteListModel.loadData();
    }

    public void loadOnlineDataMore() {
        // Asks the model for the next page; its reply also comes through onLoadFinish, which
        // replaces mOnlineList with the model's data list.
        mGetUserFavoriteListModel.loadMore();
    }

    public void releaseOnlineLister() {
        mOnlineListener = null;
    }

    public List<UserFavoriteInfo> getOnlineList() {
        // Returns the live list itself, or null before the first successful load.
        return mOnlineList;
    }

    public void onLogout() {
        // Clears the online and cached favorites in memory; the local database and mUserId are
        // left as they are.
        if (mOnlineList != null) {
            mOnlineList.clear();
        }
        if (mOnlineCache != null) {
            mOnlineCache.clear();
        }
        if (mDbCache != null) {
            mDbCache.clear();
        }
    }
}

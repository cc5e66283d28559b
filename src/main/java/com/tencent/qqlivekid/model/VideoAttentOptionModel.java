/*
 * Keeps the current user's followed-video list in step across an SQLite table, two in-memory maps,
 * a persistent task queue of add and remove commands, and the server. A load runs on a worker
 * thread: it rebuilds pendingRequests from the queue, fills dbCache and memCache from the table,
 * then asks the server for changes since lastDataVersion, and the reply rewrites the table and
 * both maps. setAttention puts commands into the task queue, and taskListener applies each
 * finished command to the maps and the table. queryAttention and getAllAttentions answer from the
 * maps overlaid with still-pending commands, so callers see a change before the server confirms
 * it.
 */
package com.tencent.qqlivekid.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.base.DbListener;
import com.tencent.qqlivekid.base.DbManager;
import com.tencent.qqlivekid.base.ListenerManager;
import com.tencent.qqlivekid.base.ListenerNotifier;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.login.LoginCallback;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.ProtocolListener;
import com.tencent.qqlivekid.protocol.jce.GetVideoAttentListRequest;
import com.tencent.qqlivekid.protocol.jce.GetVideoAttentListResponse;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.VideoAttentOptionRequest;
import com.tencent.qqlivekid.protocol.jce.VideoAttentOptionResponse;
import com.tencent.qqlivekid.utils.UrlParamAppender;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.StringUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.manager.TaskQueueManager;
import com.tencent.qqlivekid.utils.manager.TaskQueueListener;
import com.tencent.qqlivekid.utils.manager.TaskFinishCallback;
import com.tencent.qqlivekid.utils.manager.TaskQueue;
import com.tencent.qqlivekid.utils.manager.TaskQueueItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared instance, made by getInstance; it is its own Runnable so loadData can hand it to the
 * thread pool, and its LoginCallback methods switch or wipe the per-user state.
 */
public class VideoAttentOptionModel implements LoginCallback, ProtocolListener,
        Runnable {
    public static final String PROCESSOR_KEY = "VideoAttentOptionModel";
    public static final String CHECK_ATTENT = "check_attent";
    /**
     * Preferences key for lastDataVersion; it is reset to 0 whenever the user changes and on
     * logout.
     */
    private static final String SHARED_PREFERECES_KEY_LastDataVersion = "VideoAttentModel_LastDataVersion";

    private final static String TAG = "VideoAttentOptionModel";
    /**
     * Option codes sent in VideoAttentOptionRequest; query requests go straight to
     * ProtocolManager, while add and remove go through the task queue, which is why the pending
     * scans skip OPTION_QUERY.
     */
    private final static byte OPTION_QUERY = 0;
    private final static byte OPTION_ADD_ATTENT = 1;
    private final static byte OPTION_DEL_ATTENT = 2;
    /**
     * Values of VideoAttentItem.attentState; a query reply with any other state drops the key from
     * memCache, and updateAttentList skips it.
     */
    public static final byte STATE_CLEAR = 0;
    public static final byte STATE_ADDED = 1;
    private static VideoAttentOptionModel instance;
    /**
     * Every listener callback is posted here, so listeners always run on the main thread even when
     * a reply arrives on a worker thread.
     */
    protected Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Add and remove requests not yet finished, in queue order with the newest last; guarded by
     * its own monitor, separate from the dbCache monitor.
     */
    final ArrayList<VideoAttentOptionRequest> pendingRequests = new ArrayList();
    /**
     * Keys with a query request in flight, so repeated queryAttention calls for the same unknown
     * key send one request; an entry is removed when a query reply lists that key.
     */
    private final Map<String, Boolean> queryingTasks = Collections.synchronizedMap(new HashMap());
    /**
     * Followed items as stored in the table for the current user, in row order; the dbCache
     * monitor also guards memCache and newAttentCount.
     */
    final Map<String, VideoAttentItem> dbCache = new LinkedHashMap();
    /**
     * dbCache plus states learned from query replies and finished commands, including cleared
     * items, so queryAttention can answer false for a cleared key without asking the server.
     */
    final Map<String, VideoAttentItem> memCache = new LinkedHashMap();
    /**
     * Count of dbCache items whose updatetime is nonzero; an item keeps a nonzero updatetime only
     * while it counts as newer than lastDataVersion.
     */
    int newAttentCount;
    /**
     * Null while logged out; used as the row owner in the table.
     */
    String userId;
    /**
     * Receives events and results from the command task queue for commands registered under
     * PROCESSOR_KEY.
     */
    private final TaskQueueListener taskListener = new TaskQueueListener() {

        @Override
        public void onTaskQueueChanged(int id, int what, TaskQueueItem item) {
            // Only queue id 0 is handled: event 10001 notifies listeners with that request's
            // items, and 10003 or 10004 resync pendingRequests from what the queue still holds.
            if (id == 0) {
                switch (what) {
                    case 10001: {
                        if (item.request instanceof VideoAttentOptionRequest) {
                            VideoAttentOptionRequest r = (VideoAttentOptionRequest) item.request;
                            VideoAttentOptionModel.this.notifyListeners(0, r.attentKeyList);
                        }
                        break;
                    }
                    case 10003:
                    case 10004: {
                        VideoAttentOptionModel.this.reloadTasks();
                        break;
                    }
                }
            }
        }

        @Override
        public boolean onTaskFinish(int errCode, JceStruct req,
                                    JceStruct resp, TaskFinishCallback cb) {
            // Removed before looking at the result, so the pending overlay stops applying this
            // command whether it succeeded or failed.
            synchronized (pendingRequests) {
                pendingRequests.remove(req);
            }
            VideoAttentOptionRequest request = (VideoAttentOptionRequest) req;
            VideoAttentOptionResponse response = (VideoAttentOptionResponse) resp;
            Logger.d(TAG, String.format("onTaskFinish(req.  upload.size=%d option=%d) errCode=%d resp.errCode=%d list.size=%d", (request.attentKeyList != null ? request.attentKeyList.size() : -1), request.option,
                    errCode, response != null ? response.errCode : -1, (response != null && response.attentItemList != null ? response.attentItemList
                            .size() : -1)));
            if (errCode == 0) {
                if (response.errCode == 0
                        && response.attentItemList.size() > 0) {
                    synchronized (dbCache) {
                        for (VideoAttentItem item : response.attentItemList) {
                            // An added item counts as new only if its time is past lastDataVersion
                            // and the old entry was absent or not new, so re-adding a new item is
                            // not counted twice; with lastDataVersion 100, updatetime 150 adds one
                            // to the count, while updatetime 90 is zeroed.
                            if (item.attentState == VideoAttentOptionModel.STATE_ADDED) {
                                memCache.put(item.attentKey, item);
                                VideoAttentItem oldItem = dbCache.put(
                                        item.attentKey, item);
                                if (item.updatetime > lastDataVersion) {
                                    if (oldItem == null || oldItem.updatetime == 0) {
                                        newAttentCount++;
                                    }
                                } else {
                                    item.updatetime = 0;
                                }
                            } else if (item.attentState == VideoAttentOptionModel.STATE_CLEAR) {
                                memCache.put(item.attentKey, item);
                                VideoAttentItem oldItem = dbCache
                                        .remove(item.attentKey);
                                if (oldItem != null && oldItem.updatetime > 0) {
                                    if (newAttentCount > 0) {
                                        newAttentCount--;
                                    }
                                    oldItem.updatetime = 0;
                                }
                            }
                        }
                        if (cacheHelper == null) {
                            cacheHelper = new CacheHelper();
                        }
                        // Persists the same list: rows for state 1 are written and rows for state
                        // 0 are deleted.
                        cacheHelper.updateAttentList(userId,
                                response.attentItemList);
                    }
                    // Reached only when the reply's errCode is 0 and its list is non-empty; a
                    // success with an empty list notifies nobody.
                    notifyListeners(response.errCode, request.attentKeyList);
                }
            } else {
                // A transport failure notifies with a null list and leaves the maps and table
                // unchanged.
                notifyListeners(errCode, null);
            }
            return false;
        }
    };
    /**
     * Created lazily at each first use; constructing it registers with DbManager, which hands over
     * the database through onDbOpen.
     */
    CacheHelper cacheHelper = null;
    private ListenerManager<IVideoAttentOptionModelListener> mListenerMgr = new ListenerManager();
    private TaskQueue commandTaskQueue;
    /**
     * The server's dataVersion from the last successful list fetch, 0 meaning none yet; sent with
     * each list request and compared with item updatetime to decide which items are new.
     */
    long lastDataVersion;

    /**
     * commandTaskQueue is set before registerLoginListener because a login there starts a
     * background run whose reloadTasks reads the queue.
     */
    private VideoAttentOptionModel() {
        commandTaskQueue = TaskQueueManager.getTaskQueue();
        commandTaskQueue.registerListener(PROCESSOR_KEY, this.taskListener);
        registerLoginListener();
        lastDataVersion = DeviceUtils.getInstance().getLong(
                SHARED_PREFERECES_KEY_LastDataVersion, 0L);
    }

    /**
     * Lazy creation with a second check inside the class lock, so two racing first callers build
     * one instance.
     */
    public static VideoAttentOptionModel getInstance() {
        if (instance == null) {
            synchronized (VideoAttentOptionModel.class) {
                if (instance == null) {
                    instance = new VideoAttentOptionModel();
                }
            }
        }
        return instance;
    }

    public void initLoad() {
        loadData();
    }

    /**
     * Registers for login events and, if a user is already logged in, runs login for them at once.
     */
    private void registerLoginListener() {
        LoginManager.getInstance().register(this);
        String user = null;
        if (LoginManager.getInstance().isLogined()) {
            user = LoginManager.getInstance().getUserId();
            login(user);
        }
        Logger.d(TAG, String.format("registerLoginListener(userId=%s)", user));
    }

    /**
     * Only a successful major login changes the user; oldUser is kept only for the log line.
     */
    @Override
    public void onLoginFinish(boolean major, int type, int errCode,
                              String errMsg) {
        String oldUser = userId;
        String user = userId;
        if (major && errCode == 0) {
            user = LoginManager.getInstance().getUserId();
            login(user);
        }
        Logger.d(
                TAG,
                String.format(
                        "onLoginFinish(major=%b, type=%d, errCode=%d) oldUserId=%s newUserId=%s",
                        major, type, errCode,
                        oldUser, user));
    }

    @Override
    public void onLoginCancel(boolean major, int type) {

    }

    /**
     * Only a successful major logout wipes the local state.
     */
    @Override
    public void onLogoutFinish(boolean major, int type, int errCode) {
        Logger.d(
                TAG,
                String.format("onLogoutFinish(major=%b, type=%d, errCode=%d) userId=%s",
                        major, type, errCode, userId));
        if (errCode == 0 && major) {
            logout();
        }
    }

    /**
     * Clears first so requests the queue has finished or dropped disappear, then copies back only
     * the VideoAttentOptionRequest tasks still queued under PROCESSOR_KEY.
     */
    final void reloadTasks() {
        synchronized (pendingRequests) {
            pendingRequests.clear();
            for (TaskQueueItem task : commandTaskQueue.getTasks(PROCESSOR_KEY)) {
                if (task.request instanceof VideoAttentOptionRequest) {
                    pendingRequests.add((VideoAttentOptionRequest) task.request);
                }
            }
        }
    }

    /**
     * Handles replies to requests sent directly through ProtocolManager: the full list fetch and
     * single-key queries. The first block only gathers values for the log line.
     */
    @Override
    public void onProtocoRequestFinish(int resultId, int errCode,
                                       JceStruct req, JceStruct resp) {
        String attentInfo = null;
        int respErrCode = -1;
        int listSize = -1;
        if (resp != null) {
            if (resp instanceof GetVideoAttentListResponse) {
                GetVideoAttentListResponse lr = (GetVideoAttentListResponse) resp;
                respErrCode = lr.errCode;
                listSize = lr.VideoAttentInfoList != null ? lr.VideoAttentInfoList
                        .size() : -1;
            } else if (resp instanceof VideoAttentOptionResponse) {
                VideoAttentOptionResponse r = (VideoAttentOptionResponse) resp;
                VideoAttentItem item = null;
                respErrCode = r.errCode;
                if (r.attentItemList != null && (listSize = r.attentItemList.size()) > 0 && (item = r.attentItemList.get(0)) != null) {
                    attentInfo = String.format("[0]={attentKey=%s state=%d}",
                            item.attentKey, item.attentState);
                }
            }
        }
        Logger.d(TAG, String.format(
                "onProtocoRequestFinish() req=%s errCode=%d resp.errCode=%d resp.list.size=%d %s",
                StringUtils.structToString(req), errCode, respErrCode, listSize, attentInfo));
        if (req instanceof GetVideoAttentListRequest) {
            if (errCode == 0) {
                GetVideoAttentListResponse lr = (GetVideoAttentListResponse) resp;
                if (lr.errCode == 0) {
                    // A zero updateFlag or a null list leaves the table and maps as they are;
                    // dataVersion is still saved.
                    if (lr.updateFlag != 0) {
                        if (lr.VideoAttentInfoList != null) {
                            // Reversed so the first server item gets the highest _ID; with server
                            // order a,b,c the table loads as c,b,a and getAllAttentions reverses
                            // back to a,b,c.
                            Collections.reverse(lr.VideoAttentInfoList);
                            for (VideoAttentItem item : lr.VideoAttentInfoList) {
                                synchronized (dbCache) {
                                    VideoAttentItem oldItem = dbCache
                                            .get(item.attentKey);
                                    // Keeps the "new" marks: a known item that was not new stays
                                    // not new unless its time passes a nonzero lastDataVersion; a
                                    // known new item keeps its old time if the server sends 0; an
                                    // unknown item is new only when lastDataVersion is nonzero and
                                    // its time is later. On the first fetch after login (version
                                    // 0) nothing is new.
                                    if (oldItem != null) {
                                        if (oldItem.updatetime == 0) {
                                            if (0 == lastDataVersion || item.updatetime <= lastDataVersion) {
                                                item.updatetime = 0;
                                            }
                                        } else if (item.updatetime == 0) {
                                            item.updatetime = oldItem.updatetime;
                                        }
                                    } else if (0 == lastDataVersion || item.updatetime <= lastDataVersion) {
                                        item.updatetime = 0;
                                    }
                                }
                            }
                            if (cacheHelper == null) {
                                cacheHelper = new CacheHelper();
                            }
                            cacheHelper.refreshAttentList(userId,
                                    lr.VideoAttentInfoList);
                            // Reloads from the table to recount newAttentCount; this also resets
                            // memCache, dropping states learned from queries.
                            loadDbCache();
                        }
                    }
                    // Saved after the table is written, so the next fetch asks only for changes
                    // after this version.
                    saveDataVersion(lr.dataVersion);
                }
                notifyListeners(lr.errCode, null);
            } else {
                notifyListeners(errCode, null);
            }
        } else if (req instanceof VideoAttentOptionRequest) {
            // A query reply updates memCache only; dbCache and the table are untouched, and each
            // listed key leaves queryingTasks so it can be queried again.
            if (errCode == 0) {
                VideoAttentOptionResponse r = (VideoAttentOptionResponse) resp;
                if (r != null && r.attentItemList.size() > 0) {
                    synchronized (dbCache) {
                        for (VideoAttentItem item : r.attentItemList) {
                            if (item.attentState == VideoAttentOptionModel.STATE_ADDED
                                    || item.attentState == VideoAttentOptionModel.STATE_CLEAR) {
                                memCache.put(item.attentKey, item);
                            } else {
                                memCache.remove(item.attentKey);
                            }
                            queryingTasks.remove(item.attentKey);
                        }

                    }
                    notifyListeners(errCode, r.attentItemList);
                }
            }
        }

    }

    /**
     * commit() writes the preference synchronously, so the caller's thread waits for the write.
     */
    private void saveDataVersion(long version) {
        lastDataVersion = version;
        DeviceUtils.getInstance().edit().putLong(SHARED_PREFERECES_KEY_LastDataVersion,
                version).commit();
    }

    /**
     * Order matters: pending commands first, then the table, then the network; the network reply
     * reloads dbCache once more.
     */
    @Override
    public void run() {
        reloadTasks();
        loadDbCache();
        refreshNetworkData();
    }

    /**
     * Runs off the main thread, from run and from the list reply; memCache is rebuilt as a copy of
     * the table contents, and the new count is recomputed from updatetime.
     */
    private void loadDbCache() {
        synchronized (dbCache) {
            dbCache.clear();
            if (cacheHelper == null) {
                cacheHelper = new CacheHelper();
            }
            cacheHelper.loadVideoAttentItem(userId, dbCache);
            memCache.clear();
            memCache.putAll(dbCache);
            newAttentCount = 0;
            for (VideoAttentItem i : dbCache.values()) {
                if (i.updatetime > 0) {
                    newAttentCount++;
                }
            }
        }
    }

    /**
     * Hands this object to the thread pool, so run happens on a worker thread.
     */
    private void loadData() {
        ThreadManager.getInstance().execute(this);
    }

    /**
     * Asks for changes since lastDataVersion; the reply is handled in onProtocoRequestFinish.
     */
    public void refreshNetworkData() {
        Logger.info(TAG, "refreshNetworkData()");
        int requestId = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(requestId,
                new GetVideoAttentListRequest(lastDataVersion), this);
    }

    /**
     * Each registered listener gets its own posted callback; the list passed on may be null and is
     * the same object the caller holds, not a copy.
     */
    final void notifyListeners(final int error,
                               final List<VideoAttentItem> attentKeys) {
        mListenerMgr.startNotify(new ListenerNotifier<IVideoAttentOptionModelListener>() {
            public void onNotify(
                    final IVideoAttentOptionModelListener listener) {
                mUiHandler.post(new Runnable() {
                    public void run() {
                        listener.onVideoAttentOptionStated(error, attentKeys);
                    }
                });
            }
        });
    }

    /**
     * An empty id is ignored; the same id only reloads, while a new id first resets the data
     * version so the next fetch starts from 0.
     */
    public void login(String newUserId) {
        if (!TextUtils.isEmpty(newUserId)) {
            if (!newUserId.equals(userId)) {
                // 帐号切换saveDataVersion
                saveDataVersion(0);
                Logger.d(TAG,
                        String.format("login(userId=%s) this.userId=%s",
                                newUserId, userId));
                userId = newUserId;
            }
            loadData();
        }
    }

    /**
     * Runs only when a user was set; deleteAllItems empties the whole table, not just this user's
     * rows.
     */
    public void logout() {
        if (!TextUtils.isEmpty(userId)) {
            userId = null;
            if (cacheHelper == null) {
                cacheHelper = new CacheHelper();
            }
            cacheHelper.deleteAllItems();
            saveDataVersion(0);
            synchronized (pendingRequests) {
                pendingRequests.clear();
            }
            synchronized (dbCache) {
                dbCache.clear();
                memCache.clear();
                newAttentCount = 0;
            }
        }
    }

    /**
     * Works on the caller's item in place: a missing poster is created, an action url gets the
     * isFullScreen parameter appended, and the item is wrapped in a one-element list.
     */
    public void setAttention(VideoAttentItem item, boolean add) {
        String attentKey = null;
        String action = null;
        String img = null;
        if (item != null) {
            attentKey = item.attentKey;
            if (item.poster != null) {
                img = item.poster.imageUrl;
                if (item.poster.action != null) {
                    action = item.poster.action.url;
                }
            }
        }
        Logger.d(
                TAG,
                String.format("setAttention(attentKey=%s action=%s img=%s state=%b)", attentKey, action, img, add));
        if (item != null && !TextUtils.isEmpty(item.attentKey)) {
            if (item.poster == null) {
                item.poster = new Poster();
            }
            if (item.poster.action != null
                    && !TextUtils.isEmpty(item.poster.action.url)) {
                item.poster.action.url = UrlParamAppender.appendParam(
                        item.poster.action.url, "isFullScreen");
            }
            ArrayList<VideoAttentItem> attentKeyList = new ArrayList<VideoAttentItem>();
            attentKeyList.add(item);
            setAttention(attentKeyList, add);
        }
    }

    /**
     * Sets attentState on every item in place, so the same objects held by pendingRequests carry
     * the target state that getAllAttentions reads; the request joins pendingRequests before the
     * queue so an immediate query already sees it. The list must not be null.
     */
    public void setAttention(ArrayList<VideoAttentItem> attentKeyList,
                             boolean add) {
        int option = 0;
        int state = 0;
        if (add) {
            option = OPTION_ADD_ATTENT;
            state = STATE_ADDED;
        } else {
            option = OPTION_DEL_ATTENT;
            state = STATE_CLEAR;
        }
        for (int i = attentKeyList.size() - 1; i >= 0; i--) {
            attentKeyList.get(i).attentState = (byte) state;
        }
        VideoAttentOptionRequest request = new VideoAttentOptionRequest();
        request.attentKeyList = attentKeyList;
        request.option = (byte) option;
        synchronized (pendingRequests) {
            pendingRequests.add(request);
        }
        commandTaskQueue.addTask(PROCESSOR_KEY, null, request, null, null);
    }

    /**
     * Returns the best current answer: the newest pending command for the key wins over memCache.
     * If neither knows the key and no query is in flight, a query is sent and false is returned;
     * the real answer arrives later through the listeners.
     */
    public boolean queryAttention(VideoAttentItem item) {
        boolean claimed = false;
        if (item == null || TextUtils.isEmpty(item.attentKey)) {
            return false;
        }
        boolean attented = false;
        boolean cacheHasClaimed = false;
        synchronized (dbCache) {
            VideoAttentItem cachedItem = memCache.get(item.attentKey);
            // cacheHasClaimed is overwritten next to mean only that memCache has the key, in any
            // state.
            attented = cacheHasClaimed = (cachedItem != null ? cachedItem.attentState == STATE_ADDED
                    : false);
            cacheHasClaimed = (cachedItem != null ? true : false);
        }
        boolean pendingHasClaimed = false;
        synchronized (pendingRequests) {
            // Scans newest first and stops at the first request naming the key; for pending
            // remove-then-add the add decides and the result is true.
            for (int j = pendingRequests.size() - 1; j >= 0; j--) {
                VideoAttentOptionRequest req = pendingRequests.get(j);
                if (req.option != OPTION_QUERY) {
                    for (int i = req.attentKeyList.size() - 1; i >= 0; i--) {
                        VideoAttentItem pendingItem = req.attentKeyList.get(i);
                        if (pendingItem.attentKey.equals(item.attentKey)) {
                            attented = req.option == OPTION_ADD_ATTENT;
                            pendingHasClaimed = true;
                            break;
                        }
                    }
                }
                if (pendingHasClaimed) {
                    break;
                }
            }
        }
        // A query is sent only when no cache or pending command knows the key and none is already
        // in flight.
        if (!cacheHasClaimed && !pendingHasClaimed
                && queryingTasks.get(item.attentKey) != Boolean.TRUE) {
            queryingTasks.put(item.attentKey, Boolean.TRUE);
            int requestId = ProtocolManager.createRequestId();
            VideoAttentOptionRequest request = new VideoAttentOptionRequest();
            request.option = OPTION_QUERY;
            request.attentKeyList = new ArrayList<>(1);
            request.attentKeyList.add(item);
            ProtocolManager.getInstance().sendRequest(requestId, request, this);
        }
        claimed = attented;
        return claimed;
    }

    /**
     * Starts from dbCache, overlays pending commands in queue order, appends pending adds for keys
     * not listed, drops everything not added, then reverses. With dbCache [a,b] and pending remove
     * b then add c, the list goes [a,b,c], then [a,c], then [c,a].
     */
    public List<VideoAttentItem> getAllAttentions() {
        ArrayList<VideoAttentItem> list = null;
        synchronized (dbCache) {
            list = new ArrayList<>(dbCache.values());
        }
        synchronized (pendingRequests) {
            for (int i = 0, size = pendingRequests.size(); i < size; i++) {
                VideoAttentOptionRequest request = pendingRequests.get(i);
                if (request.option != OPTION_QUERY) {
                    for (int j = 0, size2 = request.attentKeyList.size(); j < size2; j++) {
                        VideoAttentItem item = request.attentKeyList.get(j);
                        boolean claimed = false;
                        // The list holds the same item objects as dbCache and the pending
                        // requests, so a copy carries the state written here. Requests are
                        // applied in queue order, so later ones overwrite earlier ones.
                        for (int k = 0; k < list.size(); k++) {
                            if (list.get(k).attentKey.equals(item.attentKey)) {
                                VideoAttentItem listedItem = (VideoAttentItem) list.get(k).clone();
                                listedItem.attentState = item.attentState;
                                list.set(k, listedItem);
                                claimed = true;
                            }
                        }
                        if (!claimed && item.attentState == STATE_ADDED) {
                            list.add(item);
                        }
                    }
                }
            }

            // Walks backward so removing an entry does not shift the indices still to be visited.
            for (int i = list.size() - 1; i >= 0; i--) {
                VideoAttentItem item = list.get(i);
                if (item.attentState != STATE_ADDED) {
                    list.remove(i);
                }
            }
        }
        // Reversed so the highest _ID comes first and pending adds, appended last, come out at the
        // front.
        Collections.reverse(list);
        return list;
    }

    public void register(IVideoAttentOptionModelListener l) {
        mListenerMgr.register(l);
    }

    public void unregister(IVideoAttentOptionModelListener l) {
        mListenerMgr.unregister(l);
    }

    /**
     * Only forgets the memCache entry; dbCache, the table and the server are unchanged, so the
     * next queryAttention falls back to pending commands or a fresh query.
     */
    public void deleteAttention(VideoAttentItem item) {
        if (item == null || TextUtils.isEmpty(item.attentKey)) {
            return;
        }
        synchronized (dbCache) {
            VideoAttentItem i = memCache.get(item.attentKey);
            if (i != null) {
                memCache.remove(item.attentKey);
            }
        }
    }

    /**
     * errCode 0 means success; the list may be null after a list fetch or a failure.
     */
    public interface IVideoAttentOptionModelListener {
        public void onVideoAttentOptionStated(int errCode, List<VideoAttentItem> attentKeyList);
    }

    /**
     * Backs the followed list with one table holding one row per userId and attentKey pair,
     * enforced by a unique index, each row storing the item serialized with Jce in UTF-8. db stays
     * null until DbManager calls onDbOpen, and every method does nothing while it is null.
     */
    static class CacheHelper implements DbListener {
        private final static String DbUserId = "VideoAttent";
        private final static String TABLE_NAME = "VideoAttent";
        private final static String INDEX_NAME = "VideoAttentIndex";
        private final static String COL_ID = BaseColumns._ID;
        private final static String COL_USER_ID = "userId";
        private final static String COL_ATTENT_KEY = "attentKey";
        private final static String COL_CONTENT = "content";

        private final static String[] SELECT_COL_ALL = {COL_ID, COL_USER_ID,
                COL_ATTENT_KEY, COL_CONTENT};
        private final static String[] SELECT_COL_CONTENT = {COL_CONTENT};
        private final static int DB_VERSION = 1;

        private SQLiteDatabase db;

        public CacheHelper() {
            DbManager.getInstance().register(DbUserId, this);
        }

        @Override
        public int onDbOpen(SQLiteDatabase db, String dbUserId) {
            this.db = db;
            return DB_VERSION;
        }

        @Override
        public void onDbCreate(String dbUserId) {
            if (this.db != null) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + COL_USER_ID + " TEXT," + COL_ATTENT_KEY + " TEXT,"
                        + COL_CONTENT + " BLOB )");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + INDEX_NAME + " " + "ON "
                        + TABLE_NAME + "(" + COL_USER_ID + "," + COL_ATTENT_KEY + ")");
            }
        }

        @Override
        public void onDbUpgrade(String dbUserId, int oldVersion, int newVersion) {
        }

        @Override
        public void onDbDowngrade(String dbUserId, int oldVersion, int newVersion) {
        }

        /**
         * Loads the user's rows plus rows with an empty userId, or only empty-userId rows when
         * logged out, ordered by _ID; a key seen twice keeps its first position in a LinkedHashMap
         * but takes the later row's content.
         */
        public void loadVideoAttentItem(String userId, Map<String, VideoAttentItem> map) {
            Cursor cursor = null;
            if (this.db != null) {
                String[] selectionArgs = null;
                String selection;
                if (userId != null && userId.length() != 0) {
                    selection = COL_USER_ID + "=? OR " + COL_USER_ID + "=''";
                    selectionArgs = new String[]{userId};
                } else {
                    selection = COL_USER_ID + "=''";
                }
                try {
                    cursor = this.db.query("VideoAttent", SELECT_COL_CONTENT, selection,
                            selectionArgs, null, null, COL_ID);
                    while (cursor.moveToNext()) {
                        byte[] content = cursor.getBlob(0);
                        VideoAttentItem item = new VideoAttentItem();
                        JceInputStream IS = new JceInputStream(content);
                        IS.setServerEncoding("UTF-8");
                        item.readFrom(IS);
                        map.put(item.attentKey, item);
                    }
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        /**
         * A null user is stored as an empty string. State 0 deletes by attentKey alone, matching
         * rows of any user; state 1 uses replace, which under the unique index drops the old row
         * and inserts a new one with a new _ID, moving that item to the end of load order. One
         * ContentValues is reused, with key and content overwritten per item.
         */
        public void updateAttentList(String userId, List<VideoAttentItem> list) {
            if (this.db != null) {
                if (userId == null) {
                    userId = "";
                }
                ContentValues contentValues = new ContentValues(
                        SELECT_COL_ALL.length);
                String[] condition = null;
                String where = null;
                contentValues.put(COL_USER_ID, userId);
                for (int i = 0, size = list.size(); i < size; i++) {
                    VideoAttentItem item = list.get(i);
                    if (item.attentState == 0) {
                        if (condition == null) {
                            where = COL_ATTENT_KEY + "=?";
                            condition = new String[1];
                        }
                        condition[0] = item.attentKey;
                        this.db.delete("VideoAttent", where, condition);
                    } else if (item.attentState == 1) {
                        contentValues.put(COL_ATTENT_KEY, item.attentKey);
                        contentValues.put(COL_CONTENT,
                                item.toByteArray("UTF-8"));
                        this.db.replace("VideoAttent", null, contentValues);
                    }
                }
            }
        }

        /**
         * Empties the whole table, then writes the list, so state-0 items only delete from an
         * already empty table.
         */
        public void refreshAttentList(String userId,
                                      ArrayList<VideoAttentItem> videoAttentInfoList) {
            if (this.db != null) {
                if (userId == null) {
                    userId = "";
                }
                this.db.delete(TABLE_NAME, null, null);
                updateAttentList(userId, videoAttentInfoList);
            }
        }

        /**
         * Removes the rows of every user at once.
         */
        public void deleteAllItems() {
            if (this.db != null) {
                this.db.delete(TABLE_NAME, null, null);
            }
        }
    }
}

/*
 * Schedules messages that arrive through the session listener onto registered view loaders, and
 * keeps them on disk. onMessage and onInvalidMessage fill a bounded map of pending messages, and
 * every change is saved as JSON through KidMMKV on a worker thread; the constructor reloads that
 * JSON and drops expired entries. After init, a main-looper handler ticks every 2000 ms. Each tick
 * picks the best message not yet showing whose loader sits on the current page, records it per
 * group in mShowGroupMap and calls that loader's listener. Views register a loader ID with its
 * page ID via addListener; setHomePageRootID must be set before any tick shows anything, and
 * home-page loaders also wait for setHomeInit(true).
 */
package com.tencent.qqlivekid.theme.view.autoloader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.model.Message.MsgEntity;

import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.login.LoginSessionManager;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AutoLoaderManager implements LoginSessionManager.SessionListener {
    private static final String MSG_RECORD_LIST = "autoloader-manager-record-list";
    /**
     * The what code posted to the handler; every post and removal in this class uses it or clears
     * all messages.
     */
    private static int MSG_NOTIFY_LOOPER = 1;
    /**
     * Delay in milliseconds between loop ticks, used for the first post in init, for each repost
     * and for onSwitchFront.
     */
    private static int MSG_LOOP_TIMER = 2000;
    /**
     * Static, so init runs its setup only once per process, even after stop.
     */
    private static boolean mHasInit = false;

    private static volatile AutoLoaderManager mInstance;
    /**
     * Loader ID to the listener that displays messages for that loader; a second addListener with
     * the same loader ID replaces the first.
     */
    private ConcurrentHashMap<String, IAutoLoaderListener> mListenerMap = new ConcurrentHashMap<>();
    /**
     * Loader ID to the page ID the loader lives on; it is compared with LoginSessionManager's
     * current page ID to decide where a message can show.
     */
    private ConcurrentHashMap<String, String> mViewIDMap = new ConcurrentHashMap<>();
    /**
     * Pending messages keyed by unique ID, capped at 100 entries; past that the map evicts entries
     * on its own, and the whole map is what updateMsgCache serializes.
     */
    private ConcurrentLinkedHashMap<String, MsgEntity> mMessageMap = new ConcurrentLinkedHashMap.Builder<String, MsgEntity>().
            maximumWeightedCapacity(100).build();
    /**
     * Messages currently on screen, keyed by group, so each group shows at most one message at a
     * time.
     */
    private ConcurrentHashMap<String, MsgEntity> mShowGroupMap = new ConcurrentHashMap<>();

    private MyHandler mHandler;
    private String mHomePageRootID;
    private boolean mHomeInit = false;

    /**
     * Runs each loop tick on the main thread, so doMessageLoop and the showMessage calls it
     * triggers happen there.
     */
    private static class MyHandler extends Handler {
        /**
         * Holds the manager weakly; if it has been collected, a tick does nothing and the loop
         * stops.
         */
        private WeakReference<AutoLoaderManager> mRef;

        public MyHandler(AutoLoaderManager manager) {
            super(Looper.getMainLooper());
            mRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            AppLogger.debug("AutoloaderManager", "handle message");

            AutoLoaderManager manager = mRef.get();
            if (manager == null) {
                return;
            }

            manager.doMessageLoop();
        }
    }

    /**
     * Reloads persisted messages synchronously, so the first getInstance call pays for the KidMMKV
     * read and the JSON parse.
     */
    private AutoLoaderManager() {
        loadLocalMsg();
    }

    /**
     * Runs one scheduling pass, then removes every pending handler message before reposting, so
     * only one tick is ever queued.
     */
    private void doMessageLoop() {
        notifyGroupMsg();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_LOOPER, MSG_LOOP_TIMER);
    }

    /**
     * Double-checked locking; mInstance is volatile so other threads see a fully built instance.
     */
    public static AutoLoaderManager getInstance() {
        if (mInstance == null) {
            synchronized (AutoLoaderManager.class) {
                if (mInstance == null) {
                    mInstance = new AutoLoaderManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Returns the first loader ID, as listed, whose page matches the current page. Unlike
     * getShowID it does not hold back home-page loaders while mHomeInit is false, and it returns
     * null rather than an empty string.
     */
    private String getNextViewID(MsgEntity entity) {
        ArrayList<String> loaderList = entity.body.getLoaderIDList();
        if (loaderList == null || loaderList.size() == 0) {
            return null;
        }

        String currentPageID = LoginSessionManager.getInstance().getCurrentPageId();
        for (String item : loaderList) {
            String viewID = mViewIDMap.get(item.trim());
            if (TextUtils.isEmpty(viewID)) {
                continue;
            }

            if (TextUtils.equals(currentPageID, viewID)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Returns the first loader ID whose registered page is the current page, or an empty string.
     * Lookups use the trimmed ID, but the item is returned untrimmed. Example: loaders [" a","b"]
     * with a on "home" (the root) and b on "home"; while mHomeInit is false both are skipped and
     * the result is "".
     */
    private String getShowID(MsgEntity entity) {
        String showID = "";
        if (entity == null || entity.body == null) {
            return showID;
        }

        ArrayList<String> loaderList = entity.body.getLoaderIDList();
        if (loaderList == null || loaderList.size() == 0) {
            return showID;
        }

        String currentPageID = LoginSessionManager.getInstance().getCurrentPageId();
        for (String item : loaderList) {
            String viewID = mViewIDMap.get(item.trim());
            if (TextUtils.isEmpty(viewID)) {
                continue;
            }

            // 首页需要模版初始化完成
            if (TextUtils.equals(mHomePageRootID, viewID)) {
                if (!mHomeInit) {
                    continue;
                }

                if(TextUtils.equals(viewID, currentPageID)) {
                    showID = item;
                    break;
                }
            } else if (TextUtils.equals(viewID, currentPageID)) {
                showID = item;
                break;
            }
        }

        return showID;
    }

    /**
     * Finds a showing message in the same group whose compareSeq against the incoming entity is
     * positive, meaning the incoming one should displace it; otherwise returns null.
     */
    private MsgEntity getShowMessageByGroup(MsgEntity entity) {
        if(mShowGroupMap == null||mShowGroupMap.size()==0) {
            return null;
        }

        Iterator<String> it = mShowGroupMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            MsgEntity showEntity = mShowGroupMap.get(key);
            if (TextUtils.equals(showEntity.group, entity.group)) {
                AppLogger.debug("AutoloaderManager", "same group " + entity.group + "," + showEntity.seq + "," + entity.seq);
                int result = showEntity.compareSeq(entity);
                if (result > 0) {
                    return showEntity;
                }
            }
        }

        return null;
    }

    /**
     * Looks up a showing message by unique ID; because mShowGroupMap is keyed by group, this is a
     * linear scan.
     */
    private MsgEntity getShowMessageByID(String key) {
        if(mShowGroupMap == null||mShowGroupMap.size()==0) {
            return null;
        }

        Iterator<String> it = mShowGroupMap.keySet().iterator();
        while (it.hasNext()) {
            String filedKey = it.next();
            MsgEntity showEntity = mShowGroupMap.get(filedKey);
            if (TextUtils.equals(key, showEntity.getUniqueId())) {
                return showEntity;
            }
        }

        return null;
    }

    /**
     * Picks the next message to display. It skips messages that are already showing or whose group
     * already has a message on screen, and keeps only those with at least one eligible loader on
     * the current page.
     */
    private MsgEntity getShowMsg() {
        // Walks keys in the map's ascending order, so that order decides which of two equally
        // ranked messages wins.
        Set<String> keySet = mMessageMap.ascendingKeySet();
        if (keySet == null || keySet.size() == 0) {
            return null;
        }

        Iterator<String> iterator = keySet.iterator();
        if (iterator == null) {
            return null;
        }

        MsgEntity result = null;

        while (iterator.hasNext()) {
            String key = iterator.next();
            MsgEntity item = mMessageMap.get(key);

            if (isShowing(item.getUniqueId()) || mShowGroupMap.containsKey(item.group)) {
                AppLogger.debug("AutoloaderManager", "meg is showing " + item.getUniqueId());
                continue;
            }

            // Stores the count on the entity itself, so that count is available to
            // MsgEntity.compare in the ranking step that follows.
            item.showPosition = getShowPositions(item);
            if (item.showPosition > 0) {
                // An item replaces the current pick when result.compare(item) is zero or positive,
                // so on a tie the later item in iteration order wins.
                if (result == null || result.compare(item) >= 0) {
                    result = item;
                }
            }
        }

        return result;
    }

    /**
     * Counts how many of the entity's loaders sit on the current page, applying the same home-page
     * gate as getShowID. Example: loaders a and b both on root page "home", current page "home": 0
     * before setHomeInit(true), 2 after.
     */
    private int getShowPositions(MsgEntity entity) {
        if (entity == null) {
            return 0;
        }

        ArrayList<String> loaderIDList = entity.body.getLoaderIDList();
        if (loaderIDList == null || loaderIDList.size() == 0) {
            return 0;
        }

        int positions = 0;
        String currentPageID = LoginSessionManager.getInstance().getCurrentPageId();
        for (String item : loaderIDList) {
            item = item.trim();
            String viewID = mViewIDMap.get(item);
            if (TextUtils.isEmpty(viewID)) {
                continue;
            }

            if (TextUtils.equals(mHomePageRootID, viewID)) {
                if (!mHomeInit) {
                    continue;
                }

                if (TextUtils.equals(viewID, currentPageID)) {
                    positions++;
                }
            } else if (TextUtils.equals(viewID, currentPageID)) {
                positions++;
            }
        }

        return positions;
    }

    /**
     * Loop-path dispatch. It resolves the target loader and, if its group is already showing,
     * bails unless the sequence matches and the target view differs. It then records the message
     * as shown and hands it to the listener.
     */
    private void handleMessage(MsgEntity entity) {
        String showID = getShowID(entity);
        if (TextUtils.isEmpty(showID)) {
            return;
        }

        if (mShowGroupMap.containsKey(entity.group)) {
            MsgEntity showEntity = mShowGroupMap.get(entity.group);
            if (showEntity != null) {
                if (!TextUtils.equals(showEntity.seq, entity.seq)) {
                    return;
                }

                if (TextUtils.equals(showEntity.showViewID, showID)) {
                    return;
                }
            }
        }

        // Without a registered listener for the loader, nothing is recorded, so a later tick can
        // try again.
        IAutoLoaderListener listener = mListenerMap.get(showID);
        if (listener == null) {
            return;
        }

        entity.showViewID = showID;
        // The entity is recorded as shown before notify checks validity, start and expiry, so an
        // entity that fails those checks still occupies its group until it is cleared.
        mShowGroupMap.put(entity.group, entity);
        notify(entity, showID, listener);
    }

    /**
     * Calls showMessage only when the entity is valid, has started and has not expired; otherwise
     * it returns silently.
     */
    private void notify(MsgEntity entity, String showID, IAutoLoaderListener listener) {
        if (TextUtils.isEmpty(showID)) {
            return;
        }

        if (entity == null || entity.body == null) {
            return;
        }

        if (entity.isValid() && listener != null && entity.isStart() && !entity.isExpired()) {
            listener.showMessage(entity);
        }
    }

    /**
     * Does nothing until both the home root ID and a current page ID are known, even when the
     * current page is not the home page.
     */
    private void notifyGroupMsg() {
        String currentPageID = LoginSessionManager.getInstance().getCurrentPageId();
        AppLogger.debug("AutoloaderManager", "notify grop msg " + currentPageID + "," + mHomePageRootID);

        if (TextUtils.isEmpty(mHomePageRootID) || TextUtils.isEmpty(currentPageID)) {
            return;
        }

        MsgEntity showMsg = getShowMsg();
        if (showMsg != null) {
            AppLogger.debug("AutoloaderManager", "get show msg result " + showMsg.getUniqueId() + "," + showMsg.seq);
            handleMessage(showMsg);
        }
    }

    /**
     * Sorts the caller's list in place by MsgEntity.compare, breaking ties by numeric unique ID.
     * Example: equal compare with IDs "12" and "5" gives 12 - 5 = 7, so "5" goes first.
     * Non-numeric IDs leave the tie at 0.
     */
    private void sort(List<MsgEntity> list) {
        if (list == null || list.size() == 1) {
            return;
        }

        Collections.sort(list, new Comparator<MsgEntity>() {
            @Override
            public int compare(MsgEntity o1, MsgEntity o2) {
                int result = o1.compare(o2);
                if (result == 0) {
                    try {
                        result = Integer.parseInt(o1.getUniqueId()) - Integer.parseInt(o2.getUniqueId());
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }
                }

                return result;
            }
        });
    }

    /**
     * Handles a message whose unique ID is already stored. If it is on screen and its group or seq
     * changed, the old display is cleared and the loop later reselects it. If only its target
     * loader changed, it is also cleared. Otherwise it is updated in place. If it is not on
     * screen, a showing message of the same group may be displaced.
     */
    private void updateMessage(MsgEntity entity) {
        MsgEntity showMessage = getShowMessageByID(entity.getUniqueId());

        if (showMessage != null) {
            String oldShowId = showMessage.showViewID;
            IAutoLoaderListener showListener = mListenerMap.get(oldShowId);
            if (!TextUtils.equals(entity.group, showMessage.group)) {
                mShowGroupMap.remove(showMessage.group);
                if (showListener != null) {
                    showListener.clearMessage();
                }

                mMessageMap.put(entity.getUniqueId(), entity);
                updateMsgCache();
                return;
            } else if (!TextUtils.equals(entity.seq, showMessage.seq)) {
                mShowGroupMap.remove(showMessage.group);
                if (showListener != null) {
                    showListener.clearMessage();
                }

                mMessageMap.put(entity.getUniqueId(), entity);
                updateMsgCache();
                return;
            } else {
                String newShowId = getShowID(entity);
                if (!TextUtils.equals(newShowId, oldShowId)) {
                    // Carries the elapsed show time over to the replacement before the old display
                    // is dropped.
                    entity.showTime = showMessage.showTime;
                    // new show ID 和 old show ID 不一致，则要改变内容
                    mShowGroupMap.remove(showMessage.group);
                    if (showListener != null) {
                        showListener.clearMessage();
                    }

                    entity.showViewID = newShowId;
                    mMessageMap.put(entity.getUniqueId(), entity);
                    updateMsgCache();
                    return;
                }

                // Same group, seq and loader: it stays on screen with the same showTime and view
                // and is refreshed through updateMessage instead of being cleared.
                mMessageMap.put(entity.getUniqueId(), entity);
                updateMsgCache();
                mShowGroupMap.put(entity.group, entity);
                entity.showTime = showMessage.showTime;
                entity.showViewID = oldShowId;
                if (showListener != null) {
                    showListener.updateMessage(entity);
                }
            }
        } else {
            mMessageMap.put(entity.getUniqueId(), entity);
            updateMsgCache();
            // A showing message that ranks below the new one by compareSeq is taken off screen and
            // its show time reset to 0, so the next tick can choose again.
            MsgEntity groupEntity = getShowMessageByGroup(entity);
            if (groupEntity != null) {
                groupEntity.showTime = 0;
                mShowGroupMap.remove(groupEntity.group);
                String oldID = groupEntity.showViewID;
                IAutoLoaderListener groupListener = mListenerMap.get(oldID);
                if (groupListener != null) {
                    groupListener.clearMessage();
                }

                mMessageMap.put(groupEntity.getUniqueId(), groupEntity);
                updateMsgCache();
            } else {
                AppLogger.debug("AutoloaderManager", "get show message by group is null");
            }
        }
    }

    /**
     * Serializes the whole message map on a ThreadManager thread; an empty map is written as an
     * empty string, which loadLocalMsg skips. Each call rewrites everything, so frequent calls
     * repeat the full encoding.
     */
    private void updateMsgCache() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String result = "";
                if (mMessageMap.size() > 0) {
                    result = new Gson().toJson(mMessageMap);
                }

                AppLogger.debug("AutoloaderManager", "save to mmkv " + result);
                KidMMKV.putString(MSG_RECORD_LIST, result);
            }
        });
    }

    /**
     * Ignores the call unless the loader ID, the view ID and the listener are all present; the
     * loader is then bound to both maps.
     */
    public void addListener(String viewID, String loaderID, IAutoLoaderListener listener) {
        if (TextUtils.isEmpty(loaderID)) {
            return;
        }

        if (listener == null) {
            return;
        }

        if (TextUtils.isEmpty(viewID)) {
            return;
        }

        AppLogger.debug("AutoloaderManager", "addListener " + loaderID + "," + viewID);
        mListenerMap.put(loaderID, listener);
        mViewIDMap.put(loaderID, viewID);
    }

    /**
     * Clears every listener named in the message's loader list, then drops the message, saves, and
     * frees its group. It frees the group whatever message is currently showing in it. Unknown IDs
     * are ignored.
     */
    public void finishMsg(String msgID) {
        MsgEntity item = mMessageMap.get(msgID);
        if (item == null) {
            return;
        }

        if (item.body.getLoaderIDList() == null) {
            return;
        }

        for (String loaderItem : item.body.getLoaderIDList()) {
            IAutoLoaderListener listener = mListenerMap.get(loaderItem);
            if (listener != null) {
                listener.clearMessage();
            }
        }

        mMessageMap.remove(msgID);
        updateMsgCache();
        mShowGroupMap.remove(item.group);
    }

    /**
     * Returns the first other stored message, in key order, whose current-page loader from
     * getNextViewID equals the given viewID. The viewID parameter is therefore compared with a
     * loader ID. Returns null if the before message is unknown or has no loader list.
     */
    public MsgEntity getNextMsg(String beforeID, String viewID) {
        MsgEntity beforeEntity = mMessageMap.get(beforeID);
        if (beforeEntity == null) {
            return null;
        }

        if (beforeEntity.body.getLoaderIDList() == null) {
            return null;
        }

        Set<String> keySet = mMessageMap.keySet();
        if (keySet == null) {
            return null;
        }

        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            String key = it.next();

            if (TextUtils.equals(beforeEntity.getUniqueId(), key)) {
                // skip myself
                continue;
            }

            MsgEntity entity = mMessageMap.get(key);
            if (entity == null) {
                continue;
            }

            if (entity.body == null) {
                continue;
            }

            // loader id list 是不是包含 view ID
            String loaderID = getNextViewID(entity);
            if (!TextUtils.isEmpty(loaderID)) {
                if (!TextUtils.equals(loaderID, viewID)) {
                    continue;
                }

                return entity;
            }
        }

        return null;
    }

    /**
     * Frees the group without clearing any listener or removing the message, so a later tick can
     * select the same message again.
     */
    public void hideMsg(String key) {
        MsgEntity msg = mMessageMap.get(key);
        if (msg == null) {
            return;
        }

        mShowGroupMap.remove(msg.group);
    }

    /**
     * Must run before the loop does anything, since mHandler stays null until then and
     * onSwitchFront and stop skip the handler while it is null.
     */
    public void init() {
        if (mHasInit) {
            return;
        }

        LoginSessionManager.getInstance().registerListener(this);
        // Binds the handler to the main looper and posts the first loop tick.
        mHandler = new MyHandler(this);
        mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_LOOPER, MSG_LOOP_TIMER);

        mHasInit = true;
    }

    /**
     * Linear scan of the shown messages by unique ID.
     */
    public boolean isShowing(String key) {
        if(mShowGroupMap == null||mShowGroupMap.size()==0) {
            return false;
        }

        Iterator<String> it = mShowGroupMap.keySet().iterator();
        while (it.hasNext()) {
            String item = it.next();
            MsgEntity showMsg = mShowGroupMap.get(item);
            if (TextUtils.equals(key, showMsg.getUniqueId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Rebuilds the message map from the JSON object written by updateMsgCache. Each value is
     * decoded as a MsgEntity; expired ones are dropped, and for duplicate IDs the first one is
     * kept. Any parse or cast failure is caught, keeping whatever was loaded before the failure.
     */
    @SuppressWarnings("unchecked")
    public void loadLocalMsg() {
        // clear old cache message
        mMessageMap.clear();

        try {
            String localCache = KidMMKV.getString(MSG_RECORD_LIST, "");
            AppLogger.debug("AutoloaderManager", "init auto loader manager " + localCache);

            if (!TextUtils.isEmpty(localCache)) {
                Gson gson = new Gson();
                Iterator iterator = new JsonParser().parse(localCache).getAsJsonObject().entrySet().iterator();
                MsgEntity entity;
                while (iterator.hasNext()) {
                    Map.Entry<String, JsonElement> item = (Map.Entry<String, JsonElement>) iterator.next();
                    entity = gson.fromJson((JsonObject) item.getValue(), MsgEntity.class);
                    if (entity == null) {
                        continue;
                    }

                    if (entity.isExpired()) {
                        continue;
                    }

                    if (!mMessageMap.containsKey(entity.getUniqueId())) {
                        mMessageMap.put(entity.getUniqueId(), entity);
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onInvalidMessage(List<MsgEntity> msgList) {
        if (msgList == null || msgList.size() == 0) {
            return;
        }

        for (MsgEntity entity : msgList) {
            AppLogger.debug("AutoloaderManager", "on invalid message " + entity.getUniqueId() + " ," + entity.begin_time);
            finishMsg(entity.getUniqueId());
        }
    }

    @Override
    public void onMessage(List<MsgEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // 排序
        sort(list);
        for (MsgEntity entity : list) {
            AppLogger.debug("AutoloaderManager", "on message " + entity.getUniqueId() + " ," + entity.seq);
            if (!mMessageMap.containsKey(entity.getUniqueId())) {
                mMessageMap.put(entity.getUniqueId(), entity);
                updateMsgCache();
            } else {
                updateMessage(entity);
            }
        }
    }

    /**
     * Records that nextEntity now shows on showID in place of shiftMsg. It clears every other
     * loader of shiftMsg, drops shiftMsg and frees its group. It calls no showMessage itself. If
     * nextEntity is in another group, shiftMsg's group is left empty.
     */
    public void onShowNextMsg(MsgEntity shiftMsg, MsgEntity nextEntity, String showID) {
        // 剔除非自己的 IDs
        for (String item : shiftMsg.body.getLoaderIDList()) {
            if (TextUtils.equals(item, showID)) {
                continue;
            }

            IAutoLoaderListener listener = mListenerMap.get(item);
            if (listener != null) {
                listener.clearMessage();
            }
        }

        mMessageMap.remove(shiftMsg.getUniqueId());
        updateMsgCache();
        mShowGroupMap.remove(shiftMsg.group);

        nextEntity.showViewID = showID;
        mShowGroupMap.put(nextEntity.group, nextEntity);
    }

    /**
     * Stops the loop; onSwitchFront restarts it after one full delay.
     */
    public void onSwitchBackground() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onSwitchFront() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_LOOPER, MSG_LOOP_TIMER);
        }
    }

    public void removeListener(String loaderID) {
        if (TextUtils.isEmpty(loaderID)) {
            return;
        }

        mListenerMap.remove(loaderID);
        mViewIDMap.remove(loaderID);
    }

    public void setHomeInit(boolean init) {
        AppLogger.debug("AutoloaderManager", "set home init " + init);
        mHomeInit = init;
    }

    public void setHomePageRootID(String id) {
        mHomePageRootID = id;
    }

    /**
     * Saves, forgets every shown message and stops the loop. It also resets mHomeInit, so
     * home-page loaders stay ineligible until setHomeInit(true) is called again. Only
     * onSwitchFront restarts the loop, since init will not run again.
     */
    public void stop() {
        updateMsgCache();
        mShowGroupMap.clear();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        setHomeInit(false);
    }

    /**
     * Changes only the stored entity; the new value reaches disk with the next updateMsgCache
     * call.
     */
    public void updateShowTime(String key, int showTime) {
        MsgEntity msg = mMessageMap.get(key);
        if (msg == null) {
            return;
        }

        msg.showTime = showTime;
    }
}

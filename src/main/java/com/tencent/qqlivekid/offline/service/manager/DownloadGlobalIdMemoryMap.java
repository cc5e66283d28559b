/*
 * Keeps an in-memory cache of global ids, one map per storage id, with each entry keyed by a vid
 * and format pair. mCurStorageGlobalMap points at the map for the current storage, and every read
 * or write of it holds the lock on mGlobalIdMap. The constructor registers two listeners with the
 * download manager: one selects a new map after a storage switch succeeds, and the other drops an
 * entry when its task reports status 3 or 1007. init runs on a worker thread, selects the current
 * storage and preloads ids from unfinished records. query answers from the cache and falls back to
 * a database lookup.
 */
package com.tencent.qqlivekid.offline.service.manager;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.offline.interfaces.ISwitchStorageListener;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 保存每个vid+format的global_id的内存map
 */

public class DownloadGlobalIdMemoryMap {

    private static class InstanceHolder {
        /**
         * Holder idiom: the singleton, and with it the listener registration in the constructor,
         * is created on the first getInstance call.
         */
        private static DownloadGlobalIdMemoryMap sInstance = new DownloadGlobalIdMemoryMap();
    }

    public static DownloadGlobalIdMemoryMap getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Outer key is a storage id; each value maps record keys to global ids for that storage. Maps
     * are never discarded, so switching back to a storage reuses the entries it already has.
     */
    private final HashMap<String, HashMap<String, String>> mGlobalIdMap = new HashMap<String, HashMap<String, String>>();

    /**
     * Null until init or a storage switch selects a map, and every public method returns ""/false
     * while it is null.
     */
    private HashMap<String, String> mCurStorageGlobalMap;

    private ISwitchStorageListener mSwitchStorageListener = new ISwitchStorageListener() {
        @Override
        public void onSwitchStorageCompleted(String id, int result) {
            // Result 0 with a non-empty id is the only case that switches maps; nothing is
            // preloaded here, so the new map fills through query and add.
            if (result == 0 && !TextUtils.isEmpty(id)){
                switchStorage(id);
            }
        }
    };

    private IDownloadChangeListener mDownloadChangeListener = new IDownloadChangeListener() {
        @Override
        public void onTaskStatusChange(String vid, String format, String taskId, int status, int error) {
            if (format == null){
                return;
            }
            if(status == 3 ||
                    status == 1007){
                remove(vid, format);
            }
        }

        @Override
        public void onDownloadProgress(String vid, String format, long totalLength, int progress,int downloadStatus,long downloadLength,long downloadSpeed) {

        }
    };

    /**
     * Private, so the listeners are registered only once, for the singleton.
     */
    private DownloadGlobalIdMemoryMap(){
        QQLiveDownloadManager.getInstance().registerSwitchStorageListener(mSwitchStorageListener);
        QQLiveDownloadManager.getInstance().registerDownloadListener(mDownloadChangeListener);
    }

    public void init(){
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mGlobalIdMap) {
                    String curId = QQLiveDownloadManager.getInstance().getCurrentStorageID();
                    if (!TextUtils.isEmpty(curId)) {
                        switchStorage(curId);
                        // Runs after switchStorage, so it loads into the map just selected.
                        loadCurStorageGlobalIds();
                    }
                }
            }
        });
    }

    /**
     * Returns "" for an empty vid or format, before init, or when the database has no global id.
     * Empty results are not cached, so a repeated miss queries the database again.
     */
    public String query(String vid, String format){
        String key = getRecordKey(vid, format);
        if (TextUtils.isEmpty(key)){
            return "";
        }
        synchronized (mGlobalIdMap) {
            if (mCurStorageGlobalMap == null) {
                return "";
            }
            String globalId;
            if (mCurStorageGlobalMap.containsKey(key)) {
                globalId = mCurStorageGlobalMap.get(key);
            } else {
                // 数据没找到时，走查询数据库
                DownloadRichRecord downloadRichRecord = QQLiveDownloadManager.getInstance().queryDownload(vid, format);
                globalId = getGlobalIdFromRichRecord(downloadRichRecord);
                // 写入内存（globalId为空时不写入）
                add(key, globalId);
            }
            return globalId;
        }
    }

    public boolean add(String vid, String format, String global_id){
        return add(getRecordKey(vid, format),global_id);
    }

    /**
     * Rejects an empty key or id, so the cache never stores "" as a value.
     */
    private boolean add(String key, String global_id){
        if (TextUtils.isEmpty(key)){
            return false;
        }else if (TextUtils.isEmpty(global_id)){
            return false;
        }
        synchronized (mGlobalIdMap) {
            if (mCurStorageGlobalMap == null) {
                return false;
            }
            mCurStorageGlobalMap.put(key, global_id);
            return true;
        }
    }

    /**
     * 删除
     * @param vid
     * @param format
     * @return true -- 成功 false -- 已经没有该键值了
     */
    public boolean remove(String vid, String format){
        String key = getRecordKey(vid, format);
        if (TextUtils.isEmpty(key)){
            return false;
        }
        synchronized (mGlobalIdMap) {
            if (mCurStorageGlobalMap == null) {
                return false;
            }
            return mCurStorageGlobalMap.remove(key) != null;
        }
    }

    /**
     * Builds the key with concatThreeStrings from vid, "_" and format. An empty part yields "",
     * and every caller treats that as a miss.
     */
    private String getRecordKey(String vid, String format){
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(format)){
            return "";
        }
        return LogStringUtil.concatThreeStrings(vid,"_",format);
    }

    private String getRecordKey(DownloadRichRecord record){
        if (record != null){
            return getRecordKey(record.vid,record.format);
        }
        return "";
    }

    /**
     * Creates an empty map for a storage the first time it is seen, then points the current map at
     * it.
     */
    private void switchStorage(String newStorageId){
        synchronized (mGlobalIdMap) {
            if (!mGlobalIdMap.containsKey(newStorageId)) {
                mCurStorageGlobalMap = new HashMap<>();
                mGlobalIdMap.put(newStorageId, mCurStorageGlobalMap);
            }
            mCurStorageGlobalMap = mGlobalIdMap.get(newStorageId);
        }
    }

    /**
     * A map with no entries counts as not loaded, so a storage with no cached ids is read again on
     * the next load.
     */
    private boolean isCurStorageHasLoaded(){
        synchronized (mGlobalIdMap) {
            return mCurStorageGlobalMap != null && mCurStorageGlobalMap.size() > 0;
        }
    }

    private void loadCurStorageGlobalIds(){
        if (isCurStorageHasLoaded()){
            return;
        }
        ArrayList<DownloadRichRecord> richRecords = QQLiveDownloadManager.getInstance().getUnFinishedRichRecords();
        insertGlobalIds(richRecords);
    }

    private void insertGlobalIds(ArrayList<DownloadRichRecord> records){
        synchronized (mGlobalIdMap) {
            if (mCurStorageGlobalMap == null) {
                return;
            }
            // Skips records with no key or no global id, leaving an earlier cached value for the
            // same key in place.
            for (DownloadRichRecord richRecord : records) {
                String key = getRecordKey(richRecord);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(richRecord.globalId)){
                    mCurStorageGlobalMap.put(key,richRecord.globalId);
                }
            }
        }
    }

    private String getGlobalIdFromRichRecord(DownloadRichRecord downloadRichRecord) {
        if (downloadRichRecord == null || TextUtils.isEmpty(downloadRichRecord.globalId)) {
            return "";
        }
        return downloadRichRecord.globalId;
    }

}

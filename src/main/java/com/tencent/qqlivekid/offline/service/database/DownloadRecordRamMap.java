/*
 * Keeps an in-memory index of offline download records, loaded once from an IDownloadDbManager by
 * init and then kept in step by the add, update and remove calls. Each record lives in one of
 * three insertion-ordered maps keyed by vid: pre-download records, unfinished normal records, and
 * records whose downloadStatus is 3. Every map access happens while holding the class monitor, so
 * the nested calls from one public method into another are allowed because Java monitors are
 * reentrant. All mutators do nothing until init has run, and unInit empties the maps and disables
 * them again.
 */
package com.tencent.qqlivekid.offline.service.database;

import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class DownloadRecordRamMap {
    /**
     * Volatile so the unlocked checks in init and the mutators see a value set by another thread;
     * it is set to true only after the maps are filled.
     */
    private static volatile boolean sIsInit = false;
    private static LinkedHashMap<String, DownloadRichRecord> sPreMap = new LinkedHashMap<>();
    private static LinkedHashMap<String, DownloadRichRecord> sDownloadingMap = new LinkedHashMap<>();

    private static LinkedHashMap<String, DownloadRichRecord> sFinishMap = new LinkedHashMap<>();

    /**
     * Put-if-absent: a second record with the same vid leaves the stored one in place, so updates
     * must go through updateRecord.
     */
    private static void addDownloadingRecord(DownloadRichRecord record){
        if (!sDownloadingMap.containsKey(record.vid)){
            sDownloadingMap.put(record.vid, record);
        }
    }

    private static void addFinishRecord(DownloadRichRecord record){
        if (!sFinishMap.containsKey(record.vid)){
            sFinishMap.put(record.vid, record);
        }
    }

    /**
     * Routes a non-pre record by status: status 3 moves it out of the downloading map into the
     * finished map, and any other status moves it back. This is how a status change is turned into
     * a move between maps.
     */
    private static void addNormalRecord(DownloadRichRecord record){
        if (record.downloadStatus == 3){
            removeDownloadingRecord(record);
            addFinishRecord(record);
        } else {
            removeFinishRecord(record);
            addDownloadingRecord(record);
        }
    }

    private static void addPreRecord(DownloadRichRecord record){
        if (!sPreMap.containsKey(record.vid)){
            sPreMap.put(record.vid, record);
        }
    }

    /**
     * Records with no vid or no format are dropped, as is everything before init. A pre-download
     * record is first removed from the other two maps so that a vid sits in only one map.
     */
    public static void addRecord(DownloadRichRecord record){
        if (record == null || Utils.isEmpty(record.vid) || Utils.isEmpty(record.format)){
            return;
        }
        if (!isInit()){
            return;
        }
        synchronized (DownloadRecordRamMap.class){
            if (record.isPreDownload()) {
                removeFinishRecord(record);
                removeDownloadingRecord(record);
                addPreRecord(record);
            } else {
                removePreRecord(record);
                addNormalRecord(record);
            }
        }
    }

    /**
     * Double-checked initialisation: the unlocked check avoids taking the lock once loaded, and
     * the check repeated inside the lock stops two threads from both loading the records.
     */
    public static void init(IDownloadDbManager downloadDbManager){
        if (sIsInit){
            LogService.i("offline_cache_tag","DownloadRecordRamMap has init");
            return;
        }
        if (downloadDbManager == null){
            LogService.i("offline_cache_tag","DownloadRecordRamMap init fail");
            return;
        }
        synchronized (DownloadRecordRamMap.class){
            if (sIsInit){
                return;
            }
            initRecord(downloadDbManager);
            sIsInit = true;
            LogService.i("offline_cache_tag","DownloadRecordRamMap init success");
        }
    }

    /**
     * Unlike addRecord, status 3 is tested before isPreDownload here, so a finished pre-download
     * record is placed in sFinishMap rather than sPreMap.
     */
    private static void initRecord(IDownloadDbManager downloadDbManager) {
        sPreMap.clear();
        sDownloadingMap.clear();
        sFinishMap.clear();
        for (DownloadRichRecord item : downloadDbManager.queryAllRecord()) {
            if (item.downloadStatus == 3){
                sFinishMap.put(item.vid, item);
            } else if (item.isPreDownload()) {
                sPreMap.put(item.vid, item);
            } else {
                sDownloadingMap.put(item.vid, item);
            }
        }

        LogService.i("offline_cache_tag", "DownloadRecordRamMap finish size:" + sFinishMap.size());
        LogService.i("offline_cache_tag", "DownloadRecordRamMap pre size:" + sPreMap.size());
        LogService.i("offline_cache_tag", "DownloadRecordRamMap downloading size:" + sDownloadingMap.size());
    }

    public static boolean isInit() {
        return sIsInit;
    }

    /**
     * An empty format acts as a wildcard and returns the record as is; otherwise the stored format
     * must equal it exactly, or null is returned.
     */
    private static DownloadRichRecord matchFormat(String format, DownloadRichRecord richRecord) {
        if (Utils.isEmpty(format)){
            return richRecord;
        }
        if (format.equals(richRecord.format)){
            return richRecord;
        }
        return null;
    }

    public static long queryAllFinishedSize(){
        synchronized (DownloadRecordRamMap.class){
            long allSize = 0;
            allSize += queryTotalSize(sFinishMap);
            return allSize;
        }
    }

    public static int queryAllRecordCount(){
        synchronized (DownloadRecordRamMap.class){
            int allCount = sDownloadingMap.size() + sFinishMap.size() + sPreMap.size();
            return allCount;
        }
    }

    public static long queryAllUnFinishedTotalSize(){
        long allSize = 0;
        synchronized (DownloadRecordRamMap.class){
            allSize += queryTotalSize(sDownloadingMap);
            allSize += queryTotalSize(sPreMap);
            return allSize;
        }
    }

    public static ArrayList<DownloadRichRecord> queryFinishRecordList() {
        synchronized (DownloadRecordRamMap.class){
            ArrayList<DownloadRichRecord> result = new ArrayList<>();
            result.addAll(sFinishMap.values());
            return result;
        }
    }

    public static int queryFinishedCount(){
        synchronized (DownloadRecordRamMap.class){
            return sFinishMap.size();
        }
    }

    /**
     * Scans the pre, downloading and finished maps in that order and returns the first record
     * whose preKey equals the argument, or null.
     */
    public static DownloadRichRecord queryPreRecord(String preKey){
        synchronized (DownloadRecordRamMap.class){
            ArrayList<DownloadRichRecord> allList = new ArrayList<>();
            allList.addAll(sPreMap.values());
            allList.addAll(sDownloadingMap.values());
            allList.addAll(sFinishMap.values());
            for (DownloadRichRecord saveItem : allList) {
                if (saveItem.preKey.equals(preKey)){
                    return saveItem;
                }
            }
            return null;
        }
    }

    public static ArrayList<DownloadRichRecord> queryPreRecordList() {
        synchronized (DownloadRecordRamMap.class){
            ArrayList<DownloadRichRecord> preList = new ArrayList<>();
            preList.addAll(sPreMap.values());
            return preList;
        }
    }

    /**
     * Looks in the first map that holds the vid, in pre, downloading, finished order. If that
     * record's format does not match, the result is null without checking the later maps, e.g. a
     * vid found in sPreMap with a different format returns null even if sFinishMap also has it.
     */
    public static DownloadRichRecord queryRecord(String vid, String format){
        if (Utils.isEmpty(vid)){
            return null;
        }
        synchronized (DownloadRecordRamMap.class){
            if (sPreMap.containsKey(vid)){
                return matchFormat(format, sPreMap.get(vid));
            }
            if (sDownloadingMap.containsKey(vid)){
                return matchFormat(format, sDownloadingMap.get(vid));
            }
            if (sFinishMap.containsKey(vid)){
                return matchFormat(format, sFinishMap.get(vid));
            }
            return null;
        }
    }

    /**
     * Sums totalFileSize over one map; it takes no lock itself, so callers must already hold the
     * class monitor.
     */
    private static long queryTotalSize(LinkedHashMap<String, DownloadRichRecord> map){
        long totalSize = 0;
        Collection<DownloadRichRecord> values = map.values();
        for (DownloadRichRecord item : values) {
            totalSize += item.totalFileSize;
        }
        return totalSize;
    }

    /**
     * Counts finished records whose watchFlag is 0.
     */
    public static int queryUnWatchedCount(){
        synchronized (DownloadRecordRamMap.class){
            int result = 0;
            for (DownloadRichRecord item : sFinishMap.values()) {
                if (item.watchFlag == 0){
                    result++;
                }
            }
            return result;
        }
    }

    private static void removeDownloadingRecord(DownloadRichRecord item) {
        sDownloadingMap.remove(item.vid);
    }

    private static void removeFinishRecord(DownloadRichRecord item) {
        sFinishMap.remove(item.vid);
    }

    /**
     * Only the finished map is searched. Matching vids are gathered first and removed afterwards,
     * because removing from sFinishMap while iterating its values would throw
     * ConcurrentModificationException.
     */
    public static void removeFinishedGroupList(List<String> groupIdList){
        if (Utils.isEmpty(groupIdList)){
            return;
        }
        if (!isInit()){
            return;
        }
        synchronized (DownloadRecordRamMap.class){
            ArrayList<String> vidList = new ArrayList<>();
            for (String groupId : groupIdList) {
                for (DownloadRichRecord record : sFinishMap.values()) {
                    if (record.groupId.equals(groupId)){
                        vidList.add(record.vid);
                    }
                }
            }
            for (String vid : vidList) {
                sFinishMap.remove(vid);
            }
        }
    }

    /**
     * Picks the map from the record's current downloadStatus, so the status must still match the
     * map the record was filed under.
     */
    private static void removeNormalRecord(DownloadRichRecord item){
        synchronized (DownloadRecordRamMap.class){
            if (item.downloadStatus == 3){
                removeFinishRecord(item);
            } else {
                removeDownloadingRecord(item);
            }
        }
    }

    private static void removePreRecord(DownloadRichRecord item) {
        sPreMap.remove(item.vid);
    }

    /**
     * Resolves the stored instance through queryRecord, so the format must match the stored one;
     * an unknown vid gives null, and removeRecord then does nothing.
     */
    public static void removeRecord(String vid, String format){
        if (!Utils.isEmpty(vid) && !Utils.isEmpty(format)){
            if (!isInit()){
                return;
            }
            synchronized (DownloadRecordRamMap.class) {
                removeRecord(queryRecord(vid, format));
            }
        }
    }

    private static void removeRecord(DownloadRichRecord record){
        if (record == null){
            return;
        }
        if (!isInit()){
            return;
        }
        synchronized (DownloadRecordRamMap.class){
            // The identity check removes a finished entry only when it is this same object, which
            // covers a pre-download record that initRecord filed under sFinishMap.
            if (record.isPreDownload()) {
                removePreRecord(record);
                if (sFinishMap.get(record.vid) == record) {
                    removeFinishRecord(record);
                }
            } else {
                removeNormalRecord(record);
            }
        }
    }

    /**
     * The flag is cleared before the lock is taken so that new mutators return early while the
     * maps are being emptied.
     */
    public static void unInit(){
        sIsInit = false;
        synchronized (DownloadRecordRamMap.class){
            sPreMap.clear();
            sDownloadingMap.clear();
            sFinishMap.clear();
        }
    }

    /**
     * A record that was at status 3 goes through addRecord so that it moves out of sFinishMap when
     * the new status differs. Any other record is updated in place, because updateRecord never
     * moves records between maps.
     */
    public static void updateDbOnIntegrityVerifyFailed(String vid, String format, int downloadStatus, long curFileSize) {
        if (!Utils.isEmpty(vid) && !Utils.isEmpty(format)){
            if (!isInit()){
                return;
            }
            synchronized (DownloadRecordRamMap.class){
                DownloadRichRecord record = queryRecord(vid, format);
                if (record != null) {
                    int lastStatus = record.downloadStatus;
                    record.downloadStatus = downloadStatus;
                    record.curFileSize = curFileSize;
                    if (lastStatus == 3) {
                        addRecord(record);
                    } else {
                        updateRecord(record);
                    }
                }
            }
        }
    }

    /**
     * Updates the stored instance only if the vid is already present; a missing vid is ignored.
     */
    private static void updateDownloadingRecord(DownloadRichRecord record) {
        if (sDownloadingMap.containsKey(record.vid)){
            DownloadRichRecord saveData = sDownloadingMap.get(record.vid);
            saveData.updateValue(record);
        }
    }

    private static void updateFinishRecord(DownloadRichRecord record) {
        if (sFinishMap.containsKey(record.vid)){
            DownloadRichRecord saveData = sFinishMap.get(record.vid);
            saveData.updateValue(record);
        }
    }

    private static void updateNormalRecord(DownloadRichRecord record) {
        if (record.downloadStatus == 3){
            updateFinishRecord(record);
        } else {
            updateDownloadingRecord(record);
        }
    }

    /**
     * Matches on preKey instead of vid, then re-inserts the entry under its vid as read after
     * updateValue, which also moves it to the end of the insertion order. The break is required,
     * since continuing to iterate keySet after changing the map would throw
     * ConcurrentModificationException.
     */
    private static void updatePreRecord(DownloadRichRecord record) {
        Set<String> preKeySet = sPreMap.keySet();
        for (String preKey : preKeySet) {
            DownloadRichRecord preData = sPreMap.get(preKey);
            if (preData.preKey.equals(record.preKey)){
                sPreMap.remove(preKey);
                preData.updateValue(record);
                sPreMap.put(preData.vid, preData);
                break;
            }
        }
    }

    /**
     * Dispatch follows the incoming record's status. A normal record whose status just became 3 is
     * looked up only in sFinishMap, so it is not found there and nothing changes;
     * updateRecordToFinish exists for that case.
     */
    public static void updateRecord(DownloadRichRecord record){
        if (record == null || Utils.isEmpty(record.vid) || Utils.isEmpty(record.format)){
            return;
        }
        if (!isInit()){
            return;
        }
        // update content only , not add new
        synchronized (DownloadRecordRamMap.class){
            if (record.isPreDownload()) {
                updatePreRecord(record);
            } else {
                updateNormalRecord(record);
            }
        }
    }

    /**
     * Sets status 3 on the stored record and then calls addRecord to move it from the downloading
     * map into the finished map. A totalFileSize of zero or less keeps the old size, e.g. passing
     * 0 leaves a stored 1024 unchanged.
     */
    public static void updateRecordToFinish(String vid, String format, long totalFileSize, long downloadFinishTime) {
        if (!Utils.isEmpty(vid) && !Utils.isEmpty(format)){
            if (!isInit()){
                return;
            }
            synchronized (DownloadRecordRamMap.class){
                DownloadRichRecord record = queryRecord(vid, format);
                if (record != null) {
                    record.downloadStatus = 3;
                    if (totalFileSize > 0) {
                        record.totalFileSize = totalFileSize;
                    }
                    record.downloadFinishTime = downloadFinishTime;
                    addRecord(record);
                }
            }
        }
    }
}

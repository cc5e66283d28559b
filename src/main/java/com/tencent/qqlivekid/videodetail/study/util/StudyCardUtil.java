/*
 * Studied cards live in an insertion-ordered map keyed by card id, oldest first, filled once from
 * the cache file when the singleton is first built. addCard stores the card at the end of the map,
 * writes a snapshot of all cards to the file on an IO thread, and tells WatchRecordModel that
 * study changed. getStudyList copies the map under its lock and reverses the copy. The history and
 * course count come from WatchRecordModel's study history, sorted by uiDate. Access to mCards is
 * guarded by synchronizing on the map itself.
 */
package com.tencent.qqlivekid.videodetail.study.util;

import android.text.TextUtils;

import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.SyncFileUtil;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The knowledge cards the child has studied (newest first, one entry per card, kept in a file
 * cache) and the history of study videos, for the study history page and the course count.
 */
public class StudyCardUtil {
    private static final String KEY_STUDY_CARDS = "STUDY_CARDS";
    private static volatile StudyCardUtil sInstance = null;

    /**
     * Oldest card first; read or change it only inside synchronized (mCards).
     */
    private final LinkedHashMap<String, FingerItemVidInfo.VidInfoEntity.DottingEntity> mCards = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private StudyCardUtil() {
        // Runs on the thread that first calls getInstance. A cache that is not a List is ignored,
        // and so are items of other types; for duplicate keys the later item wins but keeps the
        // first one's place.
        Object cache = SyncFileUtil.readCache(getCacheFileName());
        if (cache instanceof List) {
            for (Object item : (List<Object>) cache) {
                if (item instanceof FingerItemVidInfo.VidInfoEntity.DottingEntity) {
                    FingerItemVidInfo.VidInfoEntity.DottingEntity entity = (FingerItemVidInfo.VidInfoEntity.DottingEntity) item;
                    mCards.put(getKey(entity), entity);
                }
            }
        }
    }

    public static StudyCardUtil getInstance() {
        if (sInstance == null) {
            synchronized (StudyCardUtil.class) {
                if (sInstance == null) {
                    sInstance = new StudyCardUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps a copy of the card; a card studied again moves to the front.
     */
    public void addCard(FingerItemVidInfo.VidInfoEntity.DottingEntity entity) {
        if (entity == null) {
            return;
        }
        final ArrayList<FingerItemVidInfo.VidInfoEntity.DottingEntity> snapshot;
        synchronized (mCards) {
            String key = getKey(entity);
            // put on an existing key keeps its old place, so the remove is what moves the card to
            // the end. With A, B, C stored, adding A again gives B, C, A, and getStudyList returns
            // A, C, B.
            mCards.remove(key);
            mCards.put(key, new FingerItemVidInfo.VidInfoEntity.DottingEntity(entity));
            // The snapshot is taken inside the lock, so the IO thread writes a consistent list
            // without holding the lock.
            snapshot = new ArrayList<>(mCards.values());
        }
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                SyncFileUtil.writeObjectCache(snapshot, getCacheFileName());
            }
        });
        WatchRecordModel.getInstance().onStudyChanged();
    }

    /**
     * The studied cards, newest first.
     */
    public List<FingerItemVidInfo.VidInfoEntity.DottingEntity> getStudyList() {
        List<FingerItemVidInfo.VidInfoEntity.DottingEntity> list;
        synchronized (mCards) {
            list = new ArrayList<>(mCards.values());
        }
        // The copy is reversed outside the lock; the map's order is left unchanged.
        Collections.reverse(list);
        return list;
    }

    /**
     * The watch records of study videos, newest first.
     */
    public List<WatchRecord> getHistoryList() {
        // The list from getStudyHistory is sorted in place, newest first by uiDate: o2 is compared
        // before o1, so a record with uiDate 200 comes before one with uiDate 100.
        List<WatchRecord> list = WatchRecordModel.getInstance().getStudyHistory();
        Collections.sort(list, new Comparator<WatchRecord>() {
            @Override
            public int compare(WatchRecord o1, WatchRecord o2) {
                return Long.compare(o2.uiDate, o1.uiDate);
            }
        });
        return list;
    }

    public int getCourseCount() {
        // Builds and sorts the whole history just to count it.
        return getHistoryList().size();
    }

    private static String getKey(FingerItemVidInfo.VidInfoEntity.DottingEntity entity) {
        String id = entity.getID();
        // A card without an id is keyed by its hashCode as a string.
        return TextUtils.isEmpty(id) ? String.valueOf(entity.hashCode()) : id;
    }

    private static String getCacheFileName() {
        return FileUtil.getCommonPath(null) + File.separator + "study" + File.separator + KEY_STUDY_CARDS;
    }
}

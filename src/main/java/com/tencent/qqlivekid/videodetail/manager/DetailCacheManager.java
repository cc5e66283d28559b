/*
 * Two-tier in-memory cache of detail models keyed by a caller-chosen string, with a disk fallback
 * for DetailDataModel. putModel stores models in the strong map. At most once every five minutes,
 * models beyond the ten most recently used non-pinned ones are demoted into a weak map, where the
 * garbage collector may reclaim them; a memory warning does the same on the main thread but keeps
 * two. getModel checks the strong map first and promotes a surviving weak entry back, refreshing
 * mLastUsedTime, which sets the eviction order. Map changes are guarded by locking sInstance,
 * which is the same object that synchronized methods lock.
 */
package com.tencent.qqlivekid.videodetail.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlivekid.model.base.BasePreReadModel;
import com.tencent.qqlivekid.model.onamodel.VideoDetailDiskCacheManager;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlive.utils.MemoryWarningManager;
import com.tencent.qqlivekid.utils.SyncFileUtil;
import com.tencent.qqlivekid.videodetail.model.DetailDataModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存管理，包含model的缓存
 */
public class DetailCacheManager implements MemoryWarningManager.IMemoryWarningListener {

    /**
     * Main-looper handler, so washouts triggered by memory warnings run on the UI thread.
     */
    Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * 有多种DetailModel,使用该map用于保存,取回
     */
    private ConcurrentHashMap<String,BasePreReadModel> mModelMap = null;

    /**
     * Demoted models. Entries whose model was collected are pruned by checkWeakRefMap or dropped
     * on lookup.
     */
    private ConcurrentHashMap<String,WeakReference<BasePreReadModel>> mWeakRefModelMap = null;

    /**
     * Set at construction, so the first periodic washout can happen no earlier than five minutes
     * after the manager is created.
     */
    private long mLastWashOutTime = System.currentTimeMillis();

    /**
     * 保留10个元素
     */
    private static final int MAX_MODEL_COUNT = 10;

    /**
     * 内存告警时，只保留2个
     */
    private static final int MIN_MODEL_COUNT = 2;


    /**
     * lasttime触发限制
     */
    private static final long MAX_WASHOUT_TIME = 5 * 60 * 1000;




    /**
     * Also the lock object; instance methods are only reachable after getInstance, so it is
     * non-null whenever it is locked.
     */
    private static DetailCacheManager sInstance;

    public static synchronized DetailCacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new DetailCacheManager();
        }
        return sInstance;
    }

    private DetailCacheManager() {
        mModelMap = new ConcurrentHashMap<>();
        mWeakRefModelMap = new ConcurrentHashMap<>();
    }

    private void checkWeakRefMap() {

        // ConcurrentHashMap iteration tolerates removals made inside the loop.
        for (String key : mWeakRefModelMap.keySet()) {
            WeakReference<BasePreReadModel> modelWeakReference = mWeakRefModelMap.get(key);
            if (modelWeakReference == null) {
                continue;
            }
            if (modelWeakReference.get() == null) {
                mWeakRefModelMap.remove(key);
            }
        }
    }

    private void doWashOut() {
        synchronized (sInstance) {
            // Throttle: a put three minutes after the last washout returns here, while one at six
            // minutes washes out and restarts the clock.
            if (System.currentTimeMillis() - mLastWashOutTime < MAX_WASHOUT_TIME) {
                return;
            }

            washOutModel(MAX_MODEL_COUNT);
            mLastWashOutTime = System.currentTimeMillis();
        }
    }

    /**
     * The weak entry is removed either way. A live model moves back into the strong map; a
     * collected one yields null. With no weak entry, the passed value is returned unchanged.
     */
    private BasePreReadModel getBasePreReadModel(String currentKey, BasePreReadModel retModel) {
        WeakReference<BasePreReadModel> modelWeakReference = mWeakRefModelMap.get(currentKey);
        if (modelWeakReference != null) {
            retModel = modelWeakReference.get();
            if (retModel != null) {
                mModelMap.put(currentKey, retModel);
            }
            mWeakRefModelMap.remove(currentKey);
        }
        return retModel;
    }


    /**
     * Pinned models (mIsStrongReference) are never demoted and do not count toward remain.
     * Example: 13 models, 1 pinned, remain 10 gives 12 candidates sorted newest first; indices 10
     * and 11, the two oldest, are demoted, leaving 11 strong entries.
     */
    private void washOutModel(int remain) {
        if (mModelMap.size() <= remain)  {
            return;
        }

        List<BasePreReadModel> modelList = new ArrayList<>();

        for (String key : mModelMap.keySet()) {
            BasePreReadModel model =  mModelMap.get(key);
            if (!model.mIsStrongReference) {
                modelList.add(model);
            }
        }

        if (modelList.size() <= remain)  {
            return;
        }

        // Descending by last use, so the newest models sit at the front and survive.
        Collections.sort(modelList, new Comparator<BasePreReadModel>() {
            @Override
            public int compare(BasePreReadModel o1, BasePreReadModel o2) {
                return Long.compare(o2.mLastUsedTime, o1.mLastUsedTime);
            }
        });

        // Drop dead weak entries before adding new ones, so the weak map does not grow with
        // collected models.
        checkWeakRefMap();

        for (int i = remain; i < modelList.size(); ++i) {
            BasePreReadModel model = modelList.get(i);
            WeakReference<BasePreReadModel> weakRef = new WeakReference<>(model);
            mModelMap.remove(model.mModelKey);
            mWeakRefModelMap.put(model.mModelKey, weakRef);
        }


    }

    /**
     * Removes models whose exact runtime class name matches, so subclasses are not removed. Weak
     * entries whose model was already collected cannot match and are left in place.
     */
    public void clearModel(String clearClassName) {

        for(Map.Entry<String, BasePreReadModel> entry : mModelMap.entrySet()){
            String key = entry.getKey();
            BasePreReadModel model =  entry.getValue();
            if (model != null && (model.getClass().getName()).equals(clearClassName)) {
                mModelMap.remove(key);
            }
        }

        for(Map.Entry<String, WeakReference<BasePreReadModel>> entry : mWeakRefModelMap.entrySet()){
            String key = entry.getKey();
            WeakReference<BasePreReadModel> weakModel =  entry.getValue();
            if(weakModel == null) {
                continue;
            }

            BasePreReadModel model = weakModel.get();
            if (model != null && (model.getClass().getName()).equals(clearClassName)) {
                mWeakRefModelMap.remove(key);
            }
        }
    }


    /**
     * Memory is checked first, and that lookup also refreshes the model's last-use time. A file
     * hit is returned without being put into the memory cache.
     */
    public synchronized DetailDataModel getCacheModel(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }

        BasePreReadModel localModel = getModel(cid);
        if (localModel != null && localModel instanceof DetailDataModel) {
            return (DetailDataModel)localModel;
        }

        // 检查本地缓存中是否有数据
        String filePath = VideoDetailDiskCacheManager.getVideoDetailCachePath() + File.separator + cid;

        // 如果缓存不存在
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        // 读取缓存
        Object retObj = SyncFileUtil.readCache(filePath);
        if (retObj != null && retObj instanceof DetailDataModel) {
            return (DetailDataModel)retObj;
        }

        return null;
    }


    /**
     * Null keys yield null. A hit from either map gets its last-use time refreshed inside the
     * lock.
     */
    public BasePreReadModel getModel(String currentKey){

        BasePreReadModel retModel = null;
        synchronized (sInstance) {
            if (currentKey == null) {
                return null;
            }

            retModel = mModelMap.get(currentKey);
            if (retModel == null) {
                retModel = getBasePreReadModel(currentKey, retModel);
            }

            if (retModel != null) {
                retModel.mLastUsedTime = System.currentTimeMillis();
            }
        }

        return retModel;
    }

    @Override
    public void onMemoryWarning() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (sInstance) {
                    washOutModel(MIN_MODEL_COUNT);
                }
            }
        });
    }

    /**
     * modelKey可以根据不同的逻辑自己定
     * @param modelKey
     * @param model
     */
    public void putModel(String modelKey, BasePreReadModel model) {

        synchronized (sInstance) {
            if (modelKey == null || model == null) {
                return;
            }
            // The time and key are written onto the model because washOutModel sorts by the time
            // and removes by mModelKey. An existing entry under the same key is replaced.
            model.mLastUsedTime = System.currentTimeMillis();
            model.mModelKey = modelKey;
            mModelMap.put(modelKey, model);
        }
        // Called outside the first lock; doWashOut takes the lock itself and usually returns at
        // once because of the five-minute throttle.
        doWashOut();

    }

    /**
     * Writes any cached BasePreReadModel, although getCacheModel accepts only a DetailDataModel
     * when reading the file back. A file younger than 86,400,000 ms is left alone. Write errors,
     * including OutOfMemoryError, are swallowed after a GC request.
     */
    public synchronized void saveModelToFile(String cid) {

        if (TextUtils.isEmpty(cid)) {
            return;
        }

        BasePreReadModel localModel = getModel(cid);
        if (localModel == null) {
            return;
        }

        // 保存本地缓存
        String filePath = VideoDetailDiskCacheManager.getVideoDetailCachePath() + File.separator + cid;

        // 24小时内不重复存
        File file = new File(filePath);
        if (file.exists() && FileUtil.getFileModifyInterval(file) < 24 * 60 * 60 * 1000) {
            return;
        }

        try {
            SyncFileUtil.writeObjectCache(localModel, filePath);
        } catch (OutOfMemoryError | Exception e) {
            System.gc();
        }
    }

}

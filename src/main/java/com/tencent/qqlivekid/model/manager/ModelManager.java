package com.tencent.qqlivekid.model.manager;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlivekid.model.base.BasePreReadModel;
import com.tencent.qqlive.utils.MemoryWarningManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The class that manages every model and trims them on memory warnings.
 */
public class ModelManager implements MemoryWarningManager.IMemoryWarningListener {

    /**
     * The count of models kept after a memory warning.
     */
    private static final int MIN_MODEL_COUNT = 5;

    /**
     * The limit count of cached model.
     */
    private static final int MAX_MODEL_COUNT = 50;

    /**
     * The interval of memory trimming model.
     */
    private static final long MAX_WASHOUT_TIME = 300000;

    /**
     * The instance of ModelManager.
     */
    private static ModelManager sInstance;

    /**
     * The map of model, use model key as key.
     */
    private ConcurrentHashMap<String, BasePreReadModel> mModelMap = null;

    /**
     * The map of model weak reference, use model key as key.
     */
    private ConcurrentHashMap<String, WeakReference<BasePreReadModel>> mWeakRefModelMap = null;

    /**
     * The last time of memory trimming.
     */
    private long mLastWashOutTime = System.currentTimeMillis();

    /**
     * The handler of ui thread.
     */
    Handler mUiHandler = new Handler(Looper.getMainLooper());


    /**
     * Get instance of ModelManager.
     *
     * @return The instance of ModelManager.
     */

    public static synchronized ModelManager getInstance() {
        // The lock is the class, and every later synchronized block locks sInstance. getModel,
        // putModel and the trims are therefore serialized, but clearModel is not.
        if (sInstance == null) {
            sInstance = new ModelManager();
        }
        return sInstance;
    }


    /**
     * The Constructor of model manager, initialize data.
     */
    private ModelManager() {
        mModelMap = new ConcurrentHashMap<String, BasePreReadModel>();
        mWeakRefModelMap = new ConcurrentHashMap<String, WeakReference<BasePreReadModel>>();
    }

    /**
     * check the models in weak reference map, and remove the invalid ones.
     */
    private void checkWeakRefMap() {
        // ConcurrentHashMap iteration is weakly consistent, so removing entries during the loop is
        // allowed.
        for (final String key : mWeakRefModelMap.keySet()) {
            final WeakReference<BasePreReadModel> weakRefModel = mWeakRefModelMap.get(key);
            if (weakRefModel != null && weakRefModel.get() == null) {
                mWeakRefModelMap.remove(key);
            }
        }
    }


    /**
     * Do memory trimming.
     */
    private void doWashOut() {
        // The periodic trim runs at most once per 300000 ms (five minutes) and caps the strong map
        // at MAX_MODEL_COUNT. mLastWashOutTime starts at construction, so the first trim comes no
        // earlier than five minutes in.
        synchronized (sInstance) {
            if (System.currentTimeMillis() - mLastWashOutTime < MAX_WASHOUT_TIME) {
                return;
            }
            washOutModel(MAX_MODEL_COUNT);
            mLastWashOutTime = System.currentTimeMillis();
        }
    }


    /**
     * Put the model that key, {@link BasePreReadModel}.
     *
     * @param key        The key of model.
     * @param preReadModel The instance of model.
     */
    public void putModel(final String key, final BasePreReadModel preReadModel) {
        synchronized (sInstance) {
            if (key == null || preReadModel == null) {
                return;
            }
            // washOutModel sorts on mLastUsedTime and removes entries by mModelKey, so both fields
            // must be set before the model goes into the map.
            preReadModel.mLastUsedTime = System.currentTimeMillis();
            preReadModel.mModelKey = key;
            mModelMap.put(key, preReadModel);
        }
        doWashOut();
    }

    /**
     * Get the model that specify the key.
     *
     * @param key The key of model that user want to get.
     * @return The instance of model.
     */
    public BasePreReadModel getModel(String key) {
        synchronized (sInstance) {
            if (key == null) {
                return null;
            }
            BasePreReadModel model = mModelMap.get(key);
            if (model == null) {
                // On a strong-map miss, a model that is still alive in the weak map is moved back
                // to the strong map. The weak entry is dropped whether or not its referent
                // survived.
                final WeakReference<BasePreReadModel> weakRefModel = mWeakRefModelMap.get(key);
                if (weakRefModel != null) {
                    model = weakRefModel.get();
                    if (model != null) {
                        mModelMap.put(key, model);
                    }
                    mWeakRefModelMap.remove(key);
                }
            }
            if (model != null) {
                model.mLastUsedTime = System.currentTimeMillis();
            }
            return model;
        }
    }


    /**
     * Clear data model.
     *
     * @param className The class name of clear data.
     */
    public void clearModel(String className) {
        // This matches on the fully qualified runtime class name. Subclasses of className are not
        // removed.
        for (Map.Entry<String, BasePreReadModel> entry : mModelMap.entrySet()) {
            final String key = entry.getKey();
            final BasePreReadModel model = entry.getValue();
            if (model != null && model.getClass().getName().equals(className)) {
                mModelMap.remove(key);
            }
        }
        for (Map.Entry<String, WeakReference<BasePreReadModel>> entry : mWeakRefModelMap.entrySet()) {
            final String key = entry.getKey();
            final WeakReference<BasePreReadModel> weakRefModel = entry.getValue();
            final BasePreReadModel model = weakRefModel != null ? weakRefModel.get() : null;
            if (model != null && model.getClass().getName().equals(className)) {
                mWeakRefModelMap.remove(key);
            }
        }

    }


    /**
     * Do memory trimming.
     *
     * @param minSize - the count of models to keep in the strong cache.
     */
    private void washOutModel(int minSize) {

        //1, Check the size of model.
        if (mModelMap.size() <= minSize) {
            return;
        }
        //2, Collect the models that are not flagged as strong references.
        final ArrayList<BasePreReadModel> list = new ArrayList<BasePreReadModel>();
        for (final String key : mModelMap.keySet()) {
            final BasePreReadModel model = mModelMap.get(key);
            // No null check is needed because ConcurrentHashMap never holds null values. Models
            // flagged mIsStrongReference are never demoted, so the strong map can stay above
            // minSize.
            if (!model.mIsStrongReference) {
                list.add(model);
            }
        }
        //3. Check the size of model in the list, avoid to be all strong flag reference model.
        if (list.size() <= minSize) {
            return;
        }
        //4. Sort the list by last used time.
        Collections.sort(list, new Comparator<BasePreReadModel>() {
            @Override
            public int compare(BasePreReadModel lhs, BasePreReadModel rhs) {
                return Long.compare(rhs.mLastUsedTime, lhs.mLastUsedTime);
            }
        });
        //5, Remove the invalid model in the weak reference cache.
        checkWeakRefMap();

        //6, Move the model that should remove into weak reference cache.
        for (int i = minSize; i < list.size(); i++) {
            final BasePreReadModel model = list.get(i);
            final WeakReference<BasePreReadModel> weakRefModel = new WeakReference<BasePreReadModel>(model);
            mModelMap.remove(model.mModelKey);
            // A demoted model stays reachable through getModel until the garbage collector clears
            // it.
            mWeakRefModelMap.put(model.mModelKey, weakRefModel);
        }
    }

    @Override
    public void onMemoryWarning() {
        // The memory-warning trim runs on the main thread. It ignores the five-minute interval,
        // keeps MIN_MODEL_COUNT unflagged models, and does not reset mLastWashOutTime.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (sInstance) {
                    washOutModel(MIN_MODEL_COUNT);
                }
            }
        });
    }


}

/*
 * Loads a promotion config into an MPromoteModel, indexes its usable units by id and downloads
 * each unit's resource list. When the base loader produces a model, either by parsing JSON or in
 * onInitFinish, initMPromoteModel rebuilds the unit map and passes it to downloadUnitMap.
 * downloadUnitMap starts each unit's download at once or after a random delay. Each finished
 * download goes through onDownloadFinish, which records a state on the unit and schedules a
 * coalesced save of the model, and countUnitFinished tells the listener once every unit of the
 * pass is done. getUnitEntity answers only inside the model's time window, and retryDownload
 * restarts the whole pass after a failure.
 */
package com.tencent.qqlivekid.config;

import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.model.ConfigEntity;
import com.tencent.qqlivekid.config.model.MBaseModel;
import com.tencent.qqlivekid.config.model.MPromoteModel;
import com.tencent.qqlivekid.config.model.UnitEntity;
import com.tencent.qqlivekid.config.utils.ConfigUtil;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.offline.service.finger.FingerDownloadTaskManager;
import com.tencent.qqlivekid.offline.service.finger.FingerItemDownloadTask;
import com.tencent.qqlivekid.theme.ThemeFunctionsUtil;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;
import java.util.Map;

public class ModulePromoteConfigLoader extends ModuleBaseConfigLoader {

    private static final String TAG = "ModulePromoteConfigLoader " ;
    /**
     * Returned by getFileName only when neither a remote nor a local entity is set, which is the
     * case for loaders built with the String constructor.
     */
    private String mFileName;

    public String toString() {
        return "ModulePromoteConfigLoader{" +
                "mFileName='" + mFileName + '\'' +
                '}';
    }

    public ModulePromoteConfigLoader(ConfigEntity entity) {
        super(entity);
    }

    public ModulePromoteConfigLoader(String fileName) {
        mFileName = fileName;
    }

    @Override
    protected String getFileName() {
        if(mRemoteEntity != null) {
            return mRemoteEntity.getFile();
        }
        else if(mLocalEntity != null) {
            return mLocalEntity.getFile();
        }
        return mFileName;
    }

    @Override
    protected Class getModuleClass() {
        return MPromoteModel.class;
    }

    @Override
    protected MBaseModel getModelFromJson() {
        // A parsed model of another type is returned as null, the same as a parse failure; a valid
        // model has its unit map built and its downloads started before it is returned.
        MBaseModel model = super.getModelFromJson();
        if (model != null && model instanceof MPromoteModel) {
            initMPromoteModel((MPromoteModel) model);
            return model;
        }
        return null;
    }

    /**
     * Set by onDownloadFinish when a unit fails and cleared at the start of each initMPromoteModel
     * pass; retryDownload does nothing unless it is true.
     */
    private boolean mHasDownloadFailed = false;

    /**
     * Each call rebuilds the map from getUnit, so a repeat call replaces every entry and drops
     * units that are no longer available. An empty or null unit list leaves the existing map alone
     * and starts no downloads.
     */
    private void initMPromoteModel(MPromoteModel model) {
        mHasDownloadFailed = false;
        List<UnitEntity> unitEntityList = model.getUnit();

        if (!Utils.isEmpty(unitEntityList)) {
            model.getUnitEntityMap().clear();

            for (UnitEntity unitEntity : unitEntityList) {
                // Null units, units with an empty id and units that ConfigUtil.isIfAvailable
                // rejects are skipped; a later unit with the same id replaces an earlier one.
                if (unitEntity != null && !TextUtils.isEmpty(unitEntity.getUnit_id()) && ConfigUtil.isIfAvailable(unitEntity)) {
                    model.getUnitEntityMap().put(unitEntity.getUnit_id(), unitEntity);
                    setMaxWaitTimeUnit(unitEntity);
                }
            }

            // 下载unit
            downloadUnitMap(model, model.getUnitEntityMap());
        }
    }

    @Override
    protected void onInitFinish(boolean isSuc, MBaseModel baseModel, boolean isCache) {
        super.onInitFinish(isSuc, baseModel, isCache);
        if (isSuc) {
            // A successful init indexes the units and starts their downloads; only a model that
            // did not come from cache becomes current and is saved.
            initMPromoteModel((MPromoteModel) baseModel);
            if (!isCache) {
                mCurrentModel = baseModel;
                updateModelToMMKV(baseModel);
            }
        }
    }

    /**
     * If the current model's map is empty but its raw unit list is not, the model is indexed
     * first, which also starts downloads. Returns null outside the model's begin/end window or for
     * an unknown key.
     */
    public UnitEntity getUnitEntity(String key) {
        MBaseModel baseModel = getCurrentModelSync();
        if (baseModel != null && baseModel instanceof MPromoteModel) {
            MPromoteModel promoteModel = (MPromoteModel) baseModel;
            if (promoteModel.getUnitEntityMap().size() == 0 && !Utils.isEmpty(promoteModel.getUnit())) {
                initMPromoteModel(promoteModel);
            }
            if (ConfigUtil.isTimeInValidRange(promoteModel.getBegin_time(), promoteModel.getEnd_time())) {
                return promoteModel.getUnitEntityMap().get(key);
            }
        }
        return null;
    }

    /**
     * Falls back to getUnitEntity(key) only when the remote model is absent, is not an
     * MPromoteModel, or is outside its time window; a remote model inside its window answers even
     * for a missing key, returning null.
     */
    public UnitEntity getUnitEntity(String key, boolean useRemote) {
        if (!useRemote) {
            return getUnitEntity(key);
        } else {
            MBaseModel mLocalModel = mRemoteModel;
            if (mLocalModel != null && mLocalModel instanceof MPromoteModel) {
                MPromoteModel promoteModel = (MPromoteModel) mLocalModel;
                if (promoteModel.getUnitEntityMap().size() == 0 && !Utils.isEmpty(promoteModel.getUnit())) {
                    initMPromoteModel(promoteModel);
                }
                if (ConfigUtil.isTimeInValidRange(promoteModel.getBegin_time(), promoteModel.getEnd_time())) {
                    return promoteModel.getUnitEntityMap().get(key);
                }
            }
            return getUnitEntity(key);
        }
    }

    int sCount = 0;

    /**
     * size is fixed when the pass starts, so a count equal to it means every unit in this map has
     * finished. With delay_max > 0 a unit starts after a random delay between 0 and delay_max
     * minutes; for example, delay_max 5 gives up to 300000 ms.
     */
    private synchronized void downloadUnitMap(final MPromoteModel model, Map<String, UnitEntity> unitEntityList) {
        final int size = unitEntityList.size();
        // sCount counts units that need no download plus units whose download succeeded.
        // countUnitFinished compares it against the total unit count.
        sCount = 0;
        // One runnable is shared by every unit of a pass, so onDownloadFinish can remove and
        // repost it to merge saves.
        final Runnable updateModelRunnable = new Runnable() {
            @Override
            public void run() {
                updateModelToMMKV(model);
            }
        };

        for (Map.Entry<String, UnitEntity> unitEntityMap : unitEntityList.entrySet()) {
            final UnitEntity unitEntity = unitEntityMap.getValue();
            // A unit with no resources counts as finished at once and is never handed to
            // downloadUnit.
            if (Utils.isEmpty(unitEntity.getRes_list())) {
                sCount++;
            } else {
                if (unitEntity.getDelay_max() > 0) {
                    double interval = Math.random() * (unitEntity.getDelay_max() * 60 * 1000);
                    QQLiveKidApplication.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            downloadUnit(model, unitEntity, size, updateModelRunnable);
                        }
                    }, (long) interval);
                } else {
                    downloadUnit(model, unitEntity, size, updateModelRunnable);
                }
            }
        }
    }

    private void setMaxWaitTimeUnit(UnitEntity unitEntity) {
    }

    private void downloadUnit(final MPromoteModel model, final UnitEntity unitEntity, final int size, final Runnable updateModelRunnable) {
        // If isHigherVer reports false for any apk entry, the whole unit is skipped: it counts as
        // finished, and its download state is left unchanged.
        if (!Utils.isEmpty(unitEntity.getRes_list())) {
            for (ResListEntity entity : unitEntity.getRes_list()) {
                if (entity != null && entity.isApk()) {
                    if (!ThemeFunctionsUtil.isHigherVer(entity.getVer())) {
                        //apk已安装
                        countUnitFinished(unitEntity, size);
                        return;
                    }
                }
            }
        }
        // 1: downloading
        unitEntity.setDownloadState(1);
        boolean canuseAssets = true;
        List<ResListEntity> resListEntities = unitEntity.getRes_list();
        for (ResListEntity resListEntity : resListEntities) {
            boolean canUse = canUseAssets(resListEntity);
            if (!canUse) {
                canuseAssets = false;
                break;
            }
        }
        if (canuseAssets) {
            onDownloadFinish(true, unitEntity, size, updateModelRunnable);
        } else {
            // The task reports one result for the whole resource list, and onDownloadFinish
            // records that result for the unit.
            FingerDownloadTaskManager.getInstance().startDownload(unitEntity.getRes_list(), new FingerItemDownloadTask.OnFingerItemDownloadListener() {
                @Override
                public void onFinished(boolean result) {
                    onDownloadFinish(result, unitEntity, size, updateModelRunnable);
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        }

    }

    private boolean canUseAssets(ResListEntity resListEntity) {
        return false;
    }

    /**
     * Counts one more finished unit. Once the count reaches size, the listener gets the unit that
     * made it.
     */
    private synchronized void countUnitFinished(UnitEntity unitEntity, int size) {
        sCount++;
        if (sCount == size && mPromoteUnitDownloadListener != null) {
            mPromoteUnitDownloadListener.onFinish(true, unitEntity);
        }
    }

    /**
     * A success counts toward the pass total and a failure does not, so the listener is not
     * notified in a pass where any unit failed. Either way the save is coalesced: removing and
     * reposting the shared runnable means units that finish less than a second apart lead to one
     * updateModelToMMKV call.
     */
    private synchronized void onDownloadFinish(boolean result, UnitEntity unitEntity, int size, Runnable updateModelRunnable) {
        if (result) {
            unitEntity.setDownloaded(true);
            // 2: finished
            unitEntity.setDownloadState(2);
            countUnitFinished(unitEntity, size);
        } else {
            unitEntity.setDownloaded(false);
            // 3: failed
            unitEntity.setDownloadState(3);
            mHasDownloadFailed = true;
        }
        ThreadManager.getInstance().removeCallbacks(updateModelRunnable);
        ThreadManager.getInstance().postDelayed(updateModelRunnable, 1000);
        // Only loaders whose MMKV key contains "promote" clear the theme style cache.
        if(getMMKVKey() != null && getMMKVKey().contains("promote")){
            //清除样式缓存
            Kid.getInstance().clearThemesStyleCount();
        }
    }

    @Override
    public boolean isDownloading() {
        // Load states 2 and 3 count as not downloading; with no remote model yet it reports true,
        // and otherwise it is true only while some remote unit with resources has download state
        // 1.
        if (mLoadState == 3 || mLoadState == 2) {
            return false;
        }
        if (mRemoteModel == null) {
            return true;
        }
        if (Utils.isEmpty(((MPromoteModel) mRemoteModel).getUnitEntityMap())) {
            return false;
        }
        for (Map.Entry<String, UnitEntity> unitEntityMap : ((MPromoteModel) mRemoteModel).getUnitEntityMap().entrySet()) {
            final UnitEntity unitEntity = unitEntityMap.getValue();
            if (Utils.isEmpty(unitEntity.getRes_list())) {
                continue;
            }
            if (unitEntity.getDownloadState() == 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isResDownloadFinish() {
        // Checks the remote model alone; with no remote model, a model of another type or an empty
        // map it returns true, and units without resources are ignored.
        if (mRemoteModel != null && mRemoteModel instanceof MPromoteModel && !Utils.isEmpty(((MPromoteModel) mRemoteModel).getUnitEntityMap())) {
            for (Map.Entry<String, UnitEntity> unitEntityMap : ((MPromoteModel) mRemoteModel).getUnitEntityMap().entrySet()) {
                final UnitEntity unitEntity = unitEntityMap.getValue();
                if (Utils.isEmpty(unitEntity.getRes_list())) {
                    continue;
                }
                if (!unitEntity.isDownloaded()) {
                    return false;
                }
            }
        }
        return true;
    }

    //重试下载失败资源
    public void retryDownload() {
        // Rebuilds the map and restarts downloads for every unit of the current model, not only
        // the failed ones.
        if(! (mCurrentModel instanceof MPromoteModel))
            return;

        if(mHasDownloadFailed)
            initMPromoteModel((MPromoteModel) mCurrentModel);
    }

    /**
     * countUnitFinished calls onFinish with result true and the unit that completed the pass.
     */
    public interface OnPromoteUnitDownloadListener {
        void onFinish(boolean result, UnitEntity entity);
    }

    /**
     * One listener per loader; setting a new one replaces the old one.
     */
    private OnPromoteUnitDownloadListener mPromoteUnitDownloadListener;

    public void setmPromoteUnitDownloadListener(OnPromoteUnitDownloadListener listener) {
        this.mPromoteUnitDownloadListener = listener;
    }

    public OnPromoteUnitDownloadListener getPromoteUnitDownloadListener() {
        return mPromoteUnitDownloadListener;
    }

}

/*
 * Base for per-module config loaders, where subclasses supply the model class and the file name. A
 * model is resolved in tiers: first the MMKV entry under the file name, then the default copy
 * stored under that key plus "o", then the bundled asset JSON parsed by Gson, which is saved to
 * the default key. init runs this resolution on the IO thread, reports through the init listener,
 * and requests network data when the local build differs from the expected entry. Network results
 * pass through onNetworkDataLoadFinish, which either replaces the current model or holds it in
 * mRemoteModel until checkConfigUpdate promotes it. mLoadState records the network download's
 * progress and is written directly by NetworkDataListener.
 */
package com.tencent.qqlivekid.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.model.ConfigEntity;
import com.tencent.qqlivekid.config.model.MBaseModel;
import com.tencent.qqlivekid.config.model.QQLivekidConfigModel;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.mmkv.KidConfigMMKV;
import com.tencent.qqlivekid.permission.PermissionRequestActivity;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class ModuleBaseConfigLoader {
    private static final String TAG = "ModuleBaseConfigLoader ";

    protected static final String URL_ROOT = "https://downloads.example/KidTheme/";
    private static final String ORIGINAL = "o";

    //下载状态
    public static final int LOAD_STATE_IDLE = 0;    //未开始
    public static final int LOAD_STATE_ING = 1;     //下载中
    public static final int LOAD_STATE_SUCCESS = 2; //下载成功
    public static final int LOAD_STATE_ERROR = 3;   //下载失败

    /**
     * Entry passed in by ConfigManager from the root config; its build is the version the local
     * model is checked against.
     */
    protected ConfigEntity mLocalEntity;
    protected ConfigEntity mRemoteEntity;
    protected MBaseModel mCurrentModel;
    /**
     * A network model held back while a page other than home or permission is on top.
     */
    protected MBaseModel mRemoteModel;

    protected OnConfigInitListener mConfigInitListener;

    //是否使用了默认配置
    protected boolean mIsDefaultModel = false;

    protected int mLoadState = LOAD_STATE_IDLE;
    /**
     * Makes the asset parse run at most once per loader, even when it fails.
     */
    private boolean mIsAssetJsonParsed = false;

    public ModuleBaseConfigLoader() {
    }

    public ModuleBaseConfigLoader(ConfigEntity localEntity) {
        this();
        mLocalEntity = localEntity;
    }

    protected abstract Class getModuleClass();
    protected abstract String getFileName();

    /**
     * Does nothing here, so a loader that does not override it never fetches.
     */
    protected void loadNetWorkData(ModuleBaseConfigLoader.OnConfigLoadListener listener) {
    }

    //在IO线程加载本地配置，本地build与下发的不一致时拉取网络配置
    public void init() {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                mCurrentModel = getLocalModel();
                // The success flag is whether any tier produced a model, and the third flag is
                // passed as true.
                onInitFinish(mCurrentModel != null, mCurrentModel, true);
                if (mLocalEntity != null) {
                    // Example: cached build 3 against entry build 4 triggers a fetch, while 4
                    // against 4 does not; a missing model also triggers one, and a null entry
                    // never does.
                    if (mCurrentModel == null || mCurrentModel.getBuild() != mLocalEntity.getBuild()) {
                        loadNetWorkData(null);
                    }
                }
            }
        });
    }

    /**
     * Falls back to a synchronous tier lookup on the calling thread if the IO-thread init has not
     * stored a model yet.
     */
    public MBaseModel getCurrentModelSync() {
        if (mCurrentModel == null) {
            mCurrentModel = getLocalModel();
        }
        return mCurrentModel;
    }

    protected MBaseModel getLocalModel() {
        MBaseModel model = (MBaseModel) KidConfigMMKV.getParcelable(getMMKVKey(), getModuleClass());
        // The class check is exact, so a stored subclass or another module's model falls through
        // to the default tiers.
        if (model == null || !model.isAvailable()
                || model.getClass() != getModuleClass()) {
            //assets缓存配置
            return getIsDefaultModel();
        }
        return model;
    }
    protected String getMMKVKey() {
        return getFileName();
    }
    //获取默认配置
    protected MBaseModel getIsDefaultModel() {
        MBaseModel model;
        mIsDefaultModel = true;
        model = (MBaseModel) KidConfigMMKV.getParcelable(getMMKVKey() + ORIGINAL, getModuleClass());
        if (model != null && model.isAvailable() && model.getClass() == getModuleClass()) {
            return model;
        } else {
            //assets目录缓存配置MMKV
            model = getModelFromJson();
            if (null != model) {
                // Caches the parsed asset so that later lookups find it in MMKV instead of parsing
                // the JSON again.
                KidConfigMMKV.saveParcelable(getMMKVKey() + ORIGINAL, model);
            }
            return model;
        }
    }
    protected MBaseModel getModelFromJson() {
        // A second call returns null even if the first succeeded; by then a non-null result sits
        // in the "o" cache.
        if (mIsAssetJsonParsed) {
            return null;
        }
        InputStream is = null;
        MBaseModel r = null;
        try {
            mIsAssetJsonParsed = true;
            // Reads the asset at config/<fileName>.
            String filePath = "config" + File.separator + getFileName();
            is = QQLiveKidApplication.getAppContext().getResources().getAssets().open(filePath);
            Gson gson = new Gson();
            r = (MBaseModel) gson.fromJson(
                    new InputStreamReader(is), getModuleClass()
            );
        } catch (Throwable e) {
            // Logs the network URL from getJsonUrl, not the asset path.
            LogService.e(TAG, "getModelFromJson url =" + getJsonUrl());
            LogService.e(TAG, e);
            // Any Throwable, including OutOfMemoryError, is caught, and the method returns null;
            // on memory failure it also requests garbage collection.
            if (e instanceof OutOfMemoryError) {
                System.gc();//内存不足，主动GC回收内存
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return r;
    }
    /**
     * Nothing is caught here, so malformed bytes throw to the caller; NetworkDataListener catches
     * Exception around this call.
     */
    protected MBaseModel parseModel(byte[] response) {
        InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(response));
        Gson gson = new Gson();
        return (MBaseModel)gson.fromJson(reader, getModuleClass());
    }
    /**
     * Passes the three flags in order to the listener, if one is set; init passes true as the
     * third flag and NetworkDataListener passes false.
     */
    protected void onInitFinish(boolean success, MBaseModel model, boolean hasNew) {
        if (mConfigInitListener != null) {
            mConfigInitListener.onFinish(success, model, hasNew);
        }
    }
    protected void onNetworkDataLoadFinish(MBaseModel model) {
        //顶层是首页或权限页时直接更新当前配置，否则暂存为远端配置
        if (ActivityListManager.getTopActivity() instanceof HomeActivity
                || ActivityListManager.getTopActivity() instanceof PermissionRequestActivity) {
            mCurrentModel = model;
        } else {
            mRemoteModel = model;
        }
        //本地信息更新
        KidConfigMMKV.saveParcelable(getMMKVKey(), model);
    }
    public interface OnConfigInitListener {
        void onFinish(boolean hasNew, MBaseModel model, boolean hasUpdate);
    }
    public interface OnConfigLoadListener {
        void onFinish(boolean hasNew, MBaseModel model);
    }

    public void setOnConfigInitListener(OnConfigInitListener listener) {
        mConfigInitListener = listener;
    }

    /**
     * Promotes the held network model only if it still reports available, and clears the slot so
     * that repeated calls do nothing.
     */
    public void checkConfigUpdate() {
        //更新当前显示配置
        if (null != mRemoteModel && mRemoteModel.isAvailable()) {
            mCurrentModel = mRemoteModel;
            mRemoteModel = null;
        }
    }
    public ConfigEntity getRemoteEntity() {
        return mRemoteEntity;
    }
    public void setRemoteEntity(ConfigEntity configEntity) {
        mRemoteEntity = configEntity;
    }
    /**
     * Example: a package directory "a/" and a file name "b" give "a/b"; no separator is inserted,
     * so the directory must end with one.
     */
    protected String getJsonUrl() {
        String fileName = getFileName();
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        String rootUrl = ConfigManager.getInstance().getPackageDirUrl();
        if (TextUtils.isEmpty(rootUrl)) {
            rootUrl = URL_ROOT;
        }
        return rootUrl + fileName;
    }
    protected void updateModelToMMKV(MBaseModel model) {
        KidConfigMMKV.saveParcelable(getMMKVKey(), model);
    }
    public int getLoadState() {
        return mLoadState;
    }
    public void setLoadState(int loadState) {
        mLoadState = loadState;
    }
    /**
     * Reports true for both IDLE and ING; only ERROR and SUCCESS count as finished.
     */
    public boolean isDownloading() {
        return (mLoadState != LOAD_STATE_ERROR && mLoadState != LOAD_STATE_SUCCESS);
    }
    public boolean isDownloadError() {
        return (mLoadState == LOAD_STATE_ERROR);
    }
    public MBaseModel getRemoteModel() {
        return mRemoteModel;
    }
    /**
     * 计算:配置的build是否可用
     *
     * 判断依据：
     * 1、未在promote下发，或model的build为-1                 => return true;
     * 2、build与promote下发一致，且与当前配置的build不同      => return true;
     * 3、其余情况                                            => return false;
     *
     * @param model 来自网络或者内部的配置model
     * @param isRemote 是否来自网络的配置，QQLivekidConfigModel直接返回该值
     * @return 是否可用
     */
    final boolean culculateBuildAvailable(MBaseModel model,boolean isRemote) {
        // The root config model is not checked by build; the isRemote flag is returned directly.
        if (model instanceof QQLivekidConfigModel) {
            return isRemote;
        }
        // ConfigManager returns null while the root model is unavailable, which sends this case to
        // the true branch below.
        ConfigEntity configEntity = ConfigManager.getInstance().getConfigEntity(model.getId());
        boolean available;
        boolean equals;
        //未在promote下发,本地内置资源正常使用
        if (configEntity == null || model.getBuild() == -1) {
            return true;
        }

        equals = (configEntity.getBuild() == model.getBuild());
        //和当前使用的配置build相等时不可用
        available = equals && (mCurrentModel == null || mCurrentModel.getBuild() != model.getBuild());

        return available;
    }
}

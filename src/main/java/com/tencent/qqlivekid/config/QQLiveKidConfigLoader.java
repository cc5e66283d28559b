/*
 * Loads the top-level app config, whose QQLivekidConfigModel supplies the resource package
 * directory, the config download url and per-module ConfigEntity lookups. getPackageDirUrl and
 * getJsonUrl both prefer the remote model's value, then the current model's, then a built-in
 * default. When the static debug flag is set, the two model values are rewritten to the test
 * directory. init uses only the stored model and reports it as a cache load, and network results
 * get no extra handling here.
 */
package com.tencent.qqlivekid.config;

import android.text.TextUtils;

import com.tencent.qqlivekid.config.model.ConfigEntity;
import com.tencent.qqlivekid.config.model.MBaseModel;
import com.tencent.qqlivekid.config.model.QQLivekidConfigModel;
import com.tencent.qqlivekid.config.utils.ConfigUtil;

public class QQLiveKidConfigLoader extends ModuleBaseConfigLoader {

    /**
     * Static, so switching it affects every instance at its next url lookup.
     */
    private static boolean sDebugServer = false;

    // Points the url at the test directory
    private String parseDebugUrl(String url) {
        // String.replace rewrites every occurrence, and a url without the segment comes back
        // unchanged.
        return url.replace("/KidTheme/", "/KidThemeTest/");

    }

    public static void setsDebugServer(boolean sDebugServer) {
        QQLiveKidConfigLoader.sDebugServer = sDebugServer;
    }

    public static boolean issDebugServer() {
        return sDebugServer;
    }

    /**
     * Empty or missing values fall through to the next source; the built-in default is returned
     * without the debug rewrite.
     */
    public String getPackageDirUrl() {
        if(mRemoteModel != null){
            String refreshPackageDir = ((QQLivekidConfigModel) mRemoteModel).getRefresh_package_dir();
            if (!TextUtils.isEmpty(refreshPackageDir)) {
                return sDebugServer ? parseDebugUrl(refreshPackageDir) : refreshPackageDir;
            }
        }
        MBaseModel mLocalModel = getCurrentModelSync();
        if (mLocalModel != null) {
            String refreshPackageDir = ((QQLivekidConfigModel) mLocalModel).getRefresh_package_dir();
            if (!TextUtils.isEmpty(refreshPackageDir)) {
                return sDebugServer ? parseDebugUrl(refreshPackageDir) : refreshPackageDir;
            }
        }
        return "https://cdn.example/qqmi/KidTheme/";
    }

    public ConfigEntity getConfigEntity(String configId) {
        // Returns null until a current model exists; the model is cast to QQLivekidConfigModel.
        if (getCurrentModelSync() != null) {
            return ((QQLivekidConfigModel) getCurrentModelSync()).getConfigEntity(configId);
        }
        return null;
    }

    @Override
    protected void onNetworkDataLoadFinish(MBaseModel model) {
        //nothing
    }

    public QQLiveKidConfigLoader() {
        super();
    }

    @Override
    protected String getFileName() {
        return "qqlivekid_config.json";
    }

    @Override
    protected Class getModuleClass() {
        return QQLivekidConfigModel.class;
    }

    @Override
    public void init() {
        // The stored model is read synchronously and reported with isCache true; a missing model
        // reports failure.
        mCurrentModel = getCurrentModelSync();
        onInitFinish(mCurrentModel != null, mCurrentModel, true);
    }

    @Override
    protected String getJsonUrl() {
        // Uses the same order of sources and the same debug rewrite as getPackageDirUrl, applied
        // to the refresh default url.
        if(mRemoteModel != null){
            String refreshDefaultUrl = ((QQLivekidConfigModel) mRemoteModel).getRefresh_default_url();
            if (!TextUtils.isEmpty(refreshDefaultUrl)) {
                return sDebugServer ? parseDebugUrl(refreshDefaultUrl) : refreshDefaultUrl;
            }
        }
        MBaseModel mLocalModel = getCurrentModelSync();
        if (mLocalModel != null) {
            String refreshDefaultUrl = ((QQLivekidConfigModel) mLocalModel).getRefresh_default_url();
            if (!TextUtils.isEmpty(refreshDefaultUrl)) {
                return sDebugServer ? parseDebugUrl(refreshDefaultUrl) : refreshDefaultUrl;
            }
        }
        return "https://cdn.example/qqmi/KidTheme/config/qqlivekid_config.json";
    }

    private boolean isNeedUpdate(ConfigEntity localConfigEntity, QQLivekidConfigModel onlineConfigModel) {
        if (onlineConfigModel != null && onlineConfigModel.getConfig() != null) {
            for (ConfigEntity onlineConfigEntity : onlineConfigModel.getConfig()) {
                if (TextUtils.equals(onlineConfigEntity.getConfig_id(), localConfigEntity.getConfig_id())) {
                    if (!ConfigUtil.isConfigNeedUpdate(onlineConfigEntity, localConfigEntity)) {
                        return false;
                    }
                }
            }
        }
        if (ConfigUtil.isConfigAvailable(localConfigEntity)) {
            return true;
        }
        return false;
    }
}

/*
 * Handles the HTTP result of one loader's config fetch. It parses the body with that loader,
 * accepts the model only if the class matches exactly, the model reports available and the build
 * check passes, and then stores or applies it through the loader. It sets the loader's load state
 * and notifies both the init listener and the caller's listener.
 */
package com.tencent.qqlivekid.config;

import com.tencent.qqlivekid.config.model.MBaseModel;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.HashMap;

//网络配置加载回调
class NetworkDataListener implements IHttpRequestTaskListener {
    final ModuleBaseConfigLoader outerLoader;
    final ModuleBaseConfigLoader.OnConfigLoadListener listener;
    final String url;
    NetworkDataListener(ModuleBaseConfigLoader outerLoader, String url, ModuleBaseConfigLoader.OnConfigLoadListener listener) {
        this.outerLoader = outerLoader;
        this.url = url;
        this.listener = listener;
    }
    @Override
    public void onFinish(int errorcode, int httpcode, HashMap<String, String> headers, byte[] data) {
        boolean success = false;
        // Starts as ERROR so that every path short of full acceptance leaves the loader in the
        // error state.
        outerLoader.mLoadState = ModuleBaseConfigLoader.LOAD_STATE_ERROR;
        MBaseModel model = null;
        // Starts true so that null data, parse failures and exceptions still notify the listeners
        // with success false.
        boolean available = true;
        try {
            if (null != data) {
                model = outerLoader.parseModel(data);
                //数据解析正常
                if (model != null && model.getClass() == outerLoader.getModuleClass() && model.isAvailable()) {
                    // Passes true for isRemote, so a fetched root config model always passes this
                    // check.
                    available = outerLoader.culculateBuildAvailable(model, true);
                    if (available) {
                        success = true;
                        outerLoader.mLoadState = ModuleBaseConfigLoader.LOAD_STATE_SUCCESS;
                        //保存到mmkv中
                        outerLoader.onNetworkDataLoadFinish(model);
                    }
                }
            }
        } catch (Exception e) {
            success = false;
            LogService.e("ModuleBaseConfigLoader ", "loadNetWorkData Exception e =" + e);
        } finally {
            LogService.d("ModuleBaseConfigLoader ", "loadNetWorkData success =" + success + " url =" + url);
            // On failure, the raw body is logged, decoded with the platform default charset.
            if (!success && data != null) {
                LogService.d(
                        "ModuleBaseConfigLoader ", "loadNetWorkData onFinish rep =" + new String(data));
            }
            // When the build check rejects a model, neither the init listener nor the caller's
            // listener is called, and the state stays ERROR.
            if (available) {
                outerLoader.onInitFinish(success, model, false);
                if (listener != null) {
                    listener.onFinish(success, model);
                }
            }
        }
    }
}

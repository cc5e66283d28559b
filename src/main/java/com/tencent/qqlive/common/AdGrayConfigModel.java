/*
 * Keeps two versions of the ad config response: a default built in code at construction and one
 * delivered by the AdCommonModel load cycle. This class feeds that cycle by building the network
 * request and by reading and writing a disk cache file. The constructor registers the instance as
 * its own load listener and cache callback, so load results arrive in onLoadFinish. Only a
 * successful result of the expected type replaces netResponse and is passed to the listener given
 * at construction. A failed load leaves the previous netResponse in place.
 */
package com.tencent.qqlive.common;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.model.IModelCacheCallback;
import com.tencent.qqlive.ona.protocol.jce.AdConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideConfigRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideConfigResponse;
import com.tencent.qqlive.ona.protocol.jce.AdPlayModeConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdRequestConfigItem;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadconfig.util.QADFileUtil;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.io.File;
import java.util.ArrayList;

public class AdGrayConfigModel extends AdCommonModel<AdInsideConfigResponse> implements AbstractModel.IModelListener,
        IModelCacheCallback<AdInsideConfigResponse> {

    private static final String TAG = "AdGrayConfigModel";
    private static final String mFileName = "adconfig.data";
    private static String mCachePath = File.separator + "adGrayConfig";

    private IModelLoadFinishListener listener;
    /**
     * Built once in the constructor and not reassigned in this class. The manager falls back to it
     * when netResponse lacks a usable item.
     */
    public AdInsideConfigResponse defaultResponse;
    /**
     * Null until the first successful load, then replaced whole by each later successful one.
     */
    public AdInsideConfigResponse netResponse;

    public interface IModelLoadFinishListener {
        public void onModelLoadFinish(int errCode, boolean isCache, AdInsideConfigResponse response);
    }


    AdGrayConfigModel(IModelLoadFinishListener listener) {
        this.listener = listener;
        // Registering as the cache callback and as the listener before any load is what routes
        // disk and network results back into this object.
        this.setCacheCallback(this);
        this.register(this);
        defaultResponse = initdefaultConfig();
    }

    /**
     * Builds a new list on each call, so every default config item owns its own entries. All seven
     * play modes get switch state 1, which makes the manager report ads disabled for these modes
     * by default.
     */
    private ArrayList<AdPlayModeConfigItem> getDefaultPlayModeConfig() {
        ArrayList<AdPlayModeConfigItem> list = new ArrayList<AdPlayModeConfigItem>();
        list.add(createAdPlayModeConfigItem(4, 1));
        list.add(createAdPlayModeConfigItem(6, 1));
        list.add(createAdPlayModeConfigItem(8, 1));
        list.add(createAdPlayModeConfigItem(10, 1));
        list.add(createAdPlayModeConfigItem(11, 1));
        list.add(createAdPlayModeConfigItem(12, 1));
        list.add(createAdPlayModeConfigItem(15, 1));
        return list;
    }

    private AdPlayModeConfigItem createAdPlayModeConfigItem(int playMode, int switchState) {
        AdPlayModeConfigItem item = new AdPlayModeConfigItem();
        item.adPlayMode = playMode;
        item.playModeSwitchState = switchState;
        return item;
    }

    private AdConfigItem createPauseConfigItem() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 2;
        item.newSdkSwitchState = 1;
        item.playModeList = getDefaultPlayModeConfig();
        return item;
    }
    private AdConfigItem createPreVideoConfigItem() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 1;
        item.newSdkSwitchState = 1;
        item.playModeList = getDefaultPlayModeConfig();
        return item;
    }

    private AdConfigItem createMidVideoConfigItem() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 3;
        item.newSdkSwitchState = 1;
        item.playModeList = getDefaultPlayModeConfig();
        return item;
    }

    private AdConfigItem createPostVideoConfigItem() {
        AdConfigItem item = new AdConfigItem();
        item.adType = 4;
        item.newSdkSwitchState = 1;
        item.playModeList = getDefaultPlayModeConfig();
        return item;
    }

    private AdRequestConfigItem createAnchorAdRequestConfigItem() {
        AdRequestConfigItem item = new AdRequestConfigItem();
        item.adReqeustType = 1;
        item.newSdkSwitchState = 1;
        return item;
    }

    private AdRequestConfigItem createPrerollOfflineAdRequestConfigItem() {
        AdRequestConfigItem item = new AdRequestConfigItem();
        item.adReqeustType = 2;
        item.newSdkSwitchState = 1;
        return item;
    }

    private AdRequestConfigItem createWidgetAdRequestConfigItem() {
        AdRequestConfigItem item = new AdRequestConfigItem();
        item.adReqeustType = 3;
        item.newSdkSwitchState = 1;
        return item;
    }

    /**
     * The only default request item with state 2, so enableRequestNewSdk returns true for type 4
     * before any config loads.
     */
    private AdRequestConfigItem createInsideAdConfigItem() {
        AdRequestConfigItem item = new AdRequestConfigItem();
        item.adReqeustType = 4;
        item.newSdkSwitchState = 2;
        return item;
    }

    /**
     * Holds four ad-type items (types 2, 1, 3, 4 in list order), each with new-SDK state 1 and the
     * default play-mode list, plus request-type items 1 to 4. Lookups take the first match, so
     * list order would matter only if a type repeated.
     */
    private AdInsideConfigResponse initdefaultConfig() {
        AdInsideConfigResponse defaultConfig = new AdInsideConfigResponse();
        defaultConfig.configId = "0";
        defaultConfig.configItemList = new ArrayList<AdConfigItem>();
        defaultConfig.configItemList.add(createPauseConfigItem());
        defaultConfig.configItemList.add(createPreVideoConfigItem());
        defaultConfig.configItemList.add(createMidVideoConfigItem());
        defaultConfig.configItemList.add(createPostVideoConfigItem());

        defaultConfig.requestConfigItemList = new ArrayList<AdRequestConfigItem>();
        defaultConfig.requestConfigItemList.add(createAnchorAdRequestConfigItem());
        defaultConfig.requestConfigItemList.add(createPrerollOfflineAdRequestConfigItem());
        defaultConfig.requestConfigItemList.add(createWidgetAdRequestConfigItem());
        defaultConfig.requestConfigItemList.add(createInsideAdConfigItem());
        return defaultConfig;
    }


    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object object) {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode + "isCache = " + isCache);
        // Error results and objects that are not an AdInsideConfigResponse are dropped without a
        // callback, and netResponse keeps its old value. isCache is forwarded unchanged.
        if (errCode == 0 && object != null && object instanceof AdInsideConfigResponse) {
            netResponse = (AdInsideConfigResponse) object;
            if (listener != null) {
                listener.onModelLoadFinish(errCode, isCache, netResponse);
            }
        }

    }

    @Override
    protected Object sendRequest() {
        QAdLog.i(TAG, "sendRequest");
        AdInsideConfigRequest request = new AdInsideConfigRequest();
        request.requestId = AdCoreUtils.getUUID();
        return QAdRequestHelper.sendJceRequest(request, this);
    }

    @Override
    public AdInsideConfigResponse loadDataFromDisk() {
        AdInsideConfigResponse response = new AdInsideConfigResponse();
        if (!QADSyncFileUtil.readCache(response, getConfigCacheFile())) {
            return null;
        }
        return response;
    }

    @Override
    public void writeDataToDisk(AdInsideConfigResponse adInsideConfigResponse) {
        // Only responses with errCode 0 are written, so an error reply never overwrites the cached
        // config.
        if (adInsideConfigResponse != null && adInsideConfigResponse.errCode == 0) {
            QADSyncFileUtil.writeCache(adInsideConfigResponse, getConfigCacheFile());
        }
    }

    /**
     * Joins the directory that QADFileUtil.getCommonPath returns for the adGrayConfig folder with
     * a separator and adconfig.data.
     */
    private String getConfigCacheFile() {
        String pathString = QADFileUtil.getCommonPath(mCachePath);
        return new StringBuilder().append(pathString).append(File.separator).append(mFileName).toString();
    }

}

package com.tencent.qqlivekid.model.onamodel;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.manager.ModelConst;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.ProtocolPackage;
import com.tencent.qqlivekid.protocol.jce.ChannelId;
import com.tencent.qqlivekid.protocol.jce.ChannelModDataRequest;
import com.tencent.qqlivekid.protocol.jce.ChannelModDataResponse;
import com.tencent.qqlivekid.protocol.jce.ModData;
import com.tencent.qqlivekid.protocol.jce.ModId;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Channel Mod Data Model, implement: IProtocolListener
 */
public class ChannelModDataModel extends BaseModel implements IProtocolListener {

    private static final String TAG = "ChannelModDataModel";

    /**
     * The channel id.
     */
    public String mChannelId;

    /**
     * The data list of channel.
     */
    private ArrayList<ModData> mDataItems;

    /**
     * The Mod ID List.
     */
    private ArrayList<ModId> mChannelListItems;

    /**
     * The id of the running request, -1 if none.
     */
    private int mTaskId = -1;


    private String mCacheFilePath = null;

    /**
     * The Constructor.
     *
     * @param channelId       The channel id.
     * @param channelListItem The Mod list of channel.
     */
    public ChannelModDataModel(String channelId, ArrayList<ModId> channelListItem) {
        mChannelId = channelId;
        mChannelListItems = channelListItem;
        mCacheFilePath = ModelConst.getChapterModDataModelCachePath(mChannelId);
        mDataItems = new ArrayList<ModData>();
    }

    /**
     * Get ext info
     *
     * @return ext info
     */
    public static String buildExtInfo() {
        // The LinkedHashMap keeps keys in insertion order: usr_sex, usr_birthday, dev_type,
        // usr_vip, app_func. Empty birthday or app_func values are left out.
        JSONObject data = new JSONObject(new LinkedHashMap());
        try {
            data.put("usr_sex", Kid.getInstance().getSex());
            if(!TextUtils.isEmpty(Kid.getInstance().getBirthday())){
                data.put("usr_birthday", Kid.getInstance().getBirthday());
            }
            if (AppUtils.isTabletDevice()) {
                // dev_type is 4 for tablets and 3 for other devices.
                data.put("dev_type", 4);
            } else {
                data.put("dev_type", 3);
            }
            data.put("usr_vip", LoginManager.getInstance().getVipStatus());
            if (!TextUtils.isEmpty(AppFormatModel.getInstance().getAppFunc())) {
                data.put("app_func", AppFormatModel.getInstance().getAppFunc());
            }
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If building the JSON throws, an empty string is sent as the ext info.
        return "";
    }

    /**
     * Fill the data items in the order of the channel's mod ids.
     *
     * @param dataItems - modlist.
     */
    private synchronized void fillModData(ArrayList<ModData> dataItems) {
        // The result has one entry per mod id, in mChannelListItems order. Mod ids with no match
        // add a null entry, and response items whose id is not in the list are dropped. If
        // anything throws, the list stays cleared.
        try {
            mDataItems.clear();
            for (final ModId modId : mChannelListItems) {
                final ModData modData = getModData(modId, dataItems);
                mDataItems.add(modData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the ModData from the data item by Mod ID.
     *
     * @param modId     - mod ID.
     * @param dataItems - modlist.
     * @return the matching ModData, or null.
     */
    private ModData getModData(ModId modId, ArrayList<ModData> dataItems) {
        if (modId != null && dataItems != null) {
            for (ModData data : dataItems) {
                // Matching compares the inner id strings, and the first match wins.
                if (data.id != null && data.id.id.equals(modId.id)) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Whether has cached data.
     *
     * @return boolean value for whether has cached data.
     */
    private synchronized boolean hasMemCache() {
        // A list that holds only null entries still counts as cached.
        return !Utils.isEmpty(mDataItems);
    }

    /**
     * Whether need request from server.
     *
     * @return boolean value for need request from server.
     */
    private synchronized boolean needRequest() {
        return isExpire(mChannelId) || !hasMemCache();
    }


    /**
     * Get Channel ID that to describe which type of data model it is.
     *
     * @return Channel ID.
     */
    public synchronized String getChannelID() {
        return mChannelId;
    }

    /**
     * Get the mod id list of the channel.
     *
     * @return Channel item list.
     */
    public synchronized ArrayList<ModId> getChannelListItems() {
        return mChannelListItems;
    }

    /**
     * Get Channel Data list.
     *
     * @return Channel Data list.
     */
    public synchronized ArrayList<ModData> getDataItems() {
        // The live list is returned. fillModData later clears and refills this same object.
        return mDataItems;
    }

    /**
     * Load Data from server, cache or memory.
     *
     * @param refreshFromServer - whether to force a request to the server.
     */
    public void loadData(boolean refreshFromServer) {
        //check network available
        //do not use memory cache and disk loader when app do refresh.
        if (NetworkUtil.isNetworkActive()
                && (refreshFromServer || needRequest())) {
            loadNetworkData();
        } else {
            loadLocalData();
        }
    }

    /**
     * Load data from cache or memory.
     */
    public void loadLocalData() {
        // A memory hit is sent immediately. A disk read is moved to the IO thread.
        if (hasMemCache()) {
            //#case 1 : send memory cache to UI
            sendMessageToUI(this, 0, true, false);
        } else {
            //#case 2 : send disk data to UI
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    loadDiskData();
                }
            });
        }
    }


    @Override
    public void onProtocolRequestFinish(int taskId,
                                        int error,
                                        JceStruct request,
                                        JceStruct response) {
        synchronized (this) {
            mTaskId = -1;
            boolean isQueryServerSuccess = false;
            int errCode = error;
            // A transport error takes precedence. Otherwise the response's own errCode decides
            // success.
            if (errCode == 0 && response instanceof ChannelModDataResponse) {
                final ChannelModDataResponse modListResp = (ChannelModDataResponse) response;
                errCode = modListResp.errCode;
                if (errCode == 0) {
                    isQueryServerSuccess = true;
                    fillModData(((ChannelModDataResponse) response).dataList);
                }
            }
            // The UI is notified before the cache file and expiry time are updated. On failure,
            // the earlier mDataItems are left as they were and shown again.
            sendMessageToUI(this, errCode, true, false);
            if (isQueryServerSuccess) {
                ProtocolPackage.writeToCache((ChannelModDataResponse) response, mCacheFilePath);
                updateExpireTime(mChannelId);
            }
        }
    }

    /**
     * Load data from disk.
     */
    private void loadDiskData() {
        synchronized (this) {
            if (mCacheFilePath != null) {
                final ChannelModDataResponse modListResp = new ChannelModDataResponse();
                if (ProtocolPackage.readFromCache(modListResp, mCacheFilePath)
                        && modListResp.dataList != null && !Utils.isEmpty(modListResp.dataList)) {
                    //#case 1 : send disk data to UI
                    fillModData(modListResp.dataList);
                    sendMessageToUI(this, 0, true, false);
                } else {
                    // If the disk is empty or unreadable, this sends a server request, or reports
                    // -800 when offline. Re-entering the lock is allowed because Java monitors are
                    // reentrant.
                    if (NetworkUtil.isNetworkActive()) {
                        loadNetworkData();
                    } else {
                        sendMessageToUI(this, -800, true, false);
                    }
                }
            }
        }
    }

    /**
     * Load data from server.
     */
    private synchronized void loadNetworkData() {
        if (mTaskId != -1) {
            return;
        }
        ChannelModDataRequest modDataReq = new ChannelModDataRequest();
        // The second argument is passed as 1, and the ext info describes the child's profile and
        // the device type.
        modDataReq.channelId = new ChannelId(mChannelId, 1, buildExtInfo());
        modDataReq.setModIdList(mChannelListItems);
        mTaskId = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(mTaskId, modDataReq, this);
    }

}

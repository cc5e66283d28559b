/*
 * Reacts to login, logout and VIP-info callbacks from the login manager and keeps per-user data in
 * step with the server. A login is debounced, clears online watch records, reloads the
 * parent-center switch config and asks for fresh VIP info. The VIP-info callback does the wider
 * sync: it fetches the daily watch-time limit, uploads and reloads watch history and favourites,
 * and pushes or pulls the baby profile. Network models report back through onLoadFinish, which
 * routes each result by model type. init must run once to register with the login manager and the
 * event bus.
 */
package com.tencent.qqlive.dlna;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.babycenter.BabyCenterRefreshEvent;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.fivedimension.model.GetUserInfoModel;
import com.tencent.qqlivekid.fivedimension.model.SetUserInfoModel;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.parentcenter.utils.ParentCenterUtils;
import com.tencent.qqlivekid.parentcenter.xqeconfig.GetConfigRequestModel;
import com.tencent.qqlivekid.protocol.pb.setting.ConfigCMD;
import com.tencent.qqlivekid.protocol.pb.setting.ConfigItem;
import com.tencent.qqlivekid.protocol.pb.setting.ConfigValue;
import com.tencent.qqlivekid.protocol.pb.setting.GetConfigReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.EnumBabySexType;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.UserBasicInfo;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.config.model.GetConfigModel;
import com.tencent.qqlivekid.setting.config.model.WriteConfigModel;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.videodetail.TimeSetDialog;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single shared instance serves as both login listener and model listener, so results of the
 * requests it starts come back to its own onLoadFinish.
 */
public class LoginListener implements LoginManager.ILoginManagerListener2, AbstractModel.IModelListener {

    private static final String TAG = "LoginListener";

    private static LoginListener sInstance;

    /**
     * Volatile so the unlocked first check in init sees a write made under the lock by another
     * thread.
     */
    private static volatile boolean sIsInited = false;

    /**
     * Time of the last accepted onLoginFinish, used for a one-second debounce; it starts at 0, so
     * the first call always passes.
     */
    private long mLastLoginTime;

    /**
     * Separate debounce timestamp for onGetUserVIPInfoFinish, so a login callback does not
     * suppress the VIP-info callback that follows it.
     */
    private long mLastVipInfoTime;

    private LoginListener() {

    }

    public static LoginListener getInstance() {
        if (sInstance == null) {
            synchronized (LoginListener.class) {
                if (sInstance == null) {
                    sInstance = new LoginListener();
                }
            }
        }
        return sInstance;
    }

    /**
     * Asks only for DAILY_WATCH_TIME_MAX; the reply reaches onLoadFinish and then onGetConfig.
     */
    private void getConfig() {
        GetConfigModel getConfigModel = new GetConfigModel();
        getConfigModel.register(this);
        ArrayList<ConfigCMD> configList = new ArrayList<>();
        configList.add(ConfigCMD.DAILY_WATCH_TIME_MAX);
        getConfigModel.getConfig(configList);
    }

    /**
     * Applies the server's daily watch limit, or falls back to uploading the local one when the
     * reply is null, has an empty item list or has no usable matching item.
     */
    private void onGetConfig(Object data) {
        if (data == null) {
            uploadConfig();
            return;
        }
        if (data instanceof GetConfigReply) {
            GetConfigReply configReply = (GetConfigReply) data;
            if (Utils.isEmpty(configReply.item_list)) {
                uploadConfig();
                return;
            }
            boolean isSetDuring = false;
            for (ConfigItem item : configReply.item_list) {
                if (item.ConfigID == null || item.ConfigID.intValue() != ConfigCMD.DAILY_WATCH_TIME_MAX.getValue()) {
                    continue;
                }
                if (Utils.isEmpty(item.value_list)) {
                    continue;
                }
                // Only the first value of a matching item is read.
                ConfigValue value = item.value_list.get(0);
                if (value == null) {
                    continue;
                }
                // The server value is in seconds and is stored in milliseconds, e.g. "3600"
                // becomes 3600000. Digits-only rules out signs, but a number too long for a long
                // still throws, and that item is skipped.
                if (value.ModeValue != null && TextUtils.isDigitsOnly(value.ModeValue)) {
                    long during;
                    try {
                        during = Long.parseLong(value.ModeValue) * 1000;
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    AppUtils.setDuring(during);
                    isSetDuring = true;
                    // The first valid item wins and later items are ignored.
                    break;
                }
            }
            // no valid server value: push the local setting instead
            if (!isSetDuring) {
                uploadConfig();
            }
        }
    }

    /**
     * Resets the shared Kid profile to its empty state; called on logout.
     */
    public void clearBabyInfo() {
        Kid.getInstance().setSex(0);
        Kid.getInstance().setBabyPortraitUrl(null);
        Kid.getInstance().setKidFaceImagePath(null);
        Kid.getInstance().setBirthday(null);
        Kid.getInstance().setNick(null);
    }

    /**
     * Runs at most once, because the flag is set under the lock before registering. Its
     * uploadConfig call only acts if a user is already logged in.
     */
    public void init() {
        if (sIsInited) {
            return;
        }
        synchronized (LoginListener.class) {
            if (sIsInited) {
                return;
            }
            sIsInited = true;
            LoginManager.getInstance().register(this);
            uploadConfig();
            KidEventBus.register(this);
        }
    }

    /**
     * A change made in the time dialog is pushed at once, subject to the checks in uploadConfig.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeSetDialog.TimeChangeEvent event) {
        uploadConfig();
    }

    @Override
    public void onGetTickTotalFinish(int flag) {
    }

    @Override
    public void onGetUserVIPInfoFinish(int err, int errno) {
        // A call within 1000 ms of the last accepted one is dropped; e.g. a second call at +400 ms
        // does nothing.
        if ((System.currentTimeMillis() - mLastVipInfoTime) < 1000) {
            return;
        }
        mLastVipInfoTime = System.currentTimeMillis();
        DlnaController.getInstance().updateDlnaUserinfo();
        XQEDataManager.getInstance().clearLastGetXqeDataTime();
        getConfig();
        // This flag is reset to false here and set to true on logout.
        KidMMKV.putBoolen("KEY_MIGRATE_HISTORY_SUCCESS", false);
        WatchRecordModel.getInstance().loadOnlineData(null);
        WatchRecordModel.getInstance().uploadLocalWatchRecord();
        VideoAttentOptionModel.getInstance().uploadAllFavorite();
        VideoAttentOptionModel.getInstance().loadOnlineData(null);
        uploadUserInfo();
        KidEventBus.post(new BabyCenterRefreshEvent(100));
        // Qiaohu account data is loaded only when a user id is present.
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserId())) {
            QiaohuAccountInfoModel.getInstance().loadData();
        }
    }

    /**
     * 通知登陆成功，但是vip信息还未刷新
     */
    @Override
    public void onLoginFinish(boolean success, int err, int errno, String msg, LoginSource loginSource) {
        if ((System.currentTimeMillis() - mLastLoginTime) < 1000) {
            return;
        }
        mLastLoginTime = System.currentTimeMillis();
        WatchRecordModel.getInstance().deleteAllOnlineRecords(false);
        XQEDataManager.getInstance().clearLastGetXqeDataTime();
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserId())) {
            QiaohuAccountInfoModel.getInstance().loadData();
        }
        ParentCenterUtils.getAllSwitchConfig(this);
        // Asks for fresh VIP info; the wider sync runs in onGetUserVIPInfoFinish, the VIP-info
        // callback.
        LoginManager.getInstance().refreshVipUserInfo();
    }

    @Override
    public void onLoginCancel(boolean login, int loginSource) {
    }

    /**
     * Logout has no debounce and reloads Qiaohu data without checking the user id, unlike the
     * login paths.
     */
    @Override
    public void onLogoutFinish(boolean success, int err, int errno) {
        XQEDataManager.getInstance().clearLastGetXqeDataTime();
        QiaohuAccountInfoModel.getInstance().loadData();
        KidMMKV.putBoolen("KEY_MIGRATE_HISTORY_SUCCESS", true);
        WatchRecordModel.getInstance().onLogout();
        VideoAttentOptionModel.getInstance().onLogout();
        clearBabyInfo();
    }

    @Override
    public void onRefreshTokenFinish(boolean success, int err, int errno) {

    }

    /**
     * GetConfig and WriteConfig results are used only when errCode is 0. SetUserInfo and
     * GetConfigRequest results are handled whatever the error code.
     */
    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isTimeout, Object dataObject) {
        if ((model instanceof GetConfigModel) && (errCode == 0)) {
            onGetConfig(dataObject);
        } else if ((model instanceof WriteConfigModel) && (errCode == 0)) {
            // Zeroing the stored timestamp stops uploadConfig from sending the same value again
            // until the key is set to a positive time.
            KidMMKV.putLong("setting_user_paly_during_control_time", 0);
        } else if (model instanceof SetUserInfoModel) {
            // After a user-info write finishes, the profile is reloaded from the server.
            GetUserInfoModel.getInstance().loadData();
        } else if (model instanceof GetConfigRequestModel) {
            LogService.i(TAG, "onLoadFinish: " + dataObject + ", " + errCode);
            ParentCenterUtils.onGetSwitchConfig(dataObject);
        }
    }

    /**
     * Uploads the local limit only when logged in and the stored timestamp is positive and not in
     * the future. For example, a limit of 7200000 ms is sent as ModeValue "7200", and create_time
     * is the timestamp in seconds.
     */
    public void uploadConfig() {
        if (!LoginManager.getInstance().isLogined()) {
            return;
        }
        long time = KidMMKV.getLong("setting_user_paly_during_control_time", 0);
        if (time > 0 && time < System.currentTimeMillis()) {
            WriteConfigModel writeConfigModel = new WriteConfigModel();
            writeConfigModel.register(this);
            ArrayList<ConfigItem> configList = new ArrayList<>();
            ArrayList<ConfigValue> valueList = new ArrayList<>();
            ConfigValue value = new ConfigValue.Builder()
                    .ModeID(String.valueOf(ConfigCMD.DAILY_WATCH_TIME_MAX.getValue()))
                    .ModeValue(String.valueOf(AppUtils.getDuring() / 1000))
                    .build();
            valueList.add(value);
            ConfigItem configItem = new ConfigItem.Builder()
                    .ConfigID(ConfigCMD.DAILY_WATCH_TIME_MAX.getValue())
                    .create_time(time / 1000)
                    .value_list(valueList)
                    .build();
            configList.add(configItem);
            writeConfigModel.setConfig(configList);
        }
    }

    public void uploadUserInfo() {
        // The default sex is read as no profile set locally, so the server copy is fetched instead
        // of being overwritten.
        if (Kid.getInstance().isDefaultSex(Kid.getInstance().getSex() + "")) {
            GetUserInfoModel.getInstance().loadData();
            return;
        }
        // Any sex other than girl is sent as boy.
        EnumBabySexType type = Kid.getInstance().isGirl() ? EnumBabySexType.EM_BABYSEX_TYPE_GIRL : EnumBabySexType.EM_BABYSEX_TYPE_BOY;
        UserBasicInfo basicInfo = new UserBasicInfo(type, Kid.getInstance().getBirthday(), Kid.getInstance().getRealName(), Kid.getInstance().getBabyPortraitUrl());
        SetUserInfoModel.getInstance().setUserBasicInfo(basicInfo);
        // Registration comes before loadData so that the write's result reaches onLoadFinish,
        // which then reloads user info.
        SetUserInfoModel.getInstance().register(this);
        SetUserInfoModel.getInstance().loadData();
    }
}

/*
 * Keeps the parent-center settings (sitting posture, eye protection, sound effect and personalized
 * recommendation switches, plus daily watch time) in step between local KidMMKV storage and a
 * server config service. Setters write the local value and, when a user is logged in, send one
 * ConfigItem through a shared SetConfigRequestModel. getConfig and getAllSwitchConfig request
 * items through GetConfigRequestModel, and the reply is applied by getAccountData or
 * onGetSwitchConfig. getAccountData uploads the local switch values when any of its five settings
 * lacks a usable server value. The two static request models are created lazily, collect
 * registered listeners, and are released by onDestroy.
 */
package com.tencent.qqlivekid.parentcenter.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.LoginUtil;
import com.tencent.qqlivekid.login.ui.LogoutVipTipActivity;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.parentcenter.xqeconfig.GetConfigRequestModel;
import com.tencent.qqlivekid.parentcenter.xqeconfig.SetConfigRequestModel;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.ConfigCMD;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.ConfigItem;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.ConfigValue;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.GetConfigReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.ThemeXqeLogOutPrivacyActivity;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.viewtool.ClickSoundEffects;

import java.util.ArrayList;
import java.util.List;

public class ParentCenterUtils {

    public static final String KVKEY_PLAYER_RECOMMEND_OPEN = "KVKEY_PLAYER_RECOMMEND_OPEN";
    public static final String KVKEY_SOUND_EFFECT_OPEN = "KVKEY_SOUND_EFFECT_OPEN";

    /**
     * Log tag used by setConfigParams.
     */
    private static final String TAG = "ParentCenterActivity";

    /**
     * Shared by every getConfig call, and each call registers its listener on this one instance,
     * so onDestroy must run to unregister the listener and drop the model.
     */
    private static GetConfigRequestModel sGetConfigRequestModel;

    /**
     * Shared by the setter methods in the same way, and released by onDestroy.
     */
    private static SetConfigRequestModel sSetConfigRequestModel;

    /**
     * A null context or a logged-out state does nothing; otherwise it opens the logout privacy
     * screen.
     */
    public static void doLogOut(Context context) {
        if (context == null) {
            return;
        }
        if (LoginManager.getInstance().isLogined()) {
            ThemeXqeLogOutPrivacyActivity.show(context);
        }
    }

    /**
     * Sends the local values whenever at least one of the five settings was not synced from the
     * reply, so the server gets values for items that were missing or unusable. When all five
     * synced, nothing is sent.
     */
    private static void doUploadConfig(boolean posture, boolean eye, boolean time, boolean effect, boolean playerRecommend) {
        if (!posture || !eye || !time || !effect || !playerRecommend) {
            uploadConfig();
        }
    }

    /**
     * Each flag becomes true only when its item was parsed and applied. For example, a list
     * holding only valid posture and eye items leaves time, effect and playerRecommend false, so
     * uploadConfig runs afterwards. A null or empty list returns before any upload.
     */
    public static void getAccountData(List<ConfigItem> list, BaseActivity context) {
        if (Utils.isEmpty(list)) {
            return;
        }

        boolean posture = false;
        boolean eye = false;
        boolean time = false;
        boolean effect = false;
        boolean playerRecommend = false;
        for (ConfigItem item : list) {
            if (item == null || item.ConfigID == null) {
                continue;
            }
            // The check runs before the item is handled, so once all five flags are true the
            // remaining items are skipped. Until then, a repeated ID is processed again and its
            // later value overwrites the earlier one.
            if (checkBreakPoint(posture, eye, time, effect, playerRecommend)) {
                break;
            }
            if (item.ConfigID.intValue() == ConfigCMD.SITTING_POSTURE_SWITCH.getValue()) {
                posture = syncSwitchStatus(item, "KVKEY_POSTURE_OPEN");
            } else if (item.ConfigID.intValue() == ConfigCMD.EYE_PROTECT_SWITCH.getValue()) {
                eye = syncSwitchStatus(item, "KVKEY_EYE_OPEN");
                // Pushes the value just stored into the activity. The false default applies when
                // the item carried a number other than 1 or 2 and so stored nothing.
                if (context instanceof BaseActivity) {
                    context.setEyeProtectOpen(KidMMKV.getBoolen("KVKEY_EYE_OPEN", false));
                }
            } else if (item.ConfigID.intValue() == ConfigCMD.DAILY_WATCH_TIME_MAX.getValue()) {
                time = syncPlayTime(item);
            } else if (item.ConfigID.intValue() == ConfigCMD.XQE_IMAGE_SOUND_SWITCH.getValue()) {
                effect = syncSwitchStatus(item, KVKEY_SOUND_EFFECT_OPEN);
            } else if (item.ConfigID.intValue() == ConfigCMD.PERSONALIZED_RECOMMENDATION_SWITCH.getValue()) {
                playerRecommend = syncSwitchStatus(item, KVKEY_PLAYER_RECOMMEND_OPEN);
            }
        }
        doUploadConfig(posture, eye, time, effect, playerRecommend);
    }

    /**
     * Builds a new model on each call and asks for the four switches but not watch time. The model
     * is not kept in a static field, so onDestroy does not unregister the listener from it.
     */
    public static void getAllSwitchConfig(AbstractModel.IModelListener listener) {
        GetConfigRequestModel requestModel = new GetConfigRequestModel();
        requestModel.register(listener);
        ArrayList<ConfigCMD> cmds = new ArrayList<>();

        cmds.add(ConfigCMD.SITTING_POSTURE_SWITCH);
        cmds.add(ConfigCMD.EYE_PROTECT_SWITCH);
        cmds.add(ConfigCMD.XQE_IMAGE_SOUND_SWITCH);
        cmds.add(ConfigCMD.PERSONALIZED_RECOMMENDATION_SWITCH);

        requestModel.getXqeConfig(cmds);
    }

    /**
     * When no one is logged in, no request is made and the listener is not registered. Otherwise
     * the shared model is reused and all five items, including watch time, are requested.
     */
    public static void getConfig(AbstractModel.IModelListener listener) {
        if (LoginManager.getInstance().isLogined()) {
            if (sGetConfigRequestModel == null) {
                sGetConfigRequestModel = new GetConfigRequestModel();
            }
            sGetConfigRequestModel.register(listener);
            ArrayList<ConfigCMD> cmds = new ArrayList<>();

            cmds.add(ConfigCMD.DAILY_WATCH_TIME_MAX);
            cmds.add(ConfigCMD.XQE_IMAGE_SOUND_SWITCH);
            cmds.add(ConfigCMD.SITTING_POSTURE_SWITCH);
            cmds.add(ConfigCMD.EYE_PROTECT_SWITCH);
            cmds.add(ConfigCMD.PERSONALIZED_RECOMMENDATION_SWITCH);

            sGetConfigRequestModel.getXqeConfig(cmds);
        }
    }

    /**
     * A key that was never stored reads as true, which is the same default uploadConfig sends.
     */
    public static boolean getPlayerRecommendSwitch() {
        return KidMMKV.getBoolen(KVKEY_PLAYER_RECOMMEND_OPEN, true);
    }

    public static boolean getPostureSwitch() {
        return KidMMKV.getBoolen("KVKEY_POSTURE_OPEN", true);
    }

    public static boolean getSoundEffectSwitch() {
        return KidMMKV.getBoolen(KVKEY_SOUND_EFFECT_OPEN, true);
    }

    /**
     * Stores the four switch values and ignores watch time. It also ignores the sync results and,
     * unlike getAccountData, never uploads anything. The Integer ConfigID is unboxed when it is
     * compared with the int value.
     */
    private static void getSwitch(List<ConfigItem> list) {
        if (Utils.isEmpty(list)) {
            return;
        }
        for (ConfigItem item : list) {
            if (item == null) {
                continue;
            }
            if (item.ConfigID != null && item.ConfigID == ConfigCMD.XQE_IMAGE_SOUND_SWITCH.getValue()) { //声音特效开关
                syncSwitchStatus(item, KVKEY_SOUND_EFFECT_OPEN);
            } else if (item.ConfigID != null && item.ConfigID == ConfigCMD.PERSONALIZED_RECOMMENDATION_SWITCH.getValue()) { //播放器首页推荐卡片
                syncSwitchStatus(item, KVKEY_PLAYER_RECOMMEND_OPEN);
            } else if (item.ConfigID != null && item.ConfigID == ConfigCMD.SITTING_POSTURE_SWITCH.getValue()) {     //坐姿
                syncSwitchStatus(item, "KVKEY_POSTURE_OPEN");
            } else if (item.ConfigID != null && item.ConfigID == ConfigCMD.EYE_PROTECT_SWITCH.getValue()) {
                syncSwitchStatus(item, "KVKEY_EYE_OPEN");
            }
        }
    }

    /**
     * Plays the click sound, then opens LogoutVipTipActivity. The VIP flag is true only when VIP
     * info exists and LoginUtil reports VIP. The method returns false only for a null context.
     */
    public static boolean logoutAccount(Context context) {
        if(context == null) {
            return false;
        }
        ClickSoundEffects.play();
        GetVipInfoReply vipUserInfo = LoginManager.getInstance().getVIPUserInfo();
        final int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();
        if (vipUserInfo != null && LoginUtil.isVip(vipUserInfo)) {
            LogoutVipTipActivity.show(context, majorLoginType, true, 6);
            return true;
        } else {
            LogoutVipTipActivity.show(context, majorLoginType, false, 6);
            return true;
        }
    }

    /**
     * After the listener is unregistered, both shared models are nulled, so the next get or set
     * call builds fresh ones. Listeners that were registered by other callers go away along with
     * the old instances.
     */
    public static void onDestroy(AbstractModel.IModelListener listener) {
        if (sSetConfigRequestModel != null) {
            sSetConfigRequestModel.unregister(listener);
            sSetConfigRequestModel = null;
        }
        if (sGetConfigRequestModel != null) {
            sGetConfigRequestModel.unregister(listener);
            sGetConfigRequestModel = null;
        }
    }

    /**
     * Does nothing for data that is not a GetConfigReply, and nothing for a reply whose item list
     * is empty.
     */
    public static void onGetSwitchConfig(Object data) {
        if (data instanceof GetConfigReply) {
            GetConfigReply reply = (GetConfigReply) data;
            if (Utils.isEmpty(reply.item_list)) {
                return;
            }
            getSwitch(reply.item_list);
        }
    }

    /**
     * Builds one ConfigItem holding one ConfigValue. Its ModeID is the config ID as a string,
     * ModeValue is "1" or "2", and create_time is in seconds. For example, isOpen false for
     * EYE_PROTECT_SWITCH gives ModeValue "2". Callers check the login state first.
     */
    private static void setConfigParams(AbstractModel.IModelListener listener, boolean isOpen, ConfigCMD type) {
        LogService.i(TAG, "setConfigParams: " + type.getValue());
        if (sSetConfigRequestModel == null) {
            sSetConfigRequestModel = new SetConfigRequestModel();
        }
        sSetConfigRequestModel.register(listener);
        ArrayList<ConfigItem> configItems = new ArrayList<>();
        ArrayList<ConfigValue> valueList = new ArrayList<>();
        // 1 为开启, 2 为关闭
        int status = isOpen ? 1 : 2;
        valueList.add(new ConfigValue.Builder().ModeID(String.valueOf(type.getValue())).ModeValue(String.valueOf(status)).build());
        configItems.add(new ConfigItem.Builder().ConfigID(type.getValue()).value_list(valueList).create_time(System.currentTimeMillis() / 1000).build());
        sSetConfigRequestModel.setConfig(configItems);
    }

    /**
     * Unlike the other setters, this one writes nothing locally, and when no one is logged in it
     * does nothing at all.
     */
    public static void setEyeProtectSwitch(AbstractModel.IModelListener listener, boolean isChecked) {
        if (LoginManager.getInstance().isLogined()) {
            setConfigParams(listener, isChecked, ConfigCMD.EYE_PROTECT_SWITCH);
        }
    }

    public static void setPlayerRecommendSwitch(AbstractModel.IModelListener listener, boolean isChecked) {
        if (LoginManager.getInstance().isLogined()) {
            setConfigParams(listener, isChecked, ConfigCMD.PERSONALIZED_RECOMMENDATION_SWITCH);
        }
        // Written whatever the login state, so the switch keeps its value offline. The server is
        // updated only while logged in.
        KidMMKV.putBoolen(KVKEY_PLAYER_RECOMMEND_OPEN, isChecked);
    }

    public static void setPostureSwitch(AbstractModel.IModelListener listener, boolean isChecked) {
        if (LoginManager.getInstance().isLogined()) {
            setConfigParams(listener, isChecked, ConfigCMD.SITTING_POSTURE_SWITCH);
        }
        KidMMKV.putBoolen("KVKEY_POSTURE_OPEN", isChecked);
    }

    public static void setSoundEffectSwitch(AbstractModel.IModelListener listener, boolean isChecked) {
        if (LoginManager.getInstance().isLogined()) {
            setConfigParams(listener, isChecked, ConfigCMD.XQE_IMAGE_SOUND_SWITCH);
        }
        KidMMKV.putBoolen(KVKEY_SOUND_EFFECT_OPEN, isChecked);
    }

    /**
     * Reads only the first value as seconds and passes milliseconds to AppUtils.setDuring, so
     * "3600" becomes 3600000. isDigitsOnly rejects signs and other characters. A digit string too
     * long for a long throws NumberFormatException, which returns false.
     */
    private static boolean syncPlayTime(ConfigItem item) {
        if (item != null && !Utils.isEmpty(item.value_list)) {
            ConfigValue value = item.value_list.get(0);
            if (value != null && value.ModeValue != null && TextUtils.isDigitsOnly(value.ModeValue)) {
                try {
                    AppUtils.setDuring(Long.parseLong(value.ModeValue) * 1000);
                } catch (NumberFormatException e) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first value is read. "1" stores true and "2" stores false. Any other number
     * stores nothing but still returns true, which counts as synced.
     */
    private static boolean syncSwitchStatus(ConfigItem item, String key) {
        if (item != null && !Utils.isEmpty(item.value_list)) {
            ConfigValue value = item.value_list.get(0);
            if (value != null && value.ModeValue != null && TextUtils.isDigitsOnly(value.ModeValue)) {
                try {
                    // Leading zeros still parse, so "01" counts as on. A number too large for an
                    // int throws NumberFormatException, which gives false.
                    if (Integer.parseInt(value.ModeValue) == 1) {
                        KidMMKV.putBoolen(key, true);
                    } else if (Integer.parseInt(value.ModeValue) == 2) {
                        KidMMKV.putBoolen(key, false);
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the four stored switch values in one request, without watch time. Keys that were never
     * stored fall back to posture on, eye protection off, sound on and recommendation on.
     */
    public static void uploadConfig() {
        //未登录不上传
        if (!LoginManager.getInstance().isLogined()) {
            return;
        }

        ArrayList<ConfigItem> configItems = new ArrayList<>();
        ArrayList<ConfigValue> valueList = new ArrayList<>();

        // 坐姿开关状态
        int posture = KidMMKV.getBoolen("KVKEY_POSTURE_OPEN", true) ? 1 : 2;
        valueList.add(new ConfigValue.Builder().ModeID(String.valueOf(ConfigCMD.SITTING_POSTURE_SWITCH.getValue())).ModeValue(String.valueOf(posture)).build());
        configItems.add(new ConfigItem.Builder().ConfigID(ConfigCMD.SITTING_POSTURE_SWITCH.getValue()).value_list(valueList).build());
        valueList.clear();

        // 护眼模式状态
        int protect = KidMMKV.getBoolen("KVKEY_EYE_OPEN", false) ? 1 : 2;
        valueList.add(new ConfigValue.Builder().ModeID(String.valueOf(ConfigCMD.EYE_PROTECT_SWITCH.getValue())).ModeValue(String.valueOf(protect)).build());
        configItems.add(new ConfigItem.Builder().ConfigID(ConfigCMD.EYE_PROTECT_SWITCH.getValue()).value_list(valueList).build());
        valueList.clear();

        //声音特效 开关状态
        int sound = KidMMKV.getBoolen(KVKEY_SOUND_EFFECT_OPEN, true) ? 1 : 2;
        valueList.add(new ConfigValue.Builder().ModeID(String.valueOf(ConfigCMD.XQE_IMAGE_SOUND_SWITCH.getValue())).ModeValue(String.valueOf(sound)).build());
        configItems.add(new ConfigItem.Builder().ConfigID(ConfigCMD.XQE_IMAGE_SOUND_SWITCH.getValue()).value_list(valueList).build());
        valueList.clear();

        //播放器首页推荐卡片 开关状态
        int recommend = KidMMKV.getBoolen(KVKEY_PLAYER_RECOMMEND_OPEN, true) ? 1 : 2;
        valueList.add(new ConfigValue.Builder().ModeID(String.valueOf(ConfigCMD.PERSONALIZED_RECOMMENDATION_SWITCH.getValue())).ModeValue(String.valueOf(recommend)).build());
        configItems.add(new ConfigItem.Builder().ConfigID(ConfigCMD.PERSONALIZED_RECOMMENDATION_SWITCH.getValue()).value_list(valueList).build());

        //写配置项
        SetConfigRequestModel setConfigRequestModel = new SetConfigRequestModel();
        setConfigRequestModel.setConfig(configItems);
    }

    /**
     * True only when all five settings have synced, which lets getAccountData stop early.
     */
    private static boolean checkBreakPoint(boolean posture, boolean eye, boolean time, boolean effect, boolean playerRecommend) {
        return posture && eye && time && effect && playerRecommend;
    }

}

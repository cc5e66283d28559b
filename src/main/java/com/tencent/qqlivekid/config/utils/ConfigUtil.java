/*
 * Evaluates remote configuration rules. It decides whether a config file applies to this device,
 * channel and app version, and whether an if/ifNot condition tree holds. It also decides whether a
 * promotion resource and its unit are live and downloaded, and finds where a theme's JSON file
 * sits on disk. Condition checking runs from isIfAvailable into the and-map or or-list walkers.
 * For each key these fetch the live value through getIfValue, optionally swap a $name$ expected
 * value for view data, and test the pair with checkEmptyAndKeyValue. Missing condition entities
 * pass, while a missing config, promote model, unit or resource fails.
 */
package com.tencent.qqlivekid.config.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.config.ModuleBaseConfigLoader;
import com.tencent.qqlivekid.config.PromoteManager;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.config.model.ConfigEntity;
import com.tencent.qqlivekid.config.model.IfBaseEntity;
import com.tencent.qqlivekid.config.model.IfEntity;
import com.tencent.qqlivekid.config.model.MBaseModel;
import com.tencent.qqlivekid.config.model.MPromoteModel;
import com.tencent.qqlivekid.config.model.MultiValueModel;
import com.tencent.qqlivekid.config.model.PromoteBaseEntity;
import com.tencent.qqlivekid.config.model.ResThemeEntity;
import com.tencent.qqlivekid.config.model.UnitEntity;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeFunctionsUtil;
import com.tencent.qqlivekid.theme.activity.ThemeBaseActivity;
import com.tencent.qqlivekid.theme.protocol.DEV;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.viewdata.IViewData;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.TimeUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * if
 * 需要区分是否是空对象，还是数据不存在对象
 * entity == null 视为一直生效,无需检查
 */
public class ConfigUtil {

    private static final String TAG = "ConfigUtil ";
    public static int GRAY_UNIT = 1440;
    /**
     * Used for both bounds in isTimeInValidRange; a string that fails to parse drops its bound as
     * described there.
     */
    static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * @param configEntity
     * @desc 判断配置文件是否启用
     */
    public static boolean isConfigAvailable(ConfigEntity configEntity) {
        // A null config is never available. Each check below passes when the config leaves that
        // field null, so a config naming no device type, channel or version applies everywhere.
        if (configEntity == null) {
            return false;
        }

        if (!isMultiValueAvailable(configEntity.getDev_type(), DEV.getInstance().getDevType())) {
            return false;
        }

        if(!isMultiValueAvailable(configEntity.getChannel_id(), String.valueOf(ChannelConfig.getInstance().getChannelID()))){
            return false;
        }

        if (!isMultiValueAvailable(configEntity.getApp_ver(), AppUtils.getAppVersion())) {
            return false;
        }
        return true;
    }

    /**
     * 新配置的build更高且可用时需要更新
     */
    public static boolean isConfigNeedUpdate(ConfigEntity oldEntity, ConfigEntity newEntity) {
        // Only a strictly greater build counts, so an equal build never replaces the old config.
        // Both arguments must be non-null.
        return newEntity.getBuild() > oldEntity.getBuild() && isConfigAvailable(newEntity);
    }

    /**
     * @desc 判断if条件是否成立
     */
    public static boolean isIfAvailable(IfBaseEntity ifBaseEntity, IViewData iViewData) {
        if (ifBaseEntity == null) {
            return true;
        }
        // ifX takes precedence, so ifNot is never looked at when ifX is non-empty. With neither
        // set, the condition holds.
        if (ifBaseEntity.getIfX() != null && !ifBaseEntity.getIfX().isEmpty()) {
            return isIfAvailable(ifBaseEntity.getIfX(), iViewData);
        } else if (ifBaseEntity.getIfNot() != null && !ifBaseEntity.getIfNot().isEmpty()) {
            return !isIfAvailable(ifBaseEntity.getIfNot(), iViewData);
        }
        return true;
    }

    public static boolean isIfAvailable(IfBaseEntity ifBaseEntity) {
        return isIfAvailable(ifBaseEntity, null);
    }

    /**
     * 空的ifEntity 视为条件成立
     *
     * @param ifEntity
     * @param iViewData
     */
    private static boolean isIfAvailable(IfEntity ifEntity, IViewData iViewData) {
        try {
            if (ifEntity == null || ifEntity.isEmpty()) {
                return true;
            } else if (!Utils.isEmpty(ifEntity.getAndEntity())) {
                // traversalGetAndEntity reports whether some entry failed, hence the negation. The
                // and-map wins over the or-list when both are present.
                return !traversalGetAndEntity(iViewData, ifEntity.getAndEntity().entrySet().iterator());
            } else if (!Utils.isEmpty(ifEntity.getOrEntity())) {
                if (traversalGetOrEntity(ifEntity, iViewData)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no or-group matched or when an exception was thrown above. The result then
        // depends on isOr(): false for an or-marked entity, true otherwise.
        return !ifEntity.isOr();
    }

    /**
     * or中任一组条件全部满足（且至少有一个有效条件）时, or才为true
     *
     * @param ifEntity
     * @param iViewData
     */
    private static boolean traversalGetOrEntity(IfEntity ifEntity, IViewData iViewData) {
        // A group matches only if it has at least one usable key and none of them fails. For
        // example, a group whose keys all contain Chinese characters never matches, because
        // isMatched stays false.
        List<HashMap<String, MultiValueModel>> list = ifEntity.getOrEntity();
        for (HashMap<String, MultiValueModel> andEntity : list) {
            if (Utils.isEmpty(andEntity)) {
                continue;
            }
            boolean isMatched = false;

            Iterator<Map.Entry<String, MultiValueModel>> it = andEntity.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, MultiValueModel> entry = it.next();
                String key = entry.getKey();
                if (key == null || isIllegalKey(key)) {
                    continue;
                }
                MultiValueModel value = entry.getValue();
                boolean isReverse = false;
                if (key.startsWith("!")) {
                    // replace drops every '!' in the key, not only the leading one.
                    key = key.replace("!", "");
                    isReverse = true;
                }

                // Any key containing "ios" makes the whole group fail.
                if (key.contains("ios")) {
                    isMatched = false;
                    break;
                }

                String dataValue = getIfValue(key, iViewData);

                MultiValueModel dataValueModel = resetThemeValue(value, iViewData);

                if (dataValueModel != null) {
                    value = dataValueModel;
                }

                // checkEmptyAndKeyValue returns true when the entry fails, which ends this group
                // at once.
                if (checkEmptyAndKeyValue(value, isReverse, dataValue)) {
                    isMatched = false;
                    break;
                }
                isMatched = true;
            }
            if (isMatched) {
                return true;
            }
        }
        return false;
    }

    /**
     * 只要and中任一条件不满足，那么就认为if不成立
     *
     * @param iViewData
     * @param it
     */
    private static boolean traversalGetAndEntity(IViewData iViewData, Iterator<Map.Entry<String, MultiValueModel>> it) {
        // Returns true as soon as one entry fails. An empty or all-illegal map returns false, so
        // the and-condition holds.
        boolean isUpdate = false;
        while (it.hasNext()) {
            Map.Entry<String, MultiValueModel> entry = it.next();
            String key = entry.getKey();
            if (key == null || isIllegalKey(key)) {
                continue;
            }
            MultiValueModel value = entry.getValue();
            boolean isReverse = false;
            if (key.startsWith("!")) {
                key = key.replace("!", "");
                isReverse = true;
            }

            // A key containing "ios" counts as a failure, making the whole and-map false.
            if (key.contains("ios")) {
                isUpdate = true;
                break;
            }

            String dataValue = getIfValue(key, iViewData);

            MultiValueModel dataValueModel = resetThemeValue(value, iViewData);

            if (dataValueModel != null) {
                value = dataValueModel;
            }

            isUpdate = checkEmptyAndKeyValue(value, isReverse, dataValue);
            if (isUpdate) {
                break;
            }

        }
        return isUpdate;
    }

    @Nullable
    private static MultiValueModel resetThemeValue(MultiValueModel value, IViewData iViewData) {
        // Only an expected value written as $name$, with view data present, is replaced. For
        // example, "$title$" becomes the view data's value for "title"; replaceAll removes every
        // '$', inner ones too.
        if (iViewData != null && value != null && !TextUtils.isEmpty(value.singleStr)
                && value.singleStr.startsWith("$") && value.singleStr.endsWith("$")) {

            MultiValueModel dataValueModel = new MultiValueModel();
            dataValueModel.singleStr = iViewData.getDataByKey(value.singleStr.replaceAll("\\$", ""));
            return dataValueModel;
        }
        return null;
    }

    /**
     * Returns true when the entry fails. Without '!', an empty expected value passes only with
     * empty data; otherwise the entry fails when the model rejects the data. With '!' each outcome
     * flips, so "!key" with an empty expected value passes only when the data is non-empty. A null
     * value throws here, and the exception is caught in isIfAvailable.
     */
    private static boolean checkEmptyAndKeyValue(MultiValueModel value, boolean isReverse, String dataValue) {
        boolean isUpdate;
        if (isReverse) {
            if (value.isEmpty() && TextUtils.isEmpty(dataValue)) {
                isUpdate = true;
            } else if (value.isEmpty() && !TextUtils.isEmpty(dataValue)) {
                isUpdate = false;
            } else {
                isUpdate = isMultiValueAvailable(value, dataValue) ;
            }
        } else {
            if (value.isEmpty() && TextUtils.isEmpty(dataValue)) {
                isUpdate = false;
            } else if (value.isEmpty() && !TextUtils.isEmpty(dataValue)) {
                isUpdate = true;
            } else {
                isUpdate = !isMultiValueAvailable(value, dataValue);
            }
        }
        return isUpdate;
    }

    @Nullable
    private static String getIfValue(String key, IViewData iViewData) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String dataValue;
        // XQE prefixes go to XQEDataManager with the full key, and any key containing
        // data:#ui_init goes to getUiInitData. Every other key is looked up in view data after
        // replace() strips its prefix, and is null when there is no view data.
        if (isXQEkey(key)) {
            dataValue = XQEDataManager.getInstance().getValueByIfEntityKey(key);
        } else if (key.contains("data:#ui_init")) {
            dataValue = getUiInitData(key);
        } else {
            dataValue = null;
            if (iViewData != null) {
                dataValue = iViewData.getDataByKey(replace(key));
            }
        }
        return dataValue;
    }

    private static String getUiInitData(String key) {
        // 处理 data:#ui_init 开头的key
        if (key.startsWith("data:#ui_init.cover_info") && key.contains("is_qiaohu")) {
            return DetailDataManager.getInstance().isQiaohuVip() ? "1" : "0";
        } else if (key.startsWith("data:#ui_init.open.")) {
            String value = findDataValue(key.replace("data:#ui_init.open.", ""));
            if (value != null) {
                return value;
            }
        } else if (key.startsWith("data:#ui_init.jump_data.")) {
            return ThemeBaseActivity.getUiInitJumpDataValue(key.replace("data:#ui_init.jump_data.", ""));
        } else if (key.startsWith("data:#ui_init.promote.")) {
            // Unlike jump_data, only "data:#ui_init." is removed, so "data:#ui_init.promote.x" is
            // looked up as "promote.x".
            return ThemeBaseActivity.getUiInitPromoteValue(key.replace("data:#ui_init.", ""));
        }
        return "";
    }

    private static boolean isXQEkey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // These six prefixes mark keys answered by XQEDataManager; replace() strips the same
        // prefixes.
        return key.startsWith("data:#user.") || key.startsWith("data:#kid.") || key.startsWith("data:#app.")
                || key.startsWith("data:#dev.") || key.startsWith("data:#game.") || key.startsWith("data:#theme.");
    }

    /**
     * 在MTAReport的String字段中按字段名查找值，找不到返回null
     *
     * @param keyName
     */
    @Nullable
    private static String findDataValue(String keyName) {
        try {
            // Matches String-typed fields declared on MTAReport by exact name. For a static field,
            // get ignores its argument. String.valueOf turns a null field value into the text
            // "null", not null.
            Field fields[] = MTAReport.class.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                if (field.getType() != String.class) {
                    continue;
                }
                if (TextUtils.equals(field.getName(), keyName)) {
                    field.setAccessible(true);
                    return String.valueOf(field.get(MTAReport.class));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isIllegalKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }

        // Empty keys, the remark key and any key holding a CJK ideograph are skipped by both
        // walkers, so such entries never affect a condition.
        if (TextUtils.equals(key, "备注")) {
            return true;
        }

        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(key);
        return matcher.find();
    }

    public static String replaceForDynamic(String value) {

        // Removes each prefix occurrence, so "data:#self.name" becomes "name" and "!data:x"
        // becomes "x". The unescaped dot matches any character.
        return value.replaceAll("(?:data:#self.|data:#data.|data:#ui.|!data:|data:|!)", "");
    }

    public static String replace(String value) {
        // Longer prefixes precede data:# and data: because alternation tries them left to right.
        // "data:#user.nick" thus becomes "nick"; with data:# first it would leave "user.nick".
        return value.replaceAll("(?:data:#self.|data:#data.|data:#ui::|data:#ui.|" +
                "data:#user.|data:#kid.|data:#app.|data:#dev.|data:#game.|data:#theme.|data:#|data:)", "");
    }

    /**
     * 判断多值列表
     *
     * @param value
     */
    public static boolean isMultiValueAvailable(MultiValueModel multiValueModel, String value) {

        // A null model places no restriction and passes.
        if (multiValueModel != null) {
            return multiValueModel.isAvailable(value);
        }
        return true;
    }

    /**
     * 推广包列表是否有效
     *
     * @param right
     */
    public static boolean isPromotePackageAvailable(MPromoteModel right) {
        if (right != null) {
            // Only the package's begin/end window is checked; a null model fails.
            return isTimeInValidRange(right.getBegin_time(), right.getEnd_time());
        }
        return false;
    }


    /**
     * 获取主题json文件路径
     *
     * @param theme
     * @param unitEntity
     */
    public static String getFile(ResThemeEntity theme, UnitEntity unitEntity) {
        // Returns null when either argument is null, no matching theme resource is found, or the
        // file is missing on disk.
        if (checkParam(theme, unitEntity)) return null;
        String fileName = theme.getJson_file_name() + ".json";

        List<ResListEntity> list = unitEntity.getRes_list();
        if (list != null) {
            String ver = "1.0";
            String downloadDir = "";
            for (ResListEntity res : list) {
                if (res == null || !res.isTheme()) {
                    continue;
                }
                if (!TextUtils.equals(theme.getRes_name(), res.getName())) {
                    continue;
                }

                // Keeps the entry that higher_ver ranks above the best so far, starting from
                // "1.0". If none qualifies, downloadDir stays empty and the method logs and
                // returns null.
                if (ThemeFunctionsUtil.higher_ver(ver, res.getVer())) {
                    downloadDir = res.getFingerResDownloadDir();
                    ver = res.getVer();
                }
            }
            if (!TextUtils.isEmpty(downloadDir)) {
                File tmp = ThemeUtils.getThemeDir(downloadDir, fileName);
                // The path is fileName inside the directory getThemeDir resolves, returned only if
                // the file already exists.
                File file = new File(tmp, fileName);
                if (file.exists()) {
                    return file.getPath();
                }
            }
        }
        LogService.e(TAG, "getFile error!!! fileName = " + fileName);
        return null;
    }

    private static boolean checkParam(ResThemeEntity theme, UnitEntity unitEntity) {
        return theme == null || unitEntity == null;
    }

    /**
     * 判断res unit是否可用
     *
     * @param unitEntity
     */
    public static boolean isUnitAvailable(UnitEntity unitEntity) {
        if (unitEntity != null) {
            return isIfAvailable(unitEntity) && isTimeInValidRange(unitEntity.getBegin_time(), unitEntity.getEnd_time());
        }
        return false;
    }

    /**
     * 判断res 是否可用
     *
     * @param promoteEntity
     */
    public static boolean isResAvailable(PromoteBaseEntity promoteEntity) {
        if (promoteEntity != null) {
            // Only ifX is evaluated here; an entity carrying just ifNot passes this step.
            if (promoteEntity.getIfX() != null && !promoteEntity.getIfX().isEmpty()) {
                if (!isIfAvailable(promoteEntity)) {
                    return false;
                }
            }
            ModuleBaseConfigLoader loader = PromoteManager.getInstance().getPromoteConfigLoader(promoteEntity);
            // Without a config loader the resource counts as available, and the model and unit
            // checks are skipped.
            if (loader == null) {
                return true;
            }
            MBaseModel baseModel = loader.getCurrentModelSync();
            if (baseModel instanceof MPromoteModel) {
                if (!isPromotePackageAvailable((MPromoteModel) baseModel)) {
                    return false;
                }
            } else {
                return false;
            }
            UnitEntity unitEntity = PromoteManager.getInstance().getUnitEntity(promoteEntity);
            // 判断if条件与生效时间
            if (!isUnitAvailable(unitEntity)) {
                return false;
            }
            // unit是否下载
            if (!unitEntity.isDownloaded()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 获取已下载且可用的unit, 否则返回null
     *
     * @param promoteEntity
     */
    public static UnitEntity getDownloadedUnit(PromoteBaseEntity promoteEntity) {
        // Unlike isResAvailable, neither the promote entity's ifX nor the promote model's time
        // window is checked.
        UnitEntity unitEntity = PromoteManager.getInstance().getUnitEntity(promoteEntity);
        if (unitEntity != null && unitEntity.isDownloaded() && isUnitAvailable(unitEntity)) {
            return unitEntity;
        }
        return null;
    }

    /**
     * 判断时间是否在有效区间
     *
     * @param beginTimeStr
     * @param endTimeStr
     */
    public static boolean isTimeInValidRange(String beginTimeStr, String endTimeStr) {
        // Both bounds empty means no window. Either bound alone leaves the other side open.
        if (TextUtils.isEmpty(beginTimeStr) && TextUtils.isEmpty(endTimeStr)) {
            return true;
        }
        Date endTime = null;
        Date startTime = null;
        try {
            // The end is parsed first, so an unparsable end also skips parsing the begin, and the
            // method then returns true. An unparsable begin leaves only the end bound.
            if (!TextUtils.isEmpty(endTimeStr)) {
                endTime = formatter.parse(endTimeStr);
            }

            if (!TextUtils.isEmpty(beginTimeStr)) {
                startTime = formatter.parse(beginTimeStr);
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        if (startTime != null && endTime != null) {
            long nowTime = TimeUtils.getNowTime();
            // Bounds are inclusive: now equal to begin or end passes; only end < now or now <
            // begin fails.
            return !(endTime.getTime() < nowTime || nowTime < startTime.getTime());
        } else if (startTime == null && endTime != null) {
            if (endTime.getTime() < TimeUtils.getNowTime()) {
                return false;
            }
        } else if (startTime != null && endTime == null) {
            if (TimeUtils.getNowTime() < startTime.getTime()) {
                return false;
            }
        }
        return true;
    }

}

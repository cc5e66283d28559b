/*
 * Resolves the JSON layout file for a dynamic theme slot identified by a cid, using downloaded UI
 * config resources. getDynamicThemePath finds the slot's UI entity, checks and increases its show
 * count, and picks the resource whose name matches. It then probes dark and light folders, each in
 * a device-specific and then a common subfolder. As a side effect, mThemeDir ends up naming the
 * folder that was last probed, or null when nothing was found, and getThemeDir returns that value.
 * The singleton also holds a cid-to-resource map, which clean empties.
 */
package com.tencent.qqlivekid.theme.dynamic;

import android.text.TextUtils;

import com.tencent.qqlivekid.config.ConfigManager;
import com.tencent.qqlivekid.config.model.MUIModel;
import com.tencent.qqlivekid.config.model.UnitEntity;
import com.tencent.qqlivekid.config.model.xqe.BR;
import com.tencent.qqlivekid.config.utils.ConfigUtil;
import com.tencent.qqlivekid.config.utils.CountManager;
import com.tencent.qqlivekid.config.utils.UIConfigUtil;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicManager {

    private static final String TAG = "DynamicManager";
    /**
     * This field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile DynamicManager sInstance;
    protected File mThemeDir;

    public ConcurrentHashMap<String, ResListEntity> mCidResEntityMap = new ConcurrentHashMap<>();

    public static DynamicManager getInstance() {
        if (sInstance == null) {
            synchronized (DynamicManager.class) {
                if (sInstance == null) {
                    sInstance = new DynamicManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The result is <download dir>/<flag>/<folder>/landscape, where the folder is "common" for
     * "common" and BR.device() for any other deviceDir value; a null entity gives null.
     */
    public static File getJsonPath(ResListEntity rle, String deviceDir, String flag) {
        if (rle != null) {
            File resPath = new File(rle.getFingerResDownloadDir());
            if ("common".equals(deviceDir)) {
                return new File(resPath, flag + File.separator + "common" + File.separator + "landscape");
            }
            return new File(resPath, flag + File.separator + BR.device() + File.separator + "landscape");
        }
        return null;
    }

    /**
     * 获取 ResListEntity
     *
     * @param uiEntity
     * @param cid
     * @return 动态位置的 ResListEntity
     */
    private ResListEntity getResEntity(MUIModel.UiEntity uiEntity, String cid) {
        if (uiEntity != null) {
            UnitEntity unitEntity = ConfigUtil.getDownloadedUnit(uiEntity);
            if (unitEntity != null) {
                List<ResListEntity> resList = unitEntity.getRes_list();
                if (!Utils.isEmpty(resList)) {
                    MUIModel uiConfig = ConfigManager.getInstance().getUIConfig();
                    if (uiConfig != null) {
                        String key = uiEntity.getKey(uiConfig.getId(), cid);
                        // The show count is increased before the resource name is matched, so a
                        // call that finds no matching resource still uses up one showing.
                        if (CountManager.getInstance().isCountAvailable(uiEntity, key)) {
                            CountManager.getInstance().increaseShowCount(uiEntity, key);
                            for (ResListEntity rle : resList) {
                                // The first resource whose name equals the entity's res_name is
                                // returned.
                                if (rle != null && TextUtils.equals(rle.getName(), uiEntity.getRes_name())) {
                                    return rle;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public void clean() {
        if (mCidResEntityMap != null) {
            mCidResEntityMap.clear();
        }
    }

    public String getDynamicThemePath(String cid) {
        MUIModel.UiEntity uiEntity = UIConfigUtil.getDynamicUiEntity(cid);
        ResListEntity resListEntity = getResEntity(uiEntity, cid);
        if (resListEntity != null && uiEntity != null) {
            File jsonFile;
            jsonFile = getFile(resListEntity, uiEntity);
            if (jsonFile != null) {
                return jsonFile.getPath();
            }
        }
        return null;
    }

    public File getThemeDir() {
        return mThemeDir;
    }

    private File getFile(ResListEntity resListEntity, MUIModel.UiEntity uiEntity) {
        File jsonFile = null;
        // The dark file is tried only when dark mode can be used; the light file is the fallback
        // when the dark one is missing.
        if (ThemeManager.getInstance().canUseDarkMode()) {
            jsonFile = getFile(resListEntity, uiEntity, "dark");
        }
        if (jsonFile == null || !jsonFile.exists()) {
            jsonFile = getFile(resListEntity, uiEntity, "light");
        }
        // Clearing mThemeDir here keeps getThemeDir from naming a folder that lacks the file.
        if (!jsonFile.exists()) {
            //文件夹都不存在
            mThemeDir = null;
            return null;
        }
        return jsonFile;
    }

    private File getFile(ResListEntity resListEntity, MUIModel.UiEntity uiEntity, String flag) {
        // The device folder is tried first, and the common folder is the fallback.
        String deviceDir = AppUtils.isTabletDevice() ? "pad" : "phone";
        // Every probe overwrites mThemeDir, so after a successful lookup it names the folder that
        // holds the returned file.
        mThemeDir = getJsonPath(resListEntity, deviceDir, flag);
        File jsonFile = new File(mThemeDir, uiEntity.getJson_file_name() + ".json");
        if (!jsonFile.exists()) {
            mThemeDir = getJsonPath(resListEntity, "common", flag);
            jsonFile = new File(mThemeDir, uiEntity.getJson_file_name() + ".json");
        }
        return jsonFile;
    }
}

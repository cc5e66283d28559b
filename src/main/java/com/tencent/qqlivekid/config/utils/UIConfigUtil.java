/*
 * Finds UI entries by id in the UI config from ConfigManager and resolves their resource file. An
 * entry counts only if ConfigUtil.isResAvailable accepts it. Its file path comes from
 * ConfigUtil.getFile, using the unit entity that PromoteManager maps to it. The helpers for
 * member, vip-intro, detail and subject are fixed-id lookups through getDynamicUiEntity.
 */
package com.tencent.qqlivekid.config.utils;

import android.text.TextUtils;

import com.tencent.qqlivekid.config.ConfigManager;
import com.tencent.qqlivekid.config.PromoteManager;
import com.tencent.qqlivekid.config.model.MUIModel;
import com.tencent.qqlivekid.config.model.UnitEntity;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.theme.ThemeFunctionsUtil;
import com.tencent.qqlivekid.utils.Utils;

public class UIConfigUtil {

    public static MUIModel.UiEntity getDynamicMember(){
        return getDynamicUiEntity("member");
    }

    public static MUIModel.UiEntity getDynamicVipIntro(){
        return getDynamicUiEntity("vip-intro");
    }

    public static MUIModel.UiEntity getDynamicDetail(){
        return getDynamicUiEntity("detail");
    }

    public static MUIModel.UiEntity getDynamicSubject(){
        return getDynamicUiEntity("subject");
    }

    /**
     * Returns the first entry whose id matches and whose resources are available. A matching entry
     * with unavailable resources is skipped and the scan goes on, so a later entry with the same
     * id can be returned. Returns null for an empty id, a missing or empty config, or no usable
     * match.
     */
    public static MUIModel.UiEntity getDynamicUiEntity(String uiId){
        if(!TextUtils.isEmpty(uiId)){
            MUIModel muiModel = ConfigManager.getInstance().getUIConfig();
            if(muiModel != null){
                if(!Utils.isEmpty(muiModel.getUi())){
                    for(MUIModel.UiEntity uiEntity: muiModel.getUi()){
                        if(uiEntity != null && TextUtils.equals(uiEntity.getUi_id(), uiId)){
                            if(!ConfigUtil.isResAvailable(uiEntity)){
                                continue;
                            }
                            return uiEntity;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 公用UIEntity,获得filePath
     * @param uiEntity
     * @return
     */
    public static String getFilePath(MUIModel.UiEntity uiEntity){
        // Stays null when the entry is null or its resources are unavailable; otherwise it is
        // whatever ConfigUtil.getFile returns.
        String filePath = null;
        if(uiEntity != null && ConfigUtil.isResAvailable(uiEntity)){
            UnitEntity entity = PromoteManager.getInstance().getUnitEntity(uiEntity);
            filePath = ConfigUtil.getFile(uiEntity, entity);
        }
        return filePath;
    }

    /**
     * 资源是否可用--检测是否apk版本满足
     * @param uiEntity
     * @return
     */
    public static boolean isResAvailableForUpdate(MUIModel.UiEntity uiEntity){
        // Defaults to true when there is no unit entity or its resource list is empty. In that
        // case nothing needs a version check.
        boolean result = true;
        UnitEntity entity = PromoteManager.getInstance().getUnitEntity(uiEntity);
        if(entity != null && !Utils.isEmpty(entity.getRes_list())){
            for(ResListEntity resListEntity : entity.getRes_list()){
                if(resListEntity != null && resListEntity.isApk()){
                    // Only the first APK resource in the list decides the result; any later APK
                    // entries are never checked.
                    result = ThemeFunctionsUtil.isHigherVer(resListEntity.getVer());
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 资源文件是否存在
     * @param uiEntity
     * @return
     */
    public static boolean isThemeExits(MUIModel.UiEntity uiEntity){
        // Gives the same answer as asking whether getFilePath returns a non-empty path.
        boolean result = false;
        String filePath = null;
        if(uiEntity != null && ConfigUtil.isResAvailable(uiEntity)){
            UnitEntity entity = PromoteManager.getInstance().getUnitEntity(uiEntity);
            filePath = ConfigUtil.getFile(uiEntity, entity);
            if(!TextUtils.isEmpty(filePath)){
                result = true;
            }
        }
        return result;
    }

}

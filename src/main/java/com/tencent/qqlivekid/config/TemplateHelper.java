package com.tencent.qqlivekid.config;

import android.text.TextUtils;

import com.tencent.qqlivekid.config.model.MTemplateModel;
import com.tencent.qqlivekid.config.model.ResThemeEntity;
import com.tencent.qqlivekid.config.utils.ConfigUtil;

import java.util.List;

/**
 * Looks up the work templates of the template config and the downloaded theme files they show.
 */
public class TemplateHelper {

    /**
     * The template whose work_template_id accepts the id; null when the config is not loaded yet
     * or holds none.
     */
    public static MTemplateModel.WorkTemplateEntity getWorkTemplateEntity(String id) {
        MTemplateModel model = ConfigManager.getInstance().getTemplateModel();
        if (model == null || TextUtils.isEmpty(id)) {
            return null;
        }
        List<MTemplateModel.WorkTemplateEntity> list = model.getWork_template();
        if (list == null) {
            return null;
        }
        for (MTemplateModel.WorkTemplateEntity entity : list) {
            if (entity != null && entity.getWork_template_id() != null
                    && entity.getWork_template_id().isAvailable(id)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * The json file of the template's preview theme; null while its package is not downloaded.
     */
    public static String getPreviewPath(MTemplateModel.WorkTemplateEntity entity) {
        return entity == null ? null : getThemeFile(entity.getPreview_theme());
    }

    /**
     * The json file of the template's capture theme; null while its package is not downloaded.
     */
    public static String getCapturePath(MTemplateModel.WorkTemplateEntity entity) {
        return entity == null ? null : getThemeFile(entity.getCapture_theme());
    }

    private static String getThemeFile(ResThemeEntity theme) {
        if (theme == null) {
            return null;
        }
        return ConfigUtil.getFile(theme, PromoteManager.getInstance().getUnitEntity(theme));
    }
}

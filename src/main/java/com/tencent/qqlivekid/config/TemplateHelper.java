package com.tencent.qqlivekid.config;

import android.text.TextUtils;

import com.tencent.qqlivekid.config.model.MTemplateModel;

import java.util.List;

/**
 * Looks up the work templates of the template config.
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
}

package com.tencent.qqlivekid.config;

import com.tencent.qqlivekid.config.model.ConfigEntity;
import com.tencent.qqlivekid.config.model.MTemplateModel;

public class ModuleTemplateConfigLoader extends ModuleBaseConfigLoader {

    public ModuleTemplateConfigLoader(ConfigEntity entity) {
        super(entity);
    }

    @Override
    protected String getFileName() {
        // The remote entity's file wins over the local one. template_config.json is used only when
        // neither is set.
        if (mRemoteEntity != null) {
            return mRemoteEntity.getFile();
        } else if (mLocalEntity != null) {
            return mLocalEntity.getFile();
        }
        return "template_config.json";
    }

    @Override
    protected Class getModuleClass() {
        return MTemplateModel.class;
    }
}

/*
 * Loader for the UI module config, parsed into MUIModel; the file name comes from the remote
 * entity, then the local entity, and otherwise is ui_config.json.
 */
package com.tencent.qqlivekid.config;

import com.tencent.qqlivekid.config.model.ConfigEntity;
import com.tencent.qqlivekid.config.model.MUIModel;

public class ModuleUIConfigLoader extends ModuleBaseConfigLoader {

    public ModuleUIConfigLoader(ConfigEntity entity) {
		super(entity);
	}

	@Override
	protected String getFileName() {
        if(mRemoteEntity != null) {
            return mRemoteEntity.getFile();
        }
        else if(mLocalEntity != null) {
            return mLocalEntity.getFile();
        }
        return "ui_config.json";
	}

	@Override
	protected Class getModuleClass() {
		return MUIModel.class;
	}
}

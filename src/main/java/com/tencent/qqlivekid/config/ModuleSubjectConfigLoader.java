/*
 * Loader for the subject module config, parsed into MSubjectModel; the file name comes from the
 * remote entity, then the local entity, and otherwise is subject_config.json.
 */
package com.tencent.qqlivekid.config;

import com.tencent.qqlivekid.config.model.ConfigEntity;
import com.tencent.qqlivekid.config.model.MSubjectModel;

public class ModuleSubjectConfigLoader extends ModuleBaseConfigLoader {

    public ModuleSubjectConfigLoader(ConfigEntity entity) {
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
        return "subject_config.json";
	}

	@Override
	protected Class getModuleClass() {
		return MSubjectModel.class;
	}
}

/*
 * Loader for the speech module config, parsed into MSpeechModel, which reads its file name from
 * the remote entity, then the local entity, and otherwise uses speech_config.json.
 */
package com.tencent.qqlivekid.config;

import com.tencent.qqlivekid.config.model.ConfigEntity;
import com.tencent.qqlivekid.config.model.MSpeechModel;

public class ModuleSpeechConfigLoader  extends  ModuleBaseConfigLoader{

    private static final String TAG = "ModuleSpeechConfigLoader";

    public ModuleSpeechConfigLoader(ConfigEntity entity) {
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
        return "speech_config.json";
    }

    @Override
    protected Class getModuleClass() {
        return MSpeechModel.class;
    }
}

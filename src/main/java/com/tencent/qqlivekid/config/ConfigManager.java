/*
 * Gives lazy, single-instance access to app configuration: a root loader holding the per-module
 * entries and, on demand, one loader for each of the ui, speech, subject and template modules.
 * Each module getter calls its init method, which first ensures the root loader exists, then
 * builds the module loader from the entry the root loader returns for that module's key and starts
 * it. The getter then reads the module loader's current model synchronously and casts it to the
 * module's model type. The loader fields on the singleton are the only state, and each is created
 * at most once by its init method.
 */
package com.tencent.qqlivekid.config;

import com.tencent.qqlivekid.config.model.ConfigEntity;
import com.tencent.qqlivekid.config.model.MBaseModel;
import com.tencent.qqlivekid.config.model.MSpeechModel;
import com.tencent.qqlivekid.config.model.MSubjectModel;
import com.tencent.qqlivekid.config.model.MTemplateModel;
import com.tencent.qqlivekid.config.model.MUIModel;

public class ConfigManager {
    public static final String TAG = "ConfigManager ";

    private QQLiveKidConfigLoader mQQLiveKidConfigLoader;
    private ModuleUIConfigLoader moduleUIConfigLoader;
    private ModuleSpeechConfigLoader moduleSpeechConfigLoader;
    private ModuleSubjectConfigLoader moduleSubjectConfigLoader;
    private ModuleTemplateConfigLoader moduleTemplateConfigLoader;

    private static final String UI_THEMES = "ui";
    private static final String SPEECH_CONFIG = "speech";
    private static final String SUBJECT_TAGS = "subject";
    private static final String WORK_TEMPLATE = "template";
    public static final String PROMOTE_CONFIG = "promote_";
    public static final boolean FORBID_THEME_UPDATE = true; //禁止更新皮肤
    public static final boolean FORBID_CONFIG_UPDATE = true; //禁止更新配置

    /**
     * 配置管理器单例
     */
    private static volatile ConfigManager sInstance;

    private ConfigManager() {

    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the second null check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static ConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager();
                }
            }
        }
        return sInstance;
    }

    public void destroy() {

    }

    /**
     * Every module init and entity lookup goes through here first, so the root loader is built and
     * started once and then reused.
     */
    private void initQQLiveConfigLoader(){
        if(mQQLiveKidConfigLoader == null){
            mQQLiveKidConfigLoader = new QQLiveKidConfigLoader();
            mQQLiveKidConfigLoader.init();
        }
    }
    /**
     * The root loader must exist before the module loader, because the constructor takes the entry
     * that root loader maps to the "ui" key; that entry may be null. Later calls return the cached
     * loader without calling init again.
     */
    private ModuleBaseConfigLoader initUiModule(){
        if(moduleUIConfigLoader == null){
            initQQLiveConfigLoader();
            moduleUIConfigLoader = new ModuleUIConfigLoader(mQQLiveKidConfigLoader.getConfigEntity(UI_THEMES));
            moduleUIConfigLoader.init();
        }
        return moduleUIConfigLoader;
    }
    /**
     * Same pattern as the ui module, keyed by "speech".
     */
    private ModuleBaseConfigLoader initSpeechModule(){
        if(moduleSpeechConfigLoader == null){
            initQQLiveConfigLoader();
            moduleSpeechConfigLoader = new ModuleSpeechConfigLoader(mQQLiveKidConfigLoader.getConfigEntity(SPEECH_CONFIG));
            moduleSpeechConfigLoader.init();
        }
        return moduleSpeechConfigLoader;
    }
    /**
     * Same pattern as the ui module, keyed by "subject".
     */
    private ModuleBaseConfigLoader initSubjectModule(){
        if(moduleSubjectConfigLoader == null){
            initQQLiveConfigLoader();
            moduleSubjectConfigLoader = new ModuleSubjectConfigLoader(mQQLiveKidConfigLoader.getConfigEntity(SUBJECT_TAGS));
            moduleSubjectConfigLoader.init();
        }
        return moduleSubjectConfigLoader;
    }
    /**
     * Same pattern as the ui module, keyed by "template".
     */
    private ModuleBaseConfigLoader initTemplateModule(){
        if(moduleTemplateConfigLoader == null){
            initQQLiveConfigLoader();
            moduleTemplateConfigLoader = new ModuleTemplateConfigLoader(mQQLiveKidConfigLoader.getConfigEntity(WORK_TEMPLATE));
            moduleTemplateConfigLoader.init();
        }
        return moduleTemplateConfigLoader;
    }

    /**
     * True while the root model is still unavailable, so callers go ahead; false only when the
     * root model exists but has no entry for the id. For example, a loaded root model without a
     * "subject" entry makes getSubjectConfig return null before any subject loader is built.
     */
    private boolean isConfigAvailableMap(String configId) {
        if (mQQLiveKidConfigLoader == null) {
            initQQLiveConfigLoader();
        }
        return (mQQLiveKidConfigLoader.getCurrentModelSync() == null ||
                mQQLiveKidConfigLoader.getConfigEntity(configId) != null);
    }
    /**
     * Returns null while the root model is unavailable, and otherwise returns whatever the root
     * loader maps to the key.
     */
    public ConfigEntity getConfigEntity(String key){
        if(mQQLiveKidConfigLoader == null){
            initQQLiveConfigLoader();
        }
        if(mQQLiveKidConfigLoader.getCurrentModelSync() == null){
            return null;
        }
        return mQQLiveKidConfigLoader.getConfigEntity(key);
    }

    /**
     * Does not create the root loader, so it returns null until some init has run; getJsonUrl then
     * falls back to its built-in root.
     */
    public String getPackageDirUrl(){
        if(mQQLiveKidConfigLoader != null){
            return mQQLiveKidConfigLoader.getPackageDirUrl();
        }
        return null;
    }
    /**
     * If the background init has not set a model yet, getCurrentModelSync loads it from cache or
     * assets on the calling thread, and the result may be null.
     */
    public MSpeechModel getSpeechConfig() {
        initSpeechModule();
        return (MSpeechModel)moduleSpeechConfigLoader.getCurrentModelSync();
    }
    public MSubjectModel getSubjectConfig() {
        // Skips building the subject loader entirely when the root config is loaded but lists no
        // subject entry.
        if(!isConfigAvailableMap("subject")) {
            return null;
        }
        initSubjectModule();
        return (MSubjectModel)moduleSubjectConfigLoader.getCurrentModelSync();
    }
    public MUIModel getUIConfig() {
        initUiModule();
        return (MUIModel)moduleUIConfigLoader.getCurrentModelSync();
    }
    public MTemplateModel getTemplateModel() {
        initTemplateModule();
        return (MTemplateModel)moduleTemplateConfigLoader.getCurrentModelSync();
    }
}

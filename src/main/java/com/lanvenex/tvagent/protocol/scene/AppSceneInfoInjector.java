/*
 * Scene injector that offers one voice command per launcher app, keyed by package name with the
 * app name as the phrase. Registration starts loading the app list on a background thread, so
 * later injectCommands calls can read it without waiting.
 */
package com.lanvenex.tvagent.protocol.scene;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.util.app.AppManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 应用场景信息注入器
 */
public class AppSceneInfoInjector implements ISceneInfoInjector {

    private static final String TAG = "AppSceneInfoInjector";

    private static final String APP_COMMAND_PREFIX = "9199_";

    @Override
    public void onRegistered() {
        ThreadPool.doComputation(new Runnable() {
            @Override
            public void run() {
                AppManager.getInstance(AppContext.get()).getAllLauncherAppInfos();
            }
        });
    }

    @Override
    public Map<String, String[]> injectCommands() {
        Map<String, String[]> commands = new HashMap<>();
        long startMillis = System.currentTimeMillis();
        AppManager appManager = AppManager.getInstance(AppContext.get());
        // Until that load is done, null is returned and SceneInfoInjectHelper.injectCommands adds
        // nothing, rather than blocking the scene request.
        if (appManager.isAllLauncherAppInfosReady()) {
            List<AppManager.AppInfo> infos = appManager.getAllLauncherAppInfos();
            for (AppManager.AppInfo info : infos) {
                // For a package com.example.tv named Demo, this adds "9199_com.example.tv" ->
                // ["Demo"].
                commands.put(APP_COMMAND_PREFIX + info.packageName, new String[]{info.appName});
            }
            long millis = System.currentTimeMillis() - startMillis;
            ALog.d(TAG, "inject app info done, take millis: " + millis);
        } else {
            ALog.d(TAG, "isAllLauncherAppInfosReady=false, skip inject app info");
            return null;
        }
        return commands;
    }

    @Override
    public Map<String, String> injectCommonInfo() {
        // Null means no common or IoT info; the helper methods skip null results.
        return null;
    }

    @Override
    public List<JSONObject> injectIotInfo() {
        return null;
    }

    @Override
    public void onUnregistered() {

    }

}

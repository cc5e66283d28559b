/*
 * Dispatches on the intent action among three cases: a video mode number, a launcher app change
 * described as JSON, and a childVarifyType string. The mode and childVarifyType cases first
 * initialize TVAgentHelper with the application context, then set the value. The app change case
 * rebuilds AppManager's fake app entries and blacklist from the JSON "add" and "delete" arrays.
 * Any other action is only logged.
 */
package com.lanvenex.tvagent.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.util.app.AppManager;
import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoConfigReceiver extends BroadcastReceiver {
    private static final String TAG = "VideoConfigReceiver";

    private static final String VIDEO_MODE_ACTION = "com.lanvenex.intent.action.video.mode.config";

    private static final String LAUNCHER_APP_CHANGE_ACTION
            = "com.lanvenex.intent.action.launcher.app.change";

    private static final String VIDEO_CHILD_VARIFY_ACTION
            = "com.lanvenex.intent.action.video.child.varify.config";

    @Override
    public void onReceive(Context context, Intent intent) {
        AutoStartMonitor.receiveOnReceive(this, context, intent);
        ALog.i(TAG, "onReceive.");
        if (TextUtils.equals(VIDEO_MODE_ACTION, intent.getAction())) {
            int videoModel = intent.getIntExtra("mode", -1);
            // -1 is the fallback when the "mode" extra is missing, so a missing extra changes
            // nothing; a sent value of -1 is ignored the same way.
            if (videoModel != -1) {
                TVAgentHelper.init(context.getApplicationContext());
                TVAgentHelper.setVideoMode(videoModel);
            }
        } else if (TextUtils.equals(LAUNCHER_APP_CHANGE_ACTION, intent.getAction())) {
            String jsonString = intent.getStringExtra("app_change_infos");
            LogStringUtil.logInfoConcat("LAUNCHER_APP_CHANGE_ACTION jsonString : ", jsonString, TAG);
            try {
                // A null or malformed string throws here, and the broad catch below only prints
                // the stack trace, so AppManager is left untouched.
                JSONObject object = new JSONObject(jsonString);
                JSONArray addJsonArray = object.optJSONArray("add");
                JSONArray deleteJsonArray = object.optJSONArray("delete");
                // Fake apps are cleared only when "add" has entries, so a missing or empty array
                // keeps the earlier ones. Entries with an empty appName or packageName are skipped
                // after the clear.
                if(addJsonArray != null && addJsonArray.length() > 0){
                    AppManager.getInstance(AppContext.get()).clearFakeApp();
                    for (int i = 0; i < addJsonArray.length(); i++) {
                        // A non-object element throws, which stops the remaining entries and skips
                        // the whole "delete" section.
                        JSONObject addObject = addJsonArray.getJSONObject(i);
                        String appName = addObject.optString("appName");
                        String packageName= addObject.optString("packageName");
                        if(!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(packageName)) {
                            AppManager.AppInfo appInfo = new AppManager.AppInfo();
                            appInfo.isFake = true;
                            appInfo.appName = appName;
                            appInfo.packageName = packageName;
                            appInfo.hasLauncher = true;
                            AppManager.getInstance(AppContext.get()).addFakePackage(appInfo);
                        }
                    }
                }
                // Same pattern for the blacklist: the flag is cleared only when "delete" has
                // entries, then each non-empty packageName is added.
                if(deleteJsonArray != null && deleteJsonArray.length() > 0){
                    AppManager.getInstance(AppContext.get()).clearBlackListFlag();
                    for (int i = 0; i < deleteJsonArray.length(); i++) {
                        JSONObject deleteObject = deleteJsonArray.getJSONObject(i);
                        String packageName= deleteObject.optString("packageName");
                        if(!TextUtils.isEmpty(packageName)) {
                            AppManager.getInstance(AppContext.get()).addBlackListPackage(packageName);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals(VIDEO_CHILD_VARIFY_ACTION, intent.getAction())) {
            String childVarifyType = intent.getStringExtra("type");
            // Only a missing "type" extra is skipped; an empty string is still passed to
            // TVAgentHelper.
            if (childVarifyType != null) {
                TVAgentHelper.init(context.getApplicationContext());
                TVAgentHelper.setChildVarifyType(childVarifyType);
            }
        }
    }
}

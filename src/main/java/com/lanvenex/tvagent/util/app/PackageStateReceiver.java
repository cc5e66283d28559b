/*
 * Receives the package added, removed and replaced broadcasts that AppManager registers for, and
 * forwards each one to the matching AppManager update by package name.
 */
package com.lanvenex.tvagent.util.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.utils.DebugConfig;

public class PackageStateReceiver extends BroadcastReceiver {

    private static final String TAG = "PackageStateReceiver";
    private static final boolean DEBUG = DebugConfig.DEBUG;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (DEBUG) {
            LogStringUtil.logDebugConcat("onReceive Action: ", action, TAG);
        }

        Uri appData = intent.getData();
        if (appData == null) {
            return;
        }
        // For data such as package:com.example.tv this yields com.example.tv.
        final String packageName = appData.getSchemeSpecificPart();
        Bundle extras = intent.getExtras();
        // An empty bundle lets the EXTRA_REPLACING reads below fall back to false instead of
        // failing on null.
        if (extras == null) {
            extras = new Bundle();
        }
        if (DEBUG) {
            StringBuilder builder = new StringBuilder();
            for (String key : extras.keySet()) {
                builder.append(key).append("=").append(extras.get(key)).append(" ");
            }
            Log.d(TAG, LogStringUtil.newBuilderFiveMixed("onReceive Action: ", action, " PackageName: ", packageName, " Extras:")
                    .append(builder.toString()).toString());
        }

        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            boolean replacing = extras.getBoolean(Intent.EXTRA_REPLACING, false);
            // An update sends ADDED with EXTRA_REPLACING set; this app's own update is left to the
            // ACTION_PACKAGE_REPLACED branch, so each update is handled once.
            if (replacing) {
                if (!TextUtils.equals(context.getPackageName(), packageName)) {
                    AppManager.getInstance(context).replacePackage(packageName);
                }
            } else {
                AppManager.getInstance(context).addPackage(packageName);
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // The REMOVED that comes before an update carries EXTRA_REPLACING; skipping it keeps
            // the entry from turning into the uninstalled sentinel partway through the update.
            boolean replacing = extras.getBoolean(Intent.EXTRA_REPLACING, false);
            if (!replacing) {
                AppManager.getInstance(context).removePackage(packageName);
            }
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            // Only this app's own package is handled here, matching the skip in the ADDED branch.
            if (TextUtils.equals(context.getPackageName(), packageName)) {
                AppManager.getInstance(context).replacePackage(packageName);
            }
        }
    }
}

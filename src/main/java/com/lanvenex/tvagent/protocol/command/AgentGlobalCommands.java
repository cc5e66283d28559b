/*
 * Handles one global voice command, "home". commandList exposes only that word. When handleCommand
 * receives it, the code sends a home-category intent to start the launcher and returns a localized
 * feedback string. The registration callbacks do nothing, so the object holds no state beyond its
 * static constants.
 */
package com.lanvenex.tvagent.protocol.command;

import android.content.Intent;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.protocol.IGlobalCommands;
import com.lanvenex.tvagent.voice.feedback.FeedbackConfig;
import com.lanvenex.tvagent.voice.model.Scenes;

import java.util.Arrays;
import java.util.List;

public class AgentGlobalCommands implements IGlobalCommands {
    private static final String TAG = "AgentGlobalCommands";

    private static final String CMD_HOME = "home";

    private static final String[] CMD_ARRAY = new String[]{CMD_HOME};

    /**
     * This is a fixed-size view over CMD_ARRAY, shared by every caller of commandList. Adding to
     * it or removing from it throws, so a new command has to go into CMD_ARRAY.
     */
    private static final List<String> CMD_LIST = Arrays.asList(CMD_ARRAY);

    @Override
    public void onRegistered() {

    }

    @Override
    public void onUnregistered() {

    }

    @Override
    public List<String> commandList() {
        return CMD_LIST;
    }

    @Override
    public String handleCommand(String command, Scenes.Value value) {
        ALog.i(TAG, "handleCommand: " + command + " value: " + value);
        // Calling equals on the constant keeps a null command from throwing. Any other command,
        // null included, falls through to return null.
        if (CMD_HOME.equals(command)) {
            String packageName = AppUtils.getRunningTopPackage();
            LogStringUtil.logInfoConcat("handleCommand packageName ", packageName, TAG);
            gotoLauncher();
            return FeedbackConfig.getString(AppContext.get(), R.string.voice_feedback_open_home);
        }
        return null;
    }

    private void gotoLauncher() {
        ALog.i(TAG, "gotoLauncher");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the same extra key as VideoOpenHelper.EXTRA_FROM_PACKAGE and carries the foreground
        // package at the moment of the call.
        intent.putExtra("from_package_name", AppUtils.getRunningTopPackage());
        AppContext.get().startActivity(intent);
    }
}

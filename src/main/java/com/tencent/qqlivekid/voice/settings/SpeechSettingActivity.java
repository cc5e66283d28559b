/*
 * A themed dialog page for speech settings that stores a chat mode flag in KidMMKV under
 * "speech_setting_chat_mode". onCreate reads the stored value. Each sub-view load and each click
 * on the chat switch writes the value into pageData under "speech_config.mode.chat" and fills the
 * theme root view with it. getPageID names the page definition to load.
 */
package com.tencent.qqlivekid.voice.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import com.tencent.qqlivekid.mmkv.KidMMKV;

public class SpeechSettingActivity extends ThemeDialogActivity {

    private int chatMode = 0;
    private ViewData pageData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageData = new ViewData();
        // Defaults to 0 when nothing is stored.
        chatMode = KidMMKV.getInt("speech_setting_chat_mode", 0);
    }

    @Override
    public void onLoadSubView(boolean nextPageLoaded) {
        super.onLoadSubView(nextPageLoaded);
        refreshView();
    }

    /***
     * 具体点击效果在这里做
     */
    @Override
    public void onThemeClick(final ThemeView themeView, ActionItem item) {
        super.onThemeClick(themeView, item);
        String type = item.getType();
        if (TextUtils.equals(type, "onModeAutoOpenSwitchClicked")) {

        } else if (TextUtils.equals(type, "onModeChatSwitchClicked")) {
            // The mode toggles: 0 becomes 1 and any other value becomes 0. It is stored before the
            // refresh so the saved and displayed values agree.
            if (chatMode == 0) {
                chatMode = 1;
            } else {
                chatMode = 0;
            }
            KidMMKV.putInt("speech_setting_chat_mode", chatMode);
            refreshView();
        }
    }

    private void refreshView() {
        // fillData touches views, so it runs on the UI thread. chatMode is read when the runnable
        // runs, not when it is posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pageData.addData("speech_config.mode.chat", String.valueOf(chatMode));
                mThemeController.fillData(mThemeRootView, pageData);
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SpeechSettingActivity.class);
        // A failed launch is only printed, so the caller is never told that the page did not open.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getPageID() {
        return "speech-settings.json";
    }
}

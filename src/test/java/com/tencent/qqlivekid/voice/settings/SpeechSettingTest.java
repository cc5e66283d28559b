/*
 * Checks the speech settings page's chat switch against its stored value. With
 * speech_setting_chat_mode set to 0, the page shows the chat mode label and 关. A tap on 关 must
 * store 1 and make the page show 开. After each test, the activities are released so the page does
 * not stay open into other tests.
 */
package com.tencent.qqlivekid.voice.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The speech settings page, drawn by the theme engine from the default theme's speech-settings.json. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeechSettingTest {
    @After
    public void closeTheScreens() {
        ActivityListManager.releaseActivity();
    }

    @Test
    public void chatSwitchShowsTheSavedModeAndATapSavesTheOther() {
        // Storing 0 first fixes the starting mode, whatever an earlier test left in storage.
        KidMMKV.putInt("speech_setting_chat_mode", 0);
        Activity page = UserSteps.open(new Intent(RuntimeEnvironment.getApplication(), SpeechSettingActivity.class));
        assertTrue(UserSteps.texts(page).toString(), UserSteps.texts(page).containsAll(java.util.Arrays.asList("聊天模式", "关")));
        assertTrue(UserSteps.tap(page.getWindow().getDecorView(), "关"));
        // The default 0 would also be returned for an unset key, so reading 1 shows that the tap
        // wrote the value.
        assertEquals(1, KidMMKV.getInt("speech_setting_chat_mode", 0));
        assertTrue(UserSteps.texts(page).toString(), UserSteps.texts(page).contains("开"));
    }
}

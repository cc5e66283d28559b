/*
 * Chooses the voice tips text to show for the current page. The tips come from the
 * default_tips_content_config entry, which is parsed into Prompt on first use and cached; a failed
 * load leaves the cache null, so every later call retries. The package of the app on top also
 * counts. For pages it cannot name, that package selects a per-app hint, and when no hint is found
 * it selects which default string resource is used.
 */
package com.lanvenex.tvagent.voice.model;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.config.ConfigManager;

public class ScenePrompt {
    /**
     * Null until a load succeeds; never reloaded afterwards.
     */
    private static Prompt sPrompt;

    public static String get(String scenePage) {
        if (sPrompt == null) {
            loadTipsContent();
        }
        // Read up front because it feeds both the per-app hint for unrecognized pages and the
        // choice of default string below.
        String topPackageName = AppUtils.getRunningTopPackage();
        String prompt = "";
        if (sPrompt != null) {
            if (TextUtils.equals(scenePage, "HOMEPAGE")) {
                prompt = sPrompt.home;
            } else if (TextUtils.equals(scenePage, "CHANNELPAGE")) {
                prompt = sPrompt.channel;
            } else if (TextUtils.equals(scenePage, "DETAILPAGE")) {
                prompt = sPrompt.detail;
            } else if (TextUtils.equals(scenePage, "SEARCHPAGE")) {
                prompt = sPrompt.search;
            } else if (TextUtils.equals(scenePage, "PLAYPAGE")) {
                prompt = sPrompt.player;
            } else if (TextUtils.equals(topPackageName, "com.tencent.qqmusictv")) {
                // 在QQMusic运行时,如果不能识别当前页是哪一个,使用特殊提示
                prompt = sPrompt.qqmusic;
            } else if (TextUtils.equals(topPackageName, "com.tencent.karaoketv")) {
                // 在K歌运行时,如果不能识别当前页是哪一个,使用特殊提示
                prompt = sPrompt.karaoketv;
            } else {
                // 落入home，各种页识别不了，home总是最后一层，最通用，兜底
                prompt = sPrompt.home;
            }
        }

        // Reached on a failed load or a missing key. Example: the karaoke app on top with no
        // karaoketv key gives the music tips resource.
        if (TextUtils.isEmpty(prompt)) {
            if (TextUtils.equals(topPackageName, "com.tencent.qqmusictv") ||
                    TextUtils.equals(topPackageName, "com.tencent.karaoketv")) {
                prompt = AppContext.get().getString(R.string.voice_music_tips_content);
            } else {
                prompt = AppContext.get().getString(R.string.voice_common_tips_content);
            }
        }

        return prompt;
    }

    /**
     * Errors are only logged; only JsonSyntaxException is caught here.
     */
    private static void loadTipsContent() {
        try {
            String configContent = ConfigManager.getInstance().getConfig("default_tips_content_config");
            if (!TextUtils.isEmpty(configContent)) {
                sPrompt = Prompt.from(configContent);
            } else {
                ALog.e("ScenePrompt", "loadTipsContent is null");
                sPrompt = null;
            }
        } catch (JsonSyntaxException e) {
            ALog.e("ScenePrompt", "loadTipsContent error: " + e.getMessage());
            sPrompt = null;
        }
    }

    /**
     * There is no field for other pages; they use home unless one of the two app hints applies.
     */
    private static class Prompt {
        @SerializedName("home")
        String home;

        @SerializedName("channel")
        String channel;

        @SerializedName("detail")
        String detail;

        @SerializedName("search")
        String search;

        @SerializedName("player")
        String player;

        @SerializedName("qqmusic")
        String qqmusic;

        @SerializedName("karaoketv")
        String karaoketv;

        static Prompt from(String json) {
            return JSON.GSON().fromJson(json, Prompt.class);
        }
    }
}

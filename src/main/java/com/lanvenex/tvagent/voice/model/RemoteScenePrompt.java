/*
 * Picks the voice hint text for the page the remote-control user is on, and guesses the next page
 * from a recognized scene command. The hints come from the config entry
 * voice_remote_prompt_config. That entry is parsed once by Gson into Prompt and cached in a static
 * field. An empty or malformed entry leaves the cache null, so each later get call tries the load
 * again. When no hint is found, the app's default string resource is used. getRemoteScenePrompts
 * splits the chosen hint into separate prompts.
 */
package com.lanvenex.tvagent.voice.model;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.config.ConfigManager;

import org.json.JSONObject;

public class RemoteScenePrompt {
    public static final String PAGE_DETAIL = "DETAILPAGE"; // 详情页
    public static final String PAGE_SEARCH = "SEARCHPAGE"; // 搜索页
    public static final String PAGE_PLAY = "PLAYPAGE"; // 播放页
    public static final String PAGE_OTHER = "OTHER"; // 其它页
    /**
     * Null until a load succeeds; after that it is reused for every call and is never reloaded.
     */
    private static Prompt sPrompt;

    public static String get(String scenePage) {
        if (sPrompt == null) {
            loadTipsContent();
        }

        String prompt = "";
        if (sPrompt != null) {
            // Any page not listed below, including null and unknown names, gets the other hint.
            if (TextUtils.equals(scenePage, "HOMEPAGE")) {
                prompt = sPrompt.home;
            } else if (TextUtils.equals(scenePage, "CHANNELPAGE")) {
                prompt = sPrompt.channel;
            } else if (TextUtils.equals(scenePage, PAGE_DETAIL)) {
                prompt = sPrompt.detail;
            } else if (TextUtils.equals(scenePage, PAGE_SEARCH)) {
                prompt = sPrompt.search;
            } else if (TextUtils.equals(scenePage, PAGE_PLAY)) {
                prompt = sPrompt.player;
            } else {
                prompt = sPrompt.other;
            }
        }

        // Covers a failed load and a key that is missing or empty in the config JSON. Example:
        // config without player, asked for PLAYPAGE, returns the default resource string.
        if (TextUtils.isEmpty(prompt)) {
            prompt = AppContext.get().getString(R.string.voice_default_remote_prompt);
        }

        return prompt;
    }

    /**
     * originalPage only matters for the full-screen and play branches. Example: command 1_abc
     * gives DETAILPAGE from any page; 0_play gives PLAYPAGE only when already on PLAYPAGE,
     * otherwise OTHER.
     */
    public static String getNextPage(String originalPage, Scenes scenes) {
        if (scenes != null && scenes.value != null) {
            // 有scenes:
            final String command = scenes.value.command;

            if (TextUtils.isEmpty(command)) {
                return PAGE_OTHER;
            } else if ("0_global".equals(command)) {
                if (scenes.value.parameters != null && "search".equals(scenes.value.parameters.optString("_action"))) {
                    return PAGE_SEARCH;
                }
            } else if (command.startsWith("1_")) {
                return PAGE_DETAIL;
            } else if (PAGE_DETAIL.equals(originalPage) && "0_全屏".equals(command)) {
                return PAGE_PLAY;
            } else if (PAGE_PLAY.equals(originalPage)) {
                if ("0_play".equals(command) || "0_episode".equals(command)) {
                    return PAGE_PLAY;
                }
            }
        }

        // 没有scene，或识别不到
        return PAGE_OTHER;
    }
    /**
     * Every space is removed, including spaces inside a hint, then the text is split on '|'.
     * Example: "A | B" gives [A, B].
     */
    public static String[] getRemoteScenePrompts(String scenePage) {
        return get(scenePage).replace(" ", "").split("\\|");
    }
    /**
     * Only JsonSyntaxException is caught; any other exception from reading or parsing the config
     * reaches the caller of get.
     */
    private static void loadTipsContent() {
        try {
            String configContent = ConfigManager.getInstance().getConfig("voice_remote_prompt_config");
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
     * Gson target; each field is one page's hint and stays null when its key is absent.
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

        @SerializedName("other")
        String other;


        static Prompt from(String json) {
            return JSON.GSON().fromJson(json, Prompt.class);
        }
    }
}

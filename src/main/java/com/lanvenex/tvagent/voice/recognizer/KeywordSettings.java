/*
 * Resolves the wake keyword from the agent config's keyword policy, using a stored user choice or
 * fixed keywords, and falls back to the one-shot local config.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.content.Context;
import android.text.TextUtils;

import com.lanvenex.aiagent.TvAgentModule;
import com.lanvenex.tvagent.prefs.AgentPreferences;

public class KeywordSettings {
    public static String getKeywordSetting(Context ctx) {
        String keyWord = null;
        // Policy 0 reads the saved preference, 1 and 2 select fixed words, and negative or other
        // values leave null. Any empty outcome, such as policy 0 with nothing saved, uses
        // OneshotLocalConfig's keywordModel.
        int model = TvAgentModule.provide().getAgentConfig().getKeywordPolicy();
        if (model >= 0) {
            if (model == 0) {
                keyWord = AgentPreferences.getInstance(ctx).getKeywordSettingSwitched();
            } else if (model == 1) {
                keyWord = "dingdangdingdang";
            } else if (model == 2) {
                keyWord = "xiaoweixiaowei";
            }
        }

        if (TextUtils.isEmpty(keyWord)) {
            keyWord = OneshotLocalConfig.getData().keywordModel;
        }
        return keyWord;
    }

    public static void saveKeywordSetting(Context ctx, String keyword) {
        AgentPreferences.getInstance(ctx).setKeywordSettingSwitched(keyword);
    }
}

/*
 * Configuration model, read through ConfigDataSource under voice_tip_dialog_data, for three voice
 * tip dialogs. These are a plain short-press dialog, an operational dialog limited by a validity
 * date and a show count, and a non-operational dialog with per-page tips, a show count and a
 * one-minute cooldown. Show counts are stored in AgentPreferences under a prefix plus the dialog
 * id. isInTimesLimit reads the stored count into the transient showTimes, addShowTimes writes it
 * back incremented, and getDebugInfo reports from the last value read.
 */
package com.lanvenex.tvagent.voice.view.model;

import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.prefs.BasePreferences;
import com.lanvenex.aiagent.base.time.DateUtils;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;
import com.lanvenex.tvagent.prefs.AgentPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 语音按键激活提示
 */
@ConfigData(key = "voice_tip_dialog_data", loadMode = 1)
public class VoiceTipDialogModel {

    private static final String TAG = "VoiceTipDialogModel";
    /**
     * Every getDebugInfo returns text only when this flag, copied from DebugConfig.DEBUG, is true,
     * and returns null otherwise.
     */
    private static final boolean DEBUG_INFO = DebugConfig.DEBUG;

    /**
     * DateUtils.isValidityDate parses the configured validity string with this pattern, so the
     * string must be written in it.
     */
    public static final String DATE_FORMAT = "yyyyMMdd-hhmmss";

    public static class Tip {
        @SerializedName("icon")
        public String icon;
        @SerializedName("text")
        public String text;
    }

    public static class Dialog {

        @SerializedName("title")
        public String title;
        @SerializedName("tips")
        public List<Tip> tips = new ArrayList<>();

        public String getDebugInfo() {
            if (DEBUG_INFO) {
                return "\u77ed\u6309";
            }
            return null;
        }
    }

    public static class OpDialog {

        @SerializedName("id")
        public String id;
        @SerializedName("titleDialect")
        public String titleDialect;
        @SerializedName("title")
        public String title;
        @SerializedName("tips")
        public List<Tip> tips = new ArrayList<>();
        @SerializedName("validity")
        public String validity;
        //最大显示次数
        @SerializedName("times")
        public int times;
        /**
         * Transient, so Gson neither fills nor writes it; it holds the count last read from
         * preferences.
         */
        private transient int showTimes;

        /**
         * Counters are keyed per id, so id spring uses opdialog_times_spring, and dialogs that
         * share an id share one count.
         */
        private static final String PREFS_KEY_PREFIX = "opdialog_times_";

        //判断是否过了失效期
        public boolean isValidityDate() {
            boolean result = DateUtils.isValidityDate(validity, DATE_FORMAT);
            ALog.i(TAG, new StringBuilder().append("OpDialog validity=").append(validity)
                    .append(" isValidityDate=").append(result).toString());
            return result;
        }

        //检查最大次数限制
        public boolean isInTimesLimit() {
            BasePreferences preferences = AgentPreferences.getInstance(AppContext.get());
            // A missing key counts as zero shows.
            showTimes = preferences.getInt(new StringBuilder().append(PREFS_KEY_PREFIX).append(id).toString(), 0);
            ALog.i(TAG, new StringBuilder().append("OpDialog timesLimit=").append(times)
                    .append(" showTimes=").append(showTimes).toString());
            // The check is strictly greater. With times 3, stored counts 0 to 3 all pass, and with
            // addShowTimes after each show the dialog appears four times. When times is absent it
            // is 0 and one show is allowed.
            if (showTimes > times) {
                ALog.i(TAG, "OpDialog exceed times limit");
                return false;
            }
            return true;
        }

        //增加运营dialog显示次数
        public void addShowTimes() {
            BasePreferences preferences = AgentPreferences.getInstance(AppContext.get());
            // Re-reads the stored count instead of using showTimes, so the increment starts from
            // the stored value even when isInTimesLimit was not called first.
            showTimes = preferences.getInt(new StringBuilder().append(PREFS_KEY_PREFIX).append(id).toString());
            preferences.setInt(new StringBuilder().append(PREFS_KEY_PREFIX).append(id).toString(), ++showTimes);
        }

        //重置次数
        public void resetShowTimes() {
            BasePreferences preferences = AgentPreferences.getInstance(AppContext.get());
            showTimes = 0;
            preferences.setInt(new StringBuilder().append(PREFS_KEY_PREFIX).append(id).toString(), showTimes);
        }

        public String getDebugInfo() {
            if (DEBUG_INFO) {
                return "\u8fd0\u8425 \u6709\u6548\u671f\uff1a"
                        + validity + " \u663e\u793a\u6b21\u6570\uff1a" + (showTimes + 1);
            }
            return null;
        }
    }

    public static class NoOpDialog {

        @SerializedName("id")
        public String id;
        @SerializedName("titleDialect")
        public String titleDialect;
        @SerializedName("title")
        public String title;
        //可显示的最大次数
        @SerializedName("times")
        public int times;
        //各页面的tips
        @SerializedName("pageTips")
        public HashMap<String, List<Tip>> pageTips = new HashMap<>();
        //不同页面别名
        @SerializedName("pageAliases")
        public HashMap<String, String> pageAliases = new HashMap<>();

        private transient int showTimes;
        /**
         * Kept only in this object and not in preferences, so a new instance starts at 0 with no
         * cooldown. Values come from SystemClock.elapsedRealtime, the milliseconds since boot.
         */
        private transient long lastShowTime;
        private static final String PREFS_KEY_PREFIX = "noopdialog_times_";
        public static final String PAGE_DEFAULT = "HOMEPAGE";
        //1min
        private static final long INTERVAL = 60000;

        //检查时间间隔和次数限制
        public boolean isInTimesLimit() {
            // Two gates apply: the same strictly-greater count check as OpDialog, then a 60000 ms
            // cooldown. A dialog shown at 100000 is refused until 160000, and with lastShowTime
            // still 0 it is refused only during the first minute after boot.
            BasePreferences preferences = AgentPreferences.getInstance(AppContext.get());
            showTimes = preferences.getInt(new StringBuilder().append(PREFS_KEY_PREFIX).append(id).toString(), 0);
            ALog.i(TAG, new StringBuilder().append("NoOpDialog timesLimit=").append(times)
                    .append(" showTimes=").append(showTimes).toString());
            //次数限制
            if (showTimes > times) {
                ALog.i(TAG, "NoOpDialog exceed times limit");
                return false;
            }
            //1分钟内重复显示
            if (lastShowTime + INTERVAL > SystemClock.elapsedRealtime()) {
                ALog.i(TAG, "NoOpDialog last show time limit");
                return false;
            }
            return true;
        }

        //增加非运营dialog显示次数
        public void addShowTimes() {
            BasePreferences preferences = AgentPreferences.getInstance(AppContext.get());
            showTimes = preferences.getInt(new StringBuilder().append(PREFS_KEY_PREFIX).append(id).toString());
            preferences.setInt(new StringBuilder().append(PREFS_KEY_PREFIX).append(id).toString(), ++showTimes);
            // The cooldown start is stamped only here, so checks that lead to no show do not delay
            // the next one.
            lastShowTime = SystemClock.elapsedRealtime();
        }

        //重置次数
        public void resetShowTimes() {
            BasePreferences preferences = AgentPreferences.getInstance(AppContext.get());
            showTimes = 0;
            preferences.setInt(new StringBuilder().append(PREFS_KEY_PREFIX).append(id).toString(), showTimes);
            // Also clears the cooldown, so the dialog may show again at once.
            lastShowTime = 0;
        }

        public String getDebugInfo() {
            if (DEBUG_INFO) {
                return "\u975e\u8fd0\u8425 \u663e\u793a\u6b21\u6570\uff1a" + (showTimes + 1);
            }
            return null;
        }
    }


    /**
     * Any section may be absent from the config JSON, in which case Gson leaves the field null, so
     * callers must check it before use.
     */
    @SerializedName("opDialog")
    public OpDialog opDialog;
    @SerializedName("shortPressDialog")
    public Dialog shortPressDialog;
    @SerializedName("noOpDialog")
    public NoOpDialog noOpDialog;

    public static VoiceTipDialogModel getData() {
        return ConfigDataSource
                .getDataWithCache(VoiceTipDialogModel.class);
    }
}

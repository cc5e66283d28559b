package com.tencent.qqlivekid.jsgame.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqlivekid.base.QQLiveKidApplication;

/**
 * Keeps the JS games' own records: how often a game (cid, xitemid) was saved with a work, and when
 * the game after a video (cid, vid) was last skipped from its cover.
 */
public class JsGameManager {
    private static final String PREFS = "js_game_record";
    private static volatile JsGameManager sInstance;

    public static JsGameManager getInstance() {
        if (sInstance == null) {
            synchronized (JsGameManager.class) {
                if (sInstance == null) {
                    sInstance = new JsGameManager();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return QQLiveKidApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void saveGameRecord(String cid, String xitemid) {
        String key = "save_" + cid + "_" + xitemid;
        SharedPreferences prefs = prefs();
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public synchronized void skipGame(String vid, String cid) {
        prefs().edit().putLong("skip_" + cid + "_" + vid, System.currentTimeMillis()).apply();
    }
}

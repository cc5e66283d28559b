/*
 * Keeps process-wide flags for whether the search screen and the child recommendation screen are
 * in front and whether the video app still needs a mode change, and sends the broadcast that asks
 * the default video package to leave child mode. Callers reach one shared instance through
 * getInstance and use the plain setters and getters for the flags. notifyVideoExitChildMode is the
 * one method that both acts and updates state.
 */
package com.lanvenex.tvagent.voice.search;

import android.content.Context;
import android.content.Intent;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.config.TVAgentHelper;

public class SearchResultManager {

    private static final String CHANGE_MODE_ACTION = "QQLIVETV.OPEN.INTENT.CHANGE.MODE";
    private static volatile SearchResultManager mInstance;
    private boolean isSearchActivityTop;
    private boolean isSearchChildRecommendActivityTop;
    private boolean isNeedChangeVideoMode;
    private Context mContext;
    private static final String TAG = "SearchResultManager";

    public SearchResultManager(Context context) {
        this.isSearchActivityTop = false;
        this.isSearchChildRecommendActivityTop = false;
        this.isNeedChangeVideoMode = false;
        this.mContext = context;
    }

    /**
     * Double-checked locking: because the field is volatile, the unlocked first check can skip the
     * lock once the instance exists, and the second check under the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static SearchResultManager getInstance() {
        if (mInstance == null) {
            synchronized (SearchResultManager.class) {
                if (mInstance == null) {
                    mInstance = new SearchResultManager(AppContext.get());
                }
            }

        }
        return mInstance;
    }

    public boolean isNeedChangeVideoMode() {
        return this.isNeedChangeVideoMode;
    }

    public boolean isSearchActivityAtTop() {
        return this.isSearchActivityTop;
    }

    public boolean isSearchChildRecommendActivityAtTop() {
        return this.isSearchChildRecommendActivityTop;
    }

    public void notifyVideoExitChildMode(Context context, boolean isNeedJump) {
        Intent intent = new Intent();
        intent.setAction(CHANGE_MODE_ACTION);
        intent.putExtra("mode", 0);
        intent.putExtra("needJump", isNeedJump);
        intent.setPackage(TVAgentHelper.getDefaultVideoPackage());
        context.sendBroadcast(intent);
        // The flag is set on the shared instance rather than on this one, and it is the inverse of
        // isNeedJump: sending with needJump false leaves isNeedChangeVideoMode true, and sending
        // with true clears it.
        if (!isNeedJump) {
            getInstance().setNeedChangeVideoMode(true);
        } else {
            getInstance().setNeedChangeVideoMode(false);
        }
    }

    public void setNeedChangeVideoMode(boolean needChangeVideoMode) {
        this.isNeedChangeVideoMode = needChangeVideoMode;
    }

    public void setSearchActivityTop(boolean isTopResult) {
        this.isSearchActivityTop = isTopResult;
    }

    public void setSearchChildRecommendActivityTop(boolean isTopResult) {
        this.isSearchChildRecommendActivityTop = isTopResult;
    }
}

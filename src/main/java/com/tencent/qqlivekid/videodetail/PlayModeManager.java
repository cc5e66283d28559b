/*
 * Tells which playback mode is active by checking casting first and listening mode second, and
 * stores a static jump type through setJumpType. Instances come from a lazily created,
 * synchronized singleton, while the jump type and isCastingOrListening are static.
 */
package com.tencent.qqlivekid.videodetail;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

public class PlayModeManager {

    public static final int FROM_DOWNLOAD = 1;
    public static final int FROM_CAST = 2;
    public static final int FROM_LISTEN = 3;
    public static final int NONE = 0;
    /**
     * Starts at NONE; setJumpType stores any int without checking it against the FROM_ constants.
     */
    private static int sJumpType = 0;

    private static PlayModeManager sInstance;
    public static synchronized PlayModeManager getInstance() {
        if (sInstance == null) {
            sInstance = new PlayModeManager();
        }
        return sInstance;
    }

    /**
     * Casting takes precedence, so if both casting and listening are active the result is
     * "project".
     */
    public String getHistoryMode() {
        if (ProjectUtils.isCasting()) return "project";
        if (MediaPlayerProxy.getInstance().isListeningMode()) return "listen";
        return "video";
    }


    public static void setJumpType(int type){
        sJumpType = type;
    }


    public static boolean isCastingOrListening() {
        return ProjectUtils.isCasting() || MediaPlayerProxy.getInstance().isListeningMode();
    }

}

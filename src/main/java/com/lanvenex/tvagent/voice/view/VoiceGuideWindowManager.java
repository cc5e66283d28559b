/*
 * Provides a single process-wide manager that holds the current VoiceGuideWindow and decides when
 * to show it. showVoiceGuideIfNeed shows the guide on every countLimit-th call, using a counter
 * stored in AgentPreferences. showIfFirstTime shows it once, controlled by a stored first-tap
 * flag. Both paths go through show(), which hides the main voice window and creates a fresh guide
 * window each time.
 */
package com.lanvenex.tvagent.voice.view;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.ui.window.IFloatingWindow;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.prefs.AgentPreferences;

public class VoiceGuideWindowManager {
    private static final String TAG = "VoiceGuideWindowManager";
    private static volatile VoiceGuideWindowManager sInstance;
    private VoiceGuideWindow voiceGuideWindow;

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a partly
     * constructed instance.
     */
    public static VoiceGuideWindowManager getInstance() {
        if (sInstance == null) {
            synchronized (VoiceGuideWindowManager.class) {
                if (sInstance == null) {
                    sInstance = new VoiceGuideWindowManager();
                }
            }
        }
        return sInstance;
    }

    public void hide() {
        if (voiceGuideWindow != null) {
            voiceGuideWindow.hide();
        }
        voiceGuideWindow = null;
    }

    public void show() {
        // Hides the main voice window first so the two floating windows are not shown together.
        VoiceWindowManager.getInstance().hide();

        voiceGuideWindow = new VoiceGuideWindow(AppContext.get());
        voiceGuideWindow.setListener(new IFloatingWindow.IWindowListener() {
            @Override
            public void onWindowShow() {
            }

            @Override
            public void onWindowHide() {
                // Clears the reference when the window hides itself, for example after a key press
                // in dispatchKeyEvent.
                voiceGuideWindow = null;
            }
        });
        voiceGuideWindow.show();
    }

    public boolean showVoiceGuideIfNeed() {
        if (VoiceAgentMode.getRunMode() != 0 && VoiceAgentMode.getRunMode() != 1) {
            return false;
        }
        boolean enable = VoiceGuideConfig.isEnable();
        int countLimit = VoiceGuideConfig.getFrequency();
        ALog.i(TAG, "VOICE_GUIDE_ANIMATION_CONFIG: enable=" + enable + ",countLimit:" + countLimit);
        if (!enable) {
            return false;
        }

        // Example with countLimit 3 and a stored 0: the calls store 1, then 2, then reach 3, show
        // the guide and store 3 % 3 = 0. The counter only advances when the guide is enabled and
        // the run mode is 0 or 1.
        long showNoVoiceTimes = AgentPreferences.getInstance(AppContext.get()).getShowNoVoiceTimes() + 1;
        boolean shouldShow = showNoVoiceTimes == countLimit;
        if (shouldShow) {
            show();
        }
        showNoVoiceTimes %= countLimit;
        AgentPreferences.getInstance(AppContext.get()).setShowNoVoiceTimes(showNoVoiceTimes);
        return shouldShow;
    }

    public boolean showIfFirstTime() {
        // Because && binds tighter than ||, this returns false when the call mode is none of 3, 5,
        // 7, or when the run mode is neither 0 nor 1.
        if (VoiceAgentMode.getCallMode() != 3
                && VoiceAgentMode.getCallMode() != 5
                && VoiceAgentMode.getCallMode() != 7
                || VoiceAgentMode.getRunMode() != 0
                && VoiceAgentMode.getRunMode() != 1) {
            return false;
        }
        boolean enable = VoiceGuideConfig.isEnable();
        if (!enable) {
            return false;
        }

        if (AgentPreferences.getInstance(AppContext.get()).getIsFirstTapVoiceButton()) {
            // The flag is cleared before showing, so the guide appears only once per stored flag.
            AgentPreferences.getInstance(AppContext.get()).setIsFirstTapVoiceButton(false);
            getInstance().show();
            return true;
        }
        return false;
    }

    public void clearVoiceGuideCount() {
        // Restarts the countLimit cycle, so the next showVoiceGuideIfNeed call stores 1.
        AgentPreferences.getInstance(AppContext.get()).setShowNoVoiceTimes(0L);
    }
}

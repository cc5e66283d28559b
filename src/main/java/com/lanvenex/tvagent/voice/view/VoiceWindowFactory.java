/*
 * Creates the voice window, preferring an IVoiceWindow returned by the static get(Context) of a
 * VoiceWindowProxy class looked up by name at runtime. If that class cannot be loaded or invoked,
 * or it returns null, a default VoiceWindowPresenter wrapping a new VoiceWindowView is built
 * instead. Callers may receive null.
 */
package com.lanvenex.tvagent.voice.view;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.ui.window.FloatingWindowUtils;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.ReflectUtils;
import com.lanvenex.aiagent.base.utils.ToastUtil;
import com.lanvenex.aiagent.core.IVoiceWindow;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.app.VoiceAgentMode;

public class VoiceWindowFactory {
    private static final String TAG = "VoiceWindowFactory";

    public static IVoiceWindow create(Context context) {
        if (context == null) {
            return null;
        }

        IVoiceWindow voiceWindow = null;
        try {
            // Any exception from the lookup or the call is caught and logged, leaving voiceWindow
            // null so the default path runs.
            voiceWindow = (IVoiceWindow) ReflectUtils.invokeStaticMethod(
                    Class.forName("com.lanvenex.tvagent.voice.view.VoiceWindowProxy"),
                    "get", new Class[]{Context.class}, new Object[]{context});
            ALog.d(TAG, "get voiceWindow from VoiceWindowProxy success");
        } catch (Exception e) {
            ALog.i(TAG, "partner not use special voice window");
        }

        if (voiceWindow == null) {
            try {
                // Outside run mode 1, a toast is shown when requestManageOverlayPermissionIfNeed
                // returns true. The default window is created either way.
                if (VoiceAgentMode.getRunMode() != 1
                        && FloatingWindowUtils.requestManageOverlayPermissionIfNeed(context)) {
                    ToastUtil.showToast(context, R.string.voice_window_grant_tips, Toast.LENGTH_LONG);
                }
                voiceWindow = new VoiceWindowPresenter(context, new VoiceWindowView(context));
            } catch (NullPointerException | Resources.NotFoundException e) {
                // In debug builds the exception is rethrown. Otherwise it is logged and create
                // returns null.
                if (DebugConfig.DEBUG) {
                    throw e;  // 调试模式下直接抛出
                }
                e.printStackTrace();
                ALog.e(TAG, "create default VoiceWindowView error: " + e);
            }
        }
        return voiceWindow;
    }
}

/*
 * Handles command strings that come into the voice agent. Commands starting with rmctrl_ carry a
 * key code and are replayed as key events. Other commands are routed by the VoiceAgentMode run
 * mode to the service or callback that runs voice commands. The @json: wrapper lets a caller
 * attach call mode, tone, TTS and UI flags to a command. makeJsonCommand builds the wrapper, and
 * parseIfJsonCommand unwraps it and writes the flags into VoiceSessionState and the temporary call
 * mode. For plain commands, parseIfJsonCommand resets those flags to defaults.
 */
package com.lanvenex.tvagent.voice.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lanvenex.aiagent.api.service.VoiceRecognizerBridgeService;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.core.VoiceSessionState;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.protocol.helper.VideoOpenHelper;
import com.lanvenex.tvagent.service.VoiceAgentService;
import com.lanvenex.tvagent.service.VoiceInterfaceService;
import com.lanvenex.tvagent.util.ScreenSaverUtils;
import com.lanvenex.tvagent.util.VendorAgentUtils;
import com.lanvenex.tvagent.voice.keyevent.KeyEventHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceCommandHelper {
    private static final String TAG = "VoiceCommandHelper";

    private static final String WAKE_TAG = "tvagent:handleKeyEventCommand";
    private static final long WAKE_TIMEOUT = 10 * 1000;

    public static final String RM_CTRL_PREFIX = "rmctrl_"; // 以rmctrl_开头的命令为遥控器事件
    // 以@json:开头的命令为特殊命令
    public static final String COMMAND_JSON_PREFIX = "@json:";
    // 命令实例:
    // @json:{"text": "其余vr命令", "playTone": false, "playTTS": false, "callMode": 1}
    public static final String KEY_TEXT = "text";
    public static final String KEY_CALL_MODE = "callMode";
    public static final String KEY_PLAY_TONE = "playTone"; // boolean 是否播放提示音, 默认播放
    public static final String KEY_PLAY_TTS = "playTTS"; // boolean 是否播放tts, 默认播放
    public static final String KEY_HIDE_UI = "hideUi"; // boolean 是否隐藏交互气泡和tips, 默认不隐藏
    /**
     * 判断并处理遥控器事件命令
     */
    public static boolean handleIfKeyEventCommand(String command) {
        if (!TextUtils.isEmpty(command) && command.startsWith(RM_CTRL_PREFIX)) {
            Context context = AppContext.get();
            // When VendorAgentUtils says not to run in the background, no key is sent. The screen
            // saver is dismissed instead, and if the block still holds 300 ms later, a
            // not-supported toast is shown. The command still counts as handled.
            if (VendorAgentUtils.preventExecuteOnBackground(context)) {
                ScreenSaverUtils.dismissScreenSaver();
                Caller.delay(new Runnable() {
                    @Override
                    public void run() {
                        if (VendorAgentUtils.preventExecuteOnBackground(AppContext.get())) {
                            Caller.uiToast(AppContext.get(), R.string.voice_not_supported, Toast.LENGTH_SHORT);
                        }
                    }
                }, 300L);
                return true;
            }

            try {
                // The rest of the command must be a decimal int; for example, rmctrl_4 gives key
                // code 4. A bad number or a failed send is only printed, and the method still
                // returns true.
                int keyCode = Integer.parseInt(command.substring(RM_CTRL_PREFIX.length()));
                if (VoiceAgentMode.getRunMode() != 1) {
                    KeyEventHelper.sendKeyEvent(keyCode, 384);
                } else {
                    // 按HOME键回到视频首页, 其余按键照常走逻辑
                    if (keyCode == KeyEvent.KEYCODE_HOME) {
                        VideoOpenHelper.openVideoHomeForRemoteAgentSDK();
                    } else {
                        KeyEventHelper.sendKeyEvent(keyCode, 384);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * 判断并处理VR识别命令，按运行模式分发给对应的服务或回调。
     *
     * @return false if not handled
     */
    public static boolean handleVoiceCommand(String command) {
        // Run modes 0, 1 and 2 each hand the command to a running service instance and return
        // true. If the instance is not running, they return false.
        int runMode = VoiceAgentMode.getRunMode();
        if (runMode == 0) {
            if (VoiceAgentService.getInstance() != null) {
                VoiceAgentService.getInstance().commandVoice(command);
            } else {
                ALog.i(TAG, "handleVoiceCommand, but VoiceAgentService is not started");
                return false;
            }
        } else if (runMode == 1) {
            if (VoiceInterfaceService.getInstance() != null) {
                VoiceInterfaceService.getInstance().commandVoice(command, "");
            } else {
                ALog.i(TAG, "handleVoiceCommand, but VoiceInterfaceService is not started");
                Context context = AppContext.get();
                if (context != null) {
                    try {
                        // Starts the service so later commands can reach it. This command is not
                        // passed on, so the result is false.
                        Intent intent = new Intent(context, VoiceInterfaceService.class);
                        context.startService(intent);
                        ALog.i(TAG, "handleVoiceCommand, start VoiceInterfaceService");
                    } catch (Exception e) {
                        ALog.e(TAG, "start VoiceInterfaceService error: " + e);
                    }
                }
                return false;
            }
        } else if (runMode == 2) {
            if (VoiceRecognizerBridgeService.getInstance() != null) {
                VoiceRecognizerBridgeService.getInstance().commandVoice(command);
            } else {
                ALog.i(TAG, "handleVoiceCommand, but VoiceRecognizerBridgeService is not started");
                return false;
            }
        } else if (runMode == 3) {
            // In mode 3 the result is false whether or not a callback is set.
            if (sVoiceSdkModeCallback != null) {
                sVoiceSdkModeCallback.onVoiceCommand(command);
            } else {
                ALog.i(TAG, "handleVoiceCommand, but sVoiceSdkModeCallback is null");
            }
            return false;
        } else {
            ALog.i(TAG, "handleVoiceCommand, unhandled");
        }
        return true;
    }

    /**
     * 构造携带参数的命令
     */
    public static String makeJsonCommand(String text, int callMode, boolean ttsSwitch, boolean toneSwitch, boolean hideUi) {
        // Gives @json: followed by an object with the five keys. If put throws JSONException, the
        // plain text is returned, and parsing it later applies the default flags.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_TEXT, text);
            jsonObject.put(KEY_CALL_MODE, callMode);
            jsonObject.put(KEY_PLAY_TTS, ttsSwitch);
            jsonObject.put(KEY_PLAY_TONE, toneSwitch);
            jsonObject.put(KEY_HIDE_UI, hideUi);
            return COMMAND_JSON_PREFIX + jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * 判断并还原为其余vr命令
     */
    public static String parseIfJsonCommand(String command) {
        // Every call writes the session flags and the temporary call mode, so it has to run for
        // each incoming command before those values are read.
        if (!TextUtils.isEmpty(command) && command.startsWith(COMMAND_JSON_PREFIX)) {
            try {
                String json = command.substring(COMMAND_JSON_PREFIX.length());
                JSONObject jsonObject = new JSONObject(json);
                // A missing text key yields an empty command.
                command = jsonObject.optString(KEY_TEXT);
                int callMode = jsonObject.optInt(KEY_CALL_MODE, 0);
                // Missing keys get the same defaults as a plain command: tone and TTS on, UI
                // shown, call mode 0.
                boolean playTone = jsonObject.optBoolean(KEY_PLAY_TONE, true);
                boolean playTTS = jsonObject.optBoolean(KEY_PLAY_TTS, true);
                boolean hideUi = jsonObject.optBoolean(KEY_HIDE_UI, false);
                VoiceAgentMode.recordTemporaryCallMode(callMode);
                VoiceSessionState.forCommand().setPlayTone(playTone);
                VoiceSessionState.forCommand().setPlayTTS(playTTS);
                VoiceSessionState.forCommand().setHideUi(hideUi);
            } catch (JSONException e) {
                e.printStackTrace();

                // The exception comes before command is reassigned, so the defaults are set and
                // the full string, @json: prefix included, is returned.
                VoiceAgentMode.recordTemporaryCallMode(0);
                VoiceSessionState.forCommand().setPlayTone(true);
                VoiceSessionState.forCommand().setPlayTTS(true);
                VoiceSessionState.forCommand().setHideUi(false);
            }
        } else {
            VoiceAgentMode.recordTemporaryCallMode(0);
            VoiceSessionState.forCommand().setPlayTone(true);
            VoiceSessionState.forCommand().setPlayTTS(true);
            VoiceSessionState.forCommand().setHideUi(false);
        }
        return command;
    }

    /**
     * The one receiver for run mode 3; setting a new callback replaces the old one, and null
     * clears it.
     */
    private static VoiceSdkModeCallback sVoiceSdkModeCallback;

    public static void setVoiceSdkModeCallback(VoiceSdkModeCallback callback) {
        sVoiceSdkModeCallback = callback;
    }

    public interface VoiceSdkModeCallback {
        void onVoiceCommand(String command);
    }
}

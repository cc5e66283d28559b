/*
 * Controls a floating window of voice debug messages according to a show mode persisted in
 * AgentPreferences. In INPUT mode it registers as a voice window listener so the debug window
 * follows the voice window's show and hide; in ALWAYS mode it shows directly; in CLOSED mode
 * nothing is shown and the window is dropped. The window is created lazily on the first allowed
 * show or print, and the mode is read from preferences on first use and then cached.
 */
package com.lanvenex.tvagent.voice.debug;

import android.content.Context;

import com.lanvenex.tvagent.prefs.AgentPreferences;
import com.lanvenex.tvagent.voice.view.VoiceWindowManager;

/**
 * 语音交互时的调试打印log封装接口<br>
 * 提供各类型的调试信息显示模式：跟随语音交互窗口显示/隐藏、长期显示或全部关闭（默认关闭）
 */
public class VoiceDebugInfoPrinter implements VoiceWindowManager.IVoiceWindowListener {

    /**
     * 调试信息展示模式，无效值
     */
    public static final int SHOW_MODE_UNKNOWN = 0;
    /**
     * 调试信息展示模式，关闭调试信息展示<br>
     * 始终关闭调试信息展示，禁止通过调试代码主动打开
     */
    public static final int SHOW_MODE_CLOSED = 1;
    /**
     * 调试信息展示模式，当前是否正在获取输入
     */
    public static final int SHOW_MODE_INPUT = 2;
    /**
     * 调试信息展示模式，长期展示(包含当前正在获取输入)
     */
    public static final int SHOW_MODE_ALWAYS = 3;

    private static final String KEY_VOICE_DEBUG_INFO_SHOW_MODE = "voice_debug_info_show_mode";

    private static volatile VoiceDebugInfoPrinter sInstance;

    private VoiceDebugInfoWindow mDebugInfoWindow;
    private Context mContext;
    /**
     * Zero means not read yet; getVoiceDebugInfoShowMode replaces it from preferences on first
     * access.
     */
    private int mVoiceDebugInfoShowMode;

    private VoiceDebugInfoPrinter(Context context) {
        mContext = context.getApplicationContext();
    }

    public static VoiceDebugInfoPrinter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VoiceDebugInfoPrinter.class) {
                if (sInstance == null) {
                    sInstance = new VoiceDebugInfoPrinter(context);
                }
            }
        }
        return sInstance;
    }

    private void hide() {
        // 只有显示时，才会实际创建window，这里hide不用创建
        if (mDebugInfoWindow != null) {
            mDebugInfoWindow.hide();
        }
    }

    /**
     * 清空当前已有的调试信息
     */
    public void clear() {
        if (mDebugInfoWindow != null) {
            mDebugInfoWindow.clearDebugInfo();
        }
    }

    /**
     * 获取调试信息显示模式，默认为关闭
     *
     * @return 参考{@link #SHOW_MODE_ALWAYS}等常量
     */
    public int getVoiceDebugInfoShowMode() {
        if (mVoiceDebugInfoShowMode == SHOW_MODE_UNKNOWN) {
            // With nothing stored the default is CLOSED, so the cache stays UNKNOWN only if 0
            // itself was stored.
            mVoiceDebugInfoShowMode = AgentPreferences.getInstance(mContext).getInt(
                    KEY_VOICE_DEBUG_INFO_SHOW_MODE, SHOW_MODE_CLOSED);
        }
        return mVoiceDebugInfoShowMode;
    }

    /**
     * Applies the persisted mode: INPUT hooks into the voice window, ALWAYS shows now, and CLOSED
     * or any other value does nothing.
     */
    public void init() {
        int voiceDebugInfoShowMode = getVoiceDebugInfoShowMode();
        switch (voiceDebugInfoShowMode) {
            case VoiceDebugInfoPrinter.SHOW_MODE_INPUT:
                VoiceWindowManager.getInstance().registerListener(this);
                break;
            case VoiceDebugInfoPrinter.SHOW_MODE_ALWAYS:
                show();
                break;
            case VoiceDebugInfoPrinter.SHOW_MODE_CLOSED:
            default:
                break;
        }
    }

    /**
     * 是否允许显示调试信息
     *
     * @return 是否允许显示调试信息
     */
    public boolean isAllowVoiceDebugInfoShow() {
        // Relies on the constants' order: UNKNOWN 0 and CLOSED 1 disallow, INPUT 2 and ALWAYS 3
        // allow, and any larger stored value also allows.
        return getVoiceDebugInfoShowMode() > SHOW_MODE_CLOSED;
    }

    /**
     * 确保调试信息窗口已创建
     */
    public void makeSureCreateWindow() {
        if (mDebugInfoWindow == null) {
            mDebugInfoWindow = new VoiceDebugInfoWindow(mContext);
        }
    }

    @Override
    public void onWindowHide() {
        hide();
    }

    @Override
    public void onWindowShow() {
        show();
    }

    /**
     * 显示调试信息
     *
     * @param msg 调试信息内容
     */
    public void print(CharSequence msg) {
        if (!isAllowVoiceDebugInfoShow()) {
            return;
        }

        // Only the mode is checked, not visibility, so in INPUT mode messages reach the window
        // even while it is hidden.
        makeSureCreateWindow();
        if (mDebugInfoWindow != null) {
            mDebugInfoWindow.printDebugInfo(msg);
        }
    }

    /**
     * 设置调试信息显示模式，并重新注册/反注册语音窗口监听
     *
     * @param mode 参考{@link #SHOW_MODE_ALWAYS}等常量
     */
    public void setVoiceDebugInfoShowMode(int mode) {
        // The mode is cached and persisted before listeners change, so show() below already sees
        // the new value.
        mVoiceDebugInfoShowMode = mode;
        AgentPreferences.getInstance(mContext).setInt(KEY_VOICE_DEBUG_INFO_SHOW_MODE, mode);

        if (mVoiceDebugInfoShowMode == SHOW_MODE_INPUT) {
            // Switching to INPUT hides the debug window if the voice window is not showing, then
            // lets voice window events drive it.
            if (!VoiceWindowManager.getInstance().isShowing()) {
                hide();
            }
            VoiceWindowManager.getInstance().registerListener(this);
        } else if (mVoiceDebugInfoShowMode == SHOW_MODE_ALWAYS) {
            // Unregistering first keeps a voice window hide from taking the debug window down in
            // ALWAYS mode.
            VoiceWindowManager.getInstance().unregisterListener(this);
            show();
        } else {
            VoiceWindowManager.getInstance().unregisterListener(this);
            // Any other mode drops the window, so the next allowed show or print builds a new one.
            if (mDebugInfoWindow != null) {
                mDebugInfoWindow.hide();
                mDebugInfoWindow = null;
            }
        }
    }

    public void show() {
        if (!isAllowVoiceDebugInfoShow()) {
            return;
        }

        makeSureCreateWindow();
        if (mDebugInfoWindow != null) {
            mDebugInfoWindow.show();
        }
    }

}

/*
 * Static entry point that sends each call to one of two places. The agent and recognizer calls go
 * to a single shared VoiceAgentImpl, and the lookup and implementation setters go to
 * InterfaceExporter. Because every caller shares the same impl, its init flags and recognizers are
 * process-wide. Callers must run initAgent before initRecognizer, since the impl rejects
 * recognizer setup until the agent is initialised. releaseRecognizer lets initRecognizer run again
 * with another config.
 */
package com.lanvenex.aiagent;

import android.content.Context;

import com.lanvenex.aiagent.base.log.LogInterface;
import com.lanvenex.aiagent.base.module.IModule;
import com.lanvenex.aiagent.base.module.ModuleHelper;
import com.lanvenex.aiagent.core.AgentConfig;
import com.lanvenex.aiagent.core.AgentListener;
import com.lanvenex.aiagent.core.ICombinedVoiceRecognizer;
import com.lanvenex.aiagent.core.IFarVoiceRecognizer;
import com.lanvenex.aiagent.core.IIoTService;
import com.lanvenex.aiagent.core.INearVoiceRecognizer;
import com.lanvenex.aiagent.core.ITTSService;
import com.lanvenex.aiagent.core.IVoiceAgent;
import com.lanvenex.aiagent.core.IVoiceProtocol;
import com.lanvenex.aiagent.core.IVoiceWindow;
import com.lanvenex.aiagent.core.IXWService;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.tvagent.app.CommonInterface;
import com.lanvenex.tvagent.app.StatInterface;
import com.lanvenex.tvagent.voice.view.VoiceWindowPresenter;
import com.lanvenex.tvagent.voice.view.VoiceWindowView;

public class AiVoiceAgent {

    /**
     * The one impl behind every instance-style call; it is never replaced.
     */
    private static IVoiceAgent mImpl = new VoiceAgentImpl();

    /**
     * Private so the class is used only through its static methods.
     */
    private AiVoiceAgent() {
    }

    public static IVoiceWindow createDefaultVoiceWindow(Context context) {
        // The presenter and its view are both built on the given context; each call creates a
        // fresh pair.
        return new VoiceWindowPresenter(context, new VoiceWindowView(context));
    }

    public static String getASRLanguageId() {
        return InterfaceExporter.getASRLanguageId();
    }

    public static String getAgentQua() {
        return InterfaceExporter.getTvAppQUA();
    }

    /**
     * The impl returns its combined slot, which stays null unless initRecognizer ran with
     * recognizer type 2.
     */
    public static ICombinedVoiceRecognizer getCombinedVoiceRecognizer() {
        return mImpl.getCombinedVoiceRecognizer();
    }

    public static IFarVoiceRecognizer getFarVoiceRecognizer() {
        return mImpl.getFarVoiceRecognizer();
    }

    public static IIoTService getIoTService() {
        return mImpl.getIoTService();
    }

    /**
     * 获取当前存在的自定义唤醒词
     */
    public static String getKeywordSetting() {
        return InterfaceExporter.getKeywordSetting();
    }

    public static INearVoiceRecognizer getNearVoiceRecognizer() {
        return mImpl.getNearVoiceRecognizer();
    }

    public static ITTSService getTTSService() {
        return mImpl.getTTSService();
    }

    public static IXWService getXWService() {
        return mImpl.getXWService();
    }

    /**
     * Repeat calls still pass the new config and listener on to the impl, but its one-time setup
     * runs only on the first call.
     */
    public static void initAgent(Context context, AgentConfig config, AgentListener listener) {
        mImpl.initAgent(context, config, listener);
    }

    public static void initRecognizer(Context context, RecognizerConfig config,
            IVoiceWindow voiceWindow, IVoiceProtocol voiceProtocol) {
        mImpl.initRecognizer(context, config, voiceWindow, voiceProtocol);
    }

    /**
     * 目前是开关控制，所以支持则为true
     */
    public static boolean isRecognizerSupported(int recognizer) {
        // Type 0 is always supported, types 1 and 2 both follow the far-field flag, and any other
        // value is unsupported; for example, type 2 with far field off gives false.
        boolean isSupported;
        try {
            switch (recognizer) {
                case 0:
                    isSupported = true;
                    break;
                case 1:
                    isSupported = InterfaceExporter.isSupportFarField();
                    break;
                case 2:
                    isSupported = InterfaceExporter.isSupportFarField();
                    break;
                default:
                    isSupported = false;
                    break;
            }
        } catch (Exception e) {
            // Any exception while reading the far-field config is reported as unsupported rather
            // than passed on.
            isSupported = false;
        }
        return isSupported;
    }

    public static void releaseRecognizer() {
        // Frees whichever recognizer was built and clears the impl's flag, so initRecognizer can
        // build again.
        mImpl.releaseRecognizer();
    }

    public static void setCommonInterfaceImpl(CommonInterface implement) {
        InterfaceExporter.setCommonInterfaceImpl(implement);
    }

    public static void setDebug(boolean enable) {
        InterfaceExporter.setDebug(enable);
    }

    public static void setLogInterfaceImpl(LogInterface implement) {
        InterfaceExporter.setLogInterfaceImpl(implement);

    }

    public static void setStatInterfaceImpl(StatInterface implement) {
        // Through InterfaceExporter this also marks stat app init as finished.
        InterfaceExporter.setStatInterfaceImpl(implement);
    }

    /**
     * 按照模块顺序依次初始化
     *
     * @param modules  模块列表，注意顺序
     */
    public static void initAgent(Context context, AgentConfig config, AgentListener listener, IModule[] modules) {
        // The modules' dependency step runs before the agent init and their module step after it,
        // so the agent init sits between the two passes over the same array.
        ModuleHelper.initDependencies(context, modules);
        mImpl.initAgent(context, config, listener);
        ModuleHelper.initModules(context, modules);
    }

}

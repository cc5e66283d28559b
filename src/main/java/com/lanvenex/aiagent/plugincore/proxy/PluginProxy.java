/*
 * Static registry of proxies for plugin-side services such as logging, TTS, image loading,
 * feedback and plugin loading. Each slot starts as the shared DUMMY no-op object, so the getters
 * can be used before any real implementation is installed; a setter replaces one slot. Getters and
 * setters only read and write the static fields, so a replacement applies to every later getter
 * call.
 */
package com.lanvenex.aiagent.plugincore.proxy;

import com.lanvenex.aiagent.plugincore.proxy.dummy.DummyProxyImpl;

public class PluginProxy {
    /**
     * One instance implements every proxy interface below, so a single object fills all ten
     * default slots.
     */
    public static final DummyProxyImpl DUMMY = new DummyProxyImpl();

    private static TTSUtilsProxy ttsUtilsProxy = DUMMY;
    private static ALogProxy aLogProxy = DUMMY;
    private static ImageLoaderProxy imageLoaderProxy = DUMMY;
    private static BaseProtocolHandlerProxy baseProtocolHandlerProxy = DUMMY;
    private static VoiceExecuteResultProxy voiceExecuteResultProxy = DUMMY;
    private static VoiceRecognizerManagerProxy voiceRecognizerManagerProxy = DUMMY;
    private static VoiceWindowManagerProxy voiceWindowManagerProxy = DUMMY;
    private static FeedbackConfigProxy feedbackConfigProxy = DUMMY;
    private static TinkerManagerProxy tinkerManagerProxy = DUMMY;
    private static PluginLoaderHelperProxy pluginLoaderHelperProxy = DUMMY;

    /**
     * Returns whichever logging proxy was last set, or DUMMY if none was.
     */
    public static ALogProxy getALogProxy() {
        return aLogProxy;
    }

    public static BaseProtocolHandlerProxy getBaseProtocolHandlerProxy() {
        return baseProtocolHandlerProxy;
    }

    public static FeedbackConfigProxy getFeedbackConfigProxy() {
        return feedbackConfigProxy;
    }

    public static ImageLoaderProxy getImageLoaderProxy() {
        return imageLoaderProxy;
    }

    public static PluginLoaderHelperProxy getPluginLoaderHelperProxy() {
        return pluginLoaderHelperProxy;
    }

    public static TTSUtilsProxy getTTSUtilsProxy() {
        return ttsUtilsProxy;
    }

    public static TinkerManagerProxy getTinkerManagerProxy() {
        return tinkerManagerProxy;
    }

    public static VoiceExecuteResultProxy getVoiceExecuteResultProxy() {
        return voiceExecuteResultProxy;
    }

    public static VoiceRecognizerManagerProxy getVoiceRecognizerManagerProxy() {
        return voiceRecognizerManagerProxy;
    }

    public static VoiceWindowManagerProxy getVoiceWindowManagerProxy() {
        return voiceWindowManagerProxy;
    }

    /**
     * Setters store the argument as given with no check, so passing null makes the matching getter
     * return null instead of the dummy.
     */
    public static void setALogProxy(ALogProxy proxy) {
        PluginProxy.aLogProxy = proxy;
    }

    public static void setBaseProtocolHandlerProxy(BaseProtocolHandlerProxy proxy) {
        PluginProxy.baseProtocolHandlerProxy = proxy;
    }

    public static void setFeedbackConfigProxy(FeedbackConfigProxy proxy) {
        PluginProxy.feedbackConfigProxy = proxy;
    }

    public static void setImageLoaderProxy(ImageLoaderProxy proxy) {
        PluginProxy.imageLoaderProxy = proxy;
    }

    public static void setPluginLoaderHelperProxy(PluginLoaderHelperProxy proxy) {
        PluginProxy.pluginLoaderHelperProxy = proxy;
    }

    public static void setTTSUtilsProxy(TTSUtilsProxy proxy) {
        PluginProxy.ttsUtilsProxy = proxy;
    }

    public static void setTinkerManagerProxy(TinkerManagerProxy proxy) {
        PluginProxy.tinkerManagerProxy = proxy;
    }

    public static void setVoiceExecuteResultProxy(VoiceExecuteResultProxy proxy) {
        PluginProxy.voiceExecuteResultProxy = proxy;
    }

    public static void setVoiceRecognizerManagerProxy(VoiceRecognizerManagerProxy proxy) {
        PluginProxy.voiceRecognizerManagerProxy = proxy;
    }

    public static void setVoiceWindowManagerProxy(VoiceWindowManagerProxy proxy) {
        PluginProxy.voiceWindowManagerProxy = proxy;
    }
}

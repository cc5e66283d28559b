/*
 * No-op implementation of all ten plugin proxy interfaces, used by PluginProxy as the default for
 * each slot. Every method ignores its arguments: void methods do nothing, int methods return 0,
 * boolean methods return false and object results are null, so code reading values through an
 * uninstalled proxy gets null and false back.
 */
package com.lanvenex.aiagent.plugincore.proxy.dummy;

import android.content.Context;
import android.widget.FrameLayout;

import com.lanvenex.aiagent.plugincore.PluginModel;
import com.lanvenex.aiagent.plugincore.proxy.ALogProxy;
import com.lanvenex.aiagent.plugincore.proxy.BaseProtocolHandlerProxy;
import com.lanvenex.aiagent.plugincore.proxy.FeedbackConfigProxy;
import com.lanvenex.aiagent.plugincore.proxy.ImageCGIQualityReportListenerProxy;
import com.lanvenex.aiagent.plugincore.proxy.ImageLoaderProxy;
import com.lanvenex.aiagent.plugincore.proxy.PluginLoaderHelperProxy;
import com.lanvenex.aiagent.plugincore.proxy.TTSUtilsProxy;
import com.lanvenex.aiagent.plugincore.proxy.TinkerManagerProxy;
import com.lanvenex.aiagent.plugincore.proxy.VoiceExecuteResultProxy;
import com.lanvenex.aiagent.plugincore.proxy.VoiceRecognizerManagerProxy;
import com.lanvenex.aiagent.plugincore.proxy.VoiceWindowManagerProxy;

public class DummyProxyImpl implements TTSUtilsProxy, ALogProxy, ImageLoaderProxy, BaseProtocolHandlerProxy,
        VoiceExecuteResultProxy, VoiceRecognizerManagerProxy, VoiceWindowManagerProxy,
        FeedbackConfigProxy, TinkerManagerProxy, PluginLoaderHelperProxy {

    /**
     * Logging calls discard the tag and message and always report 0.
     */
    @Override
    public int d(String tag, String msg) {
        return 0;
    }

    @Override
    public int e(String tag, String msg) {
        return 0;
    }

    @Override
    public int e(String tag, String msg, Throwable throwable) {
        return 0;
    }

    @Override
    public int e(String tag, Throwable throwable) {
        return 0;
    }

    @Override
    public int i(String tag, String msg) {
        return 0;
    }

    /**
     * Stack traces passed here are dropped without printing.
     */
    @Override
    public void printStackTrace(Throwable throwable) {

    }

    @Override
    public int v(String tag, String msg) {
        return 0;
    }

    @Override
    public int w(String tag, String msg) {
        return 0;
    }

    /**
     * Task result and error reports are discarded; nothing is recorded for the task id.
     */
    @Override
    public void onError(int taskId, String text) {

    }

    @Override
    public void onError(int taskId, String text, String image, String notice) {

    }

    @Override
    public void onExecuted(int taskId, String text) {

    }

    @Override
    public void onExecuted(int taskId, String text, String image, String notice) {

    }

    @Override
    public void onExecuted(String parserName, int confidence, String tag) {

    }

    @Override
    public void onExecuting(String parserName, int confidence, String text, String image,
            String notice) {

    }

    /**
     * Window focus is never requested.
     */
    @Override
    public void requestVoiceWindowFocusIfNeed() {

    }

    @Override
    public void cancelCurrentTTS() {

    }

    /**
     * Neither overload fetches or plays speech, so text sent to TTS is silently lost.
     */
    @Override
    public void requestAndPlayTTS(String text) {

    }

    @Override
    public void requestAndPlayTTS(String text, String speaker) {

    }

    /**
     * All getString overloads return null, never the resource or formatted text, so callers that
     * concatenate or display the result see null.
     */
    @Override
    public String getString(Context context, int resId) {
        return null;
    }

    @Override
    public String getString(Context context, String format) {
        return null;
    }

    @Override
    public String getString(
            Context context, String format, Object... args) {
        return null;
    }

    @Override
    public String getString(Context context, int resId, Object... args) {
        return null;
    }

    @Override
    public String getCurrentFeedback() {
        return null;
    }

    @Override
    public FrameLayout getCustomContentContainer() {
        return null;
    }

    /**
     * No request is made and no listener is called, so a caller waiting on the image listener gets
     * no callback.
     */
    @Override
    public com.lanvenex.aiagent.plugincore.proxy.ImageLoaderProxy.ImageContainerProxy get(
            String url, ImageListenerProxy listener,
            ImageCGIQualityReportListenerProxy reportListener) {
        return null;
    }

    /**
     * Patch apply and clean do nothing; with isTinkerLoaded false and the version and id null,
     * state reads as no patch loaded.
     */
    @Override
    public void applyPatch(Context context, String fileName) {

    }

    @Override
    public void cleanPatch(Context context) {

    }

    @Override
    public String getLoadedTinkerVersion() {
        return null;
    }

    @Override
    public String getTinkerId() {
        return null;
    }

    @Override
    public boolean isTinkerLoaded() {
        return false;
    }

    /**
     * Plugin lookups find nothing: getPlugin returns null and isPluginLoaded false for every name,
     * including null.
     */
    @Override
    public PluginModel getPlugin(String pluginName) {
        return null;
    }

    @Override
    public boolean isPluginLoaded(String pluginName) {
        return false;
    }

    @Override
    public void selectCurrentFeedback(String text, int duration) {

    }

    @Override
    public void showCustomContent(long duration) {

    }

    /**
     * All four showFeedback overloads show nothing and ignore the loading flag, timeout and rows.
     */
    @Override
    public void showFeedback(String content, boolean loading, long timeout) {

    }

    @Override
    public void showFeedback(String content, boolean loading, long timeout, boolean keepOriginal) {

    }

    @Override
    public void showFeedback(String content, String[] rows, boolean loading, long timeout) {

    }

    @Override
    public void showFeedback(String content, String[] rows, boolean loading, long timeout, boolean keepOriginal) {

    }
}

/*
 * Module singleton that wires the SDK's process-level dependencies. initDependencies stores the
 * application context in the static holders. initModule then branches on the process: the business
 * process gets network, config, intent component, URL rewrite hooks, alive reporting and the debug
 * printer, while any other process only loads config. The setters pass implementations into the
 * static holders, and the agent config is kept with a default fallback.
 */
package com.lanvenex.aiagent;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.LogInterface;
import com.lanvenex.aiagent.base.module.ModuleBase;
import com.lanvenex.aiagent.base.net.DomainReplace;
import com.lanvenex.aiagent.base.net.HttpsReplace;
import com.lanvenex.aiagent.base.net.NetworkManager;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.ProcessUtils;
import com.lanvenex.aiagent.base.utils.ReflectUtils;
import com.lanvenex.aiagent.core.AgentConfig;
import com.lanvenex.tvagent.app.CommonInterface;
import com.lanvenex.tvagent.app.ConfigInterface;
import com.lanvenex.tvagent.app.StatInterface;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.config.ConfigManager;
import com.lanvenex.tvagent.config.RequestConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.open.OpenIntentComponent;
import com.lanvenex.tvagent.stat.AgentAliveReporter;
import com.lanvenex.tvagent.stat.StatUtil;
import com.lanvenex.tvagent.voice.debug.VoiceDebugInfoPrinter;

import java.net.URL;

/**
 * 外部依赖
 */

public class TvAgentModule extends ModuleBase {

    private static final String TAG = "TvAgentModule";
    /**
     * Null until setAgentConfig is called; getAgentConfig substitutes a default while it is null.
     */
    private AgentConfig mAgentConfig;
    private final DomainReplace.ReplaceExecutor mDomainReplaceExecutor = new DomainReplace.ReplaceExecutor() {
        // Logs and returns the replacement the config applies
        @Override
        public String doReplaceIfNeeded(String url) {
            ConfigInterface configImpl = TVAgentHelper.getConfigInterfaceImpl();
            // With no ConfigInterface registered, the url passes through unchanged.
            String replace = configImpl != null ? configImpl.replaceDomainIfNeeded(url) : url;
            // Logs only on an actual change; TextUtils.equals treats two nulls as equal.
            if (!TextUtils.equals(replace, url)) {
                ALog.i(TAG, "Replace domain, old=" + url + " new=" + replace);
            }
            return replace;
        }
    };
    private final HttpsReplace.ReplaceMatcher mHttpsReplaceMatcher = new HttpsReplace.ReplaceMatcher() {
        // 与配置的可替换https域名匹配
        @Override
        public boolean match(@NonNull String url, @NonNull URL urlObj) {
            for (String domainItem : RequestConfig.getHttpsReplaceDomains()) {
                // Exact host comparison with TextUtils.equals, so a subdomain of a listed domain
                // does not match.
                if (TextUtils.equals(domainItem, urlObj.getHost())) {
                    return true;
                }
            }
            // An empty domain list makes every url fail the match.
            return false;
        }
    };

    /**
     * Private; the instance is obtained through provide().
     */
    private TvAgentModule() {
    }

    public static TvAgentModule provide() {
        // Looks up the instance through ModuleBase.getInstance keyed by this class.
        return getInstance(TvAgentModule.class);
    }

    /**
     * 仅在完整版SDK且运行模式为3时上报启动存活
     */
    private void reportStartAliveForFullSdk(Context appContext) {
        int runMode = VoiceAgentMode.getRunMode();
        // Both must hold; for example, run mode 3 with an SDK level other than 100 skips the
        // report.
        if (runMode == 3 && VoiceAgentMode.getVoiceSdkLevel() == 100) {
            AgentAliveReporter.onStartAlive(appContext);
        }
    }

    @NonNull
    public AgentConfig getAgentConfig() {
        if (mAgentConfig == null) {
            // A new default is built on each call while unset, so changes made to the returned
            // object are not kept.
            return new AgentConfig.Builder().create();
        }
        return mAgentConfig;
    }

    @Override
    public void initDependencies(Context appContext) {
        // AppContext holds this for later readers such as InterfaceExporter.getKeywordSetting.
        AppContext.hold(appContext);
        TVAgentHelper.setContext(appContext);
        StatUtil.setApplicationContext(appContext);
        OpenIntentComponent.provide().initDependencies(appContext);
    }

    @Override
    public void initModule(Context appContext) {
        ALog.i(TAG, "Current Process: " + ProcessUtils.getCurrentProcessName(appContext));
        // Full setup happens only in the process ProcessUtils reports as the business one.
        if (ProcessUtils.isCurrentMyBusinessProcess(appContext, "")) {
            NetworkManager.getInstance(appContext).init();
            ConfigManager.getInstance().initConfig();

            OpenIntentComponent.provide().initComponent(appContext);

            // The hooks read RequestConfig and ConfigInterface on each call, so config loaded
            // after this point still takes effect.
            HttpsReplace.setReplaceMatcher(mHttpsReplaceMatcher);
            DomainReplace.setReplaceExecutor(mDomainReplaceExecutor);

            reportStartAliveForFullSdk(appContext);
            VoiceDebugInfoPrinter.getInstance(appContext).init();
        } else {
            // Other processes only load config, passing true, and get no network, hooks or
            // reporting.
            ConfigManager.getInstance().initConfig(true);
        }
        // Runs in every process: the static ValueAnimator.setDurationScale is called through
        // reflection with 1.0f, setting animations to normal speed.
        ReflectUtils.invokeStaticMethod(ValueAnimator.class
                , "setDurationScale"
                , new Class[]{float.class}
                , new Object[]{1.0f}
        );
    }

    public void setAgentConfig(AgentConfig config) {
        // Passing null makes getAgentConfig fall back to a default again.
        mAgentConfig = config;
    }

    public void setCommonInterfaceImpl(CommonInterface implement) {
        TVAgentHelper.setCommonInterfaceImpl(implement);
    }

    public void setConfigInterfaceImpl(ConfigInterface implement) {
        TVAgentHelper.setConfigInterfaceImpl(implement);
    }

    public void setDebug(boolean enable) {
        // Same global flag that InterfaceExporter.setDebug writes.
        DebugConfig.DEBUG = enable;
    }

    public void setLogInterfaceImpl(LogInterface implement) {
        ALog.setLogInterfaceImpl(implement);
    }

    public void setStatInitFinished() {
        StatUtil.setAppInitFinished(true);
    }

    public void setStatInterfaceImpl(StatInterface statInterface) {
        StatUtil.setStatInterfaceImpl(statInterface);
    }

}

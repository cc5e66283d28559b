/*
 * Decides once whether the external voice service is enabled, and which package, service class and
 * intent action identify it. The singleton, built lazily through Holder, loads a config and treats
 * a missing one as enabled. It then fills blank fields first from an optional IVoiceMiddleware
 * class loaded by reflection, and then from a built-in fallback that returns empty strings. The
 * static getters all read that single config.
 */
package com.lanvenex.aiagent.device;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.ReflectUtils;
import com.lanvenex.tvagent.config.ConfigDataSource;

public class DeviceVoiceMiddleware {

    private static final String TAG = "DeviceVoiceMiddleware";

    /**
     * Stays null when the reflected class is absent or cannot be created; checkConfig then skips
     * it.
     */
    private IVoiceMiddleware voiceMiddleware;
    private IVoiceMiddleware localVoiceMiddleware = new IVoiceMiddleware() {
        @Override
        public String getPackageName() {
            return "";
        }

        @Override
        public String getServiceName() {
            return "";
        }

        @Override
        public String getActionName() {
            return "";
        }
    };

    private VoiceMiddlewareConfig config;

    private static class Holder {

        private static final DeviceVoiceMiddleware INSTANCE = new DeviceVoiceMiddleware();
    }

    private DeviceVoiceMiddleware() {
        try {
            voiceMiddleware = (IVoiceMiddleware) ReflectUtils.newInstance("com.lanvenex.aiagent.device.VoiceMiddleware");
        } catch (Exception e) {
            ALog.e(TAG, "cannot find or instance IVoiceMiddleware: " + e);
        }
        // When no stored config is returned, a new config enabled by default is used.
        config = ConfigDataSource.getDataWithCache("voice_middleware_config", null, VoiceMiddlewareConfig.class);
        if (config == null) {
            config = new VoiceMiddlewareConfig();
            config.serviceState = VoiceMiddlewareConfig.VOICE_MIDDLEWARE_SERVICE_ENABLED;
        }
        // The reflected middleware runs first; the fallback then touches only fields that are
        // still blank, turning them into empty strings.
        checkConfig(voiceMiddleware);
        checkConfig(localVoiceMiddleware);
    }

    private void checkConfig(IVoiceMiddleware voiceMiddleware) {
        if (voiceMiddleware == null) {
            return;
        }
        // When the package is blank and the middleware supplies one, all three fields are replaced
        // together, so package, name and action come from one source.
        if (TextUtils.isEmpty(this.config.serviceName) && TextUtils.isEmpty(this.config.serviceAction)) {
            this.config.serviceName = voiceMiddleware.getServiceName();
            this.config.serviceAction = voiceMiddleware.getActionName();
        }
        if (TextUtils.isEmpty(this.config.servicePackage)) {
            String packageName = voiceMiddleware.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                this.config.serviceName = voiceMiddleware.getServiceName();
                this.config.serviceAction = voiceMiddleware.getActionName();
            }
            this.config.servicePackage = packageName;
        }
    }

    public static boolean isVoiceMiddlewareServiceEnabled() {
        // Reading Holder.INSTANCE triggers the one-time construction on first use.
        return Holder.INSTANCE.config.isEnable();
    }

    public static String getPackageName() {
        return Holder.INSTANCE.config.servicePackage;
    }

    public static String getServiceName() {
        return Holder.INSTANCE.config.serviceName;
    }

    public static String getActionName() {
        return Holder.INSTANCE.config.serviceAction;
    }
}

/*
 * Sets up Fresco for the app: each initialize overload builds a Drawee config with custom drawable
 * factories and an image pipeline config, then calls Fresco.initialize. It then registers a
 * memory-warning listener that clears the pipeline's memory caches and stores the application
 * context. The fetcher comes from sConfig, either OkHttp with a socket factory from
 * SSLSocketClient or Fresco's own. The ImageCacheConfig overload also copies fade duration, host
 * verifier mode and a wrapped reporter into static fields and applies disk and memory cache
 * limits. Static setters and getters share this state with other code.
 */
package com.tencent.qqlive.imagelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util.LogStringUtil;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.pipeline_context.INetPipelineReporter;
import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor;
import com.tencent.qqlive.imagelib.format.CustomImageFormatConfigurator;
import com.tencent.qqlive.imagelibapi.ITimeoutConfig;
import com.tencent.qqlive.imagelibapi.ImageCacheConfig;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.MemoryWarningManager;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 图片库初始化配置
 */

@Keep
public class ImageLibConfig {
    /**
     * Application context, stored at the end of each initialize overload; it stays null before
     * that, which isDebuggable relies on.
     */
    private static Context sContext;
    /**
     * Cached debuggable flag; null means not yet computed, so isDebuggable can tell "unknown"
     * apart from false.
     */
    private static Boolean sIsDebuggable;
    private static boolean sBitmapCacheUseLru = true;
    private static float sTrimRatio = 1.0f;

    /**
     * Read once per initialize call to pick the fetcher, so changing it later does not affect a
     * pipeline that is already built.
     */
    private static Config sConfig = Config.DEFAULT;
    /**
     * Returned by getNetPipelineReporter. It is set directly by the setter, or wrapped by the
     * ImageCacheConfig overload, which leaves it unchanged when the config has no reporter.
     */
    private static INetPipelineReporter sNetPipelineReporter;

    /**
     * Stays -1 until setImageFadeDuration or the ImageCacheConfig overload stores a value; this
     * class only hands it back through the getter.
     */
    private static int sImageFadeDuration = -1;
    private static int sHostVerifierMode = 0;

    /**
     * Registered after Fresco.initialize in each overload, so the pipeline exists when a warning
     * arrives; only memory caches are cleared, and disk caches stay.
     */
    private static final MemoryWarningManager.IMemoryWarningListener sIMemoryWarningListener = new MemoryWarningManager.IMemoryWarningListener() {
        @Override
        public void onMemoryWarning() {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    };

    /**
     * Guard for callers that may run before setup. It falls back to initialize(Context) only when
     * Fresco has no pipeline yet, so an existing setup made with a custom ImageCacheConfig is
     * kept.
     */
    public static void checkInit(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            ImageLibConfig.initialize(context);
        }
    }

    public static int getImageFadeDuration() {
        return sImageFadeDuration;
    }

    /**
     * Starts from Fresco's default disk cache builder and overrides only what the config supplies.
     * An empty or null base path keeps the default directory, and a size of 0 or less keeps the
     * default maximum. For example, 104857600 is passed straight through as the byte limit, while
     * -1 is ignored.
     */
    private static DiskCacheConfig getMainDiskCacheConfig(Context context, ImageCacheConfig imageCacheConfig) {
        DiskCacheConfig.Builder builder = DiskCacheConfig.newBuilder(context);
        String dirPath = imageCacheConfig.getBaseDirPath();
        if (!TextUtils.isEmpty(dirPath)) {
            builder.setBaseDirectoryPath(new File(dirPath));
        }

        long diskCacheMaxSize = imageCacheConfig.getDiskCacheMaxSize();
        if (diskCacheMaxSize > 0) {
            builder.setMaxCacheSize(diskCacheMaxSize);
        }
        return builder.build();
    }

    /**
     * Returns null for a negative size so the caller keeps Fresco's default bitmap cache params.
     * Zero or more yields a supplier with that byte limit, at most 256 entries, and
     * Integer.MAX_VALUE for the eviction-queue and per-entry limits. Zero is not treated as unset:
     * it gives a 0-byte cache.
     */
    private static Supplier<MemoryCacheParams> getMemoryCacheSupplier(ImageCacheConfig imageCacheConfig) {
        final int memoryCacheSize = imageCacheConfig.getMemoryCacheMaxSize();
        if (memoryCacheSize < 0) {
            return null;
        }
        return new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                // 根据参数创建内存缓存配置
                return new MemoryCacheParams(memoryCacheSize, 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
            }
        };
    }

    public static INetPipelineReporter getNetPipelineReporter() {
        return sNetPipelineReporter;
    }

    /**
     * Uses the Wi-Fi constants whatever the current network: 10000 ms to connect and 20000 ms for
     * both read and write. The builder is passed to NetOkHttpMonitor.inspectOkHttp, whose return
     * value is the client. A RuntimeException from the socket factory aborts the initialize call
     * that asked for it.
     */
    private static OkHttpClient getOkHttpClient() {
        return NetOkHttpMonitor.inspectOkHttp(new OkHttpClient.Builder()
                .connectTimeout(FrescoTimeoutConfig.CONNECTION_TIMEOUT_WIFI, TimeUnit.MILLISECONDS)
                .readTimeout(FrescoTimeoutConfig.READ_TIMEOUT_WIFI,TimeUnit.MILLISECONDS)
                .writeTimeout(FrescoTimeoutConfig.READ_TIMEOUT_WIFI,TimeUnit.MILLISECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory()));
    }

    private static ITimeoutConfig getTimeoutConfig(ImageCacheConfig imageCacheConfig) {
        ITimeoutConfig linkTimeoutConfig = imageCacheConfig.getTimeoutConfig();
        if (linkTimeoutConfig == null) {
            return new FrescoTimeoutConfig();
        }
        return new LinkTimeoutConfig(linkTimeoutConfig);
    }

    public static void initialize(Context context) {
        // Returns early so repeated calls neither rebuild the pipeline nor register the memory
        // listener again.
        if (Fresco.hasBeenInitialized()) {
            return;
        }

        // If the http.agent property is unset this is null, and string concatenation then puts the
        // text "null" before the suffix.
        String defaultUa = System.getProperty("http.agent");

        HashMap<String, String> httpConnectionProperty = new HashMap<>();
        httpConnectionProperty.put("Accept", "image/webp");
        httpConnectionProperty.put("User-Agent", defaultUa + " TencentVideo_AndroidPhone ");
        ImageLibConfig.initialize(context, httpConnectionProperty);
    }

    public static boolean isDebuggable() {
        // Computed lazily from the application flags. Before initialize stores sContext it returns
        // false without caching, so a call after setup still reads the real flag.
        if (sIsDebuggable == null && sContext != null) {
            sIsDebuggable = (sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return sIsDebuggable != null ? sIsDebuggable : false;
    }

    /**
     * The LRU switch and setTrimRatio were settings of a customised Fresco that Fresco 2.0 lacks,
     * so both only keep their value; setConfig takes effect only when called first.
     */
    public static void setBitmapCacheUseLru(boolean useLru) {
        sBitmapCacheUseLru = useLru;
    }

    public static void setConfig(Config config) {
        // A null config is ignored and the previous one is kept.
        if (config != null) {
            sConfig = config;
        }
    }

    public static void setHostVerifierMode(int hostVerifierMode) {
        sHostVerifierMode = hostVerifierMode;
    }

    public static void setImageFadeDuration(int imageFadeDuration) {
        sImageFadeDuration = imageFadeDuration;
    }

    public static void setNetPipelineReporter(INetPipelineReporter sNetPipelineReporter) {
        ImageLibConfig.sNetPipelineReporter = sNetPipelineReporter;
    }

    public static void setTrimRatio(float trimRatio) {
        sTrimRatio = trimRatio;
    }

    /**
     * Builds the same pipeline as the two-argument overload, with the given tracker attached to
     * receive cache hit and miss events.
     */
    public static void initialize(Context context, HashMap<String, String> httpConnectionProperty, ImageCacheStatsTracker imageCacheStatsTracker) {
        DraweeConfig.Builder draweeBuilder = DraweeConfig.newBuilder();
        // The factories must be added before draweeBuilder.build() below, since the built
        // DraweeConfig is what Fresco receives.
        CustomImageFormatConfigurator.addCustomDrawableFactories(context, draweeBuilder);

        // DEFAULT answers false, which gives Fresco's own network fetcher; a config answering true
        // builds the OkHttp client, and its socket factory, right here.
        ImagePipelineConfig.Builder builder = sConfig.useOkHttp() ? OkHttpImagePipelineConfigFactory.newBuilder(context, getOkHttpClient()) : ImagePipelineConfig.newBuilder(context);
        builder.setDownsampleEnabled(true)
                .setImageDecoderConfig(CustomImageFormatConfigurator.createImageDecoderConfig(context))
                .setImageCacheStatsTracker(imageCacheStatsTracker)
                .setSmallImageDiskCacheConfig(DiskCacheConfig.newBuilder(context).setBaseDirectoryName("image_cache_small").build());
        Fresco.initialize(context, builder.build(), draweeBuilder.build());
        MemoryWarningManager.getInstance().register(sIMemoryWarningListener);
        // Stored last, so isDebuggable keeps returning false until Fresco setup has finished.
        sContext = context.getApplicationContext();
    }
    // httpConnectionProperty (request headers) and the timeout configs went to a customised
    // Fresco's fetcher; Fresco 2.0's fetchers take neither, so they are not handed on.
    public static void initialize(Context context, HashMap<String, String> httpConnectionProperty) {
        DraweeConfig.Builder draweeBuilder = DraweeConfig.newBuilder();
        CustomImageFormatConfigurator.addCustomDrawableFactories(context, draweeBuilder);

        ImagePipelineConfig.Builder builder = sConfig.useOkHttp() ? OkHttpImagePipelineConfigFactory.newBuilder(context, getOkHttpClient()) : ImagePipelineConfig.newBuilder(context);
        builder.setDownsampleEnabled(true)
                .setImageDecoderConfig(CustomImageFormatConfigurator.createImageDecoderConfig(context))
                .setSmallImageDiskCacheConfig(DiskCacheConfig.newBuilder(context).setBaseDirectoryName("image_cache_small").build());
        Fresco.initialize(context, builder.build(), draweeBuilder.build());
        MemoryWarningManager.getInstance().register(sIMemoryWarningListener);
        sContext = context.getApplicationContext();
    }

    @Keep
    public static void initialize(Context context, ImageCacheConfig networkConfig) {
        // Throws before any static field is touched, so a bad call leaves earlier settings intact.
        if (networkConfig == null) {
            throw new IllegalArgumentException("imageCacheConfig must not be null");
        }
        // Unlike the setters, these overwrite whatever was set earlier, including values from
        // setImageFadeDuration or setHostVerifierMode.
        sImageFadeDuration = networkConfig.getFadeDuration();
        sHostVerifierMode = networkConfig.getHostVerifierMode();
        com.tencent.qqlive.imagelibapi.INetPipelineReporter pipelineReporter = networkConfig.getNetPipelineReporter();
        if (pipelineReporter != null) {
            ImageLibConfig.sNetPipelineReporter = new LinkNetPipelineReporter(pipelineReporter);
        }
        DraweeConfig.Builder draweeBuilder = DraweeConfig.newBuilder();
        CustomImageFormatConfigurator.addCustomDrawableFactories(context, draweeBuilder);

        Supplier<MemoryCacheParams> memoryCacheParamsSupplier = getMemoryCacheSupplier(networkConfig);
        ImagePipelineConfig.Builder builder = sConfig.useOkHttp() ? OkHttpImagePipelineConfigFactory.newBuilder(context, getOkHttpClient()) : ImagePipelineConfig.newBuilder(context);
        // The main disk cache follows networkConfig, but the small-image cache always sits under
        // Fresco's default base directory, even when a custom base path is given.
        builder.setDownsampleEnabled(true)
                .setImageDecoderConfig(CustomImageFormatConfigurator.createImageDecoderConfig(context))
                .setMainDiskCacheConfig(getMainDiskCacheConfig(context, networkConfig))
                .setSmallImageDiskCacheConfig(DiskCacheConfig.newBuilder(context).setBaseDirectoryName("image_cache_small").build());

        // Only a non-negative memory size replaces Fresco's default bitmap cache params.
        if (memoryCacheParamsSupplier != null) {
            builder.setBitmapMemoryCacheParamsSupplier(memoryCacheParamsSupplier);
        }
        Fresco.initialize(context, builder.build(), draweeBuilder.build());
        MemoryWarningManager.getInstance().register(sIMemoryWarningListener);
        sContext = context.getApplicationContext();
    }

    public interface Config {
        /**
         * Fallback used until setConfig supplies another config; it never selects OkHttp.
         */
        Config DEFAULT = new Config() {
            @Override
            public boolean useOkHttp() {
                return false;
            }
        };

        boolean useOkHttp();
    }

    /**
     * Forwards both timeouts unchanged to the wrapped config, with no defaults of its own.
     */
    private static class LinkTimeoutConfig implements ITimeoutConfig {
        private ITimeoutConfig mTimeoutConfig;

        public LinkTimeoutConfig(ITimeoutConfig timeoutConfig) {
            mTimeoutConfig = timeoutConfig;
        }

        @Override
        public int getConnectTimeout() {
            return mTimeoutConfig.getConnectTimeout();
        }

        @Override
        public int getReadTimeout() {
            return mTimeoutConfig.getReadTimeout();
        }
    }

    /**
     * Picks timeouts from the current network on each call. Wi-Fi gives 10000 ms to connect and
     * 20000 ms to read; mobile and any other state, such as no connection, give 15000 and 30000.
     */
    public static class FrescoTimeoutConfig  implements ITimeoutConfig {
        /**
         * Package-visible so that getOkHttpClient can reuse the Wi-Fi values.
         */
        static final int CONNECTION_TIMEOUT_WIFI = 10 * 1000;

        static final int READ_TIMEOUT_WIFI = 20 * 1000;
        private static final int CONNECTION_TIMEOUT_MOBILE = 15 * 1000;

        private static final int READ_TIMEOUT_MOBILE = 30 * 1000;

        @Override
        public int getConnectTimeout() {
            if (AppNetworkUtils.isWifi()) {
                return CONNECTION_TIMEOUT_WIFI;
            } else if (AppNetworkUtils.isMobile()) {
                return CONNECTION_TIMEOUT_MOBILE;
            }
            return CONNECTION_TIMEOUT_MOBILE;
        }

        @Override
        public int getReadTimeout() {
            if (AppNetworkUtils.isWifi()) {
                return READ_TIMEOUT_WIFI;
            } else if (AppNetworkUtils.isMobile()) {
                return READ_TIMEOUT_MOBILE;
            }
            return READ_TIMEOUT_MOBILE;
        }
    }

    public static class FrescoHostVerifierConfig {

        public int getHostVerifierMode() {
            // Fresco 2.0 takes no host verifier config (a customised Fresco's), so only callers
            // of this read the mode.
            return sHostVerifierMode;
        }

    }

    /**
     * Adapts the API's reporter to the com.facebook.pipeline_context interface, forwarding all
     * seventeen arguments in the same order.
     */
    private static class LinkNetPipelineReporter implements INetPipelineReporter {
        private final com.tencent.qqlive.imagelibapi.INetPipelineReporter mNetPipelineReporter;

        public LinkNetPipelineReporter(com.tencent.qqlive.imagelibapi.INetPipelineReporter reporter) {
            mNetPipelineReporter = reporter;
        }

        @Override
        public void onReport(int eventId1, String serviceFlag1, String url1, String requestServiceFlag, String requestUrl, String requestServerIp, String poolId, String poolSize, String activeCount, String idleCount, int currentNetworkType, String memeryClass, String networkQuality, String networkInfo, String reuse, String isSent, Throwable throwable) {
            mNetPipelineReporter.onReport(eventId1, serviceFlag1, url1, requestServiceFlag, requestUrl, requestServerIp, poolId, poolSize, activeCount, idleCount, currentNetworkType, memeryClass, networkQuality, networkInfo, reuse, isSent, throwable);
        }
    }

    static class SSLSocketClient {
        /**
         * Builds a fresh SSLContext on each call, backed by the wrapping trust manager and a new
         * SecureRandom. Any checked exception, such as an unsupported protocol or a failed init,
         * is rethrown as a RuntimeException.
         */
        static SSLSocketFactory getSSLSocketFactory() {
            try {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, getTrustManager(), new SecureRandom());
                return sslContext.getSocketFactory();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private static TrustManager[] getTrustManager() throws GeneralSecurityException {
            // Certificate checks are delegated to the platform's default trust manager
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default set of trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            // Takes only the first manager returned and casts it to X509TrustManager; the wrapper
            // below calls it for every check.
            final X509TrustManager platformTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            return new TrustManager[]{
                    new X509TrustManager() {

                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType)
                                throws CertificateException {
                            LogStringUtil.logDebugConcat("checkClientTrusted: ", authType, "");
                            platformTrustManager.checkClientTrusted(chain, authType);
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType)
                                throws CertificateException {
                            // Logs only the auth type, then lets the platform manager decide; its
                            // CertificateException propagates unchanged and fails the handshake.
                            LogStringUtil.logDebugConcat("checkServerTrusted: ", authType, "");
                            platformTrustManager.checkServerTrusted(chain, authType);
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            // Reports the same issuers as the platform manager, so the wrapper
                            // adds no trust of its own.
                            return platformTrustManager.getAcceptedIssuers();
                        }
                    }
            };
        }
    }
}

/*
 * Holds the SDK settings, filled in through the nested Builder, which changes one private
 * TDDiagConfig through chained setters and returns that same object from build(). build() throws
 * IllegalStateException when appId, appKey or loggerAdapter were never set. When no
 * deviceInfoAdapter was given, build() puts in DefaultDeviceInfoAdapter. The optional version,
 * count limit, labels and traffic quota stay null unless their setters run, and environment keeps
 * ENV_NORMAL. The builder hands out its own instance, so setter calls made after build() change
 * the config already returned.
 */
package com.tencent.tddiag

import com.tencent.tddiag.protocol.DeviceInfoAdapter
import com.tencent.tddiag.protocol.LoggerAdapter
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class TDDiagConfig {

    lateinit var appId: String
        private set
    lateinit var appKey: String
        private set
    private var appVersion: String? = null
    /**
     * Stays null until setUploadCountLimit runs, and the period is stored already in milliseconds:
     * a limit of 10 per 1 HOURS becomes (10, 3600000).
     */
    private var countLimit: Pair<Long, Long>? = null  // Long: count, Long: millis
    lateinit var deviceInfoAdapter: DeviceInfoAdapter
        private set
    var environment: String = ENV_NORMAL
    private var importantLabels: Set<String>? = null
    lateinit var loggerAdapter: LoggerAdapter
        private set
    /**
     * Null until setTrafficQuota runs; once set, the first value is at least the second and the
     * second is above zero.
     */
    private var trafficQuota: Pair<Long, Long>? = null  // total, metered

    companion object {
        const val ENV_REMOTE_TEST = "http://test.content.tconfig.woa.com/"
        const val ENV_TEST = "https://t.rconfig.qq.com/"
        const val ENV_NORMAL = "https://content.rconfig.qq.com/"
        const val ENV_OVERSEAS = "https://content.diagnose.tdos.vip/"
    }

    fun getAppVersion() = appVersion

    fun getCountLimit() = countLimit

    fun getImportantLabels() = importantLabels

    fun getTrafficQuota() = trafficQuota

    class Builder {
        private val config = TDDiagConfig()

        fun build(): TDDiagConfig {
            // Checking the property reference with isInitialized finds a missing lateinit value
            // without reading it, since reading it would throw
            // UninitializedPropertyAccessException.
            if (!config::appId.isInitialized)
                throw IllegalStateException("appId must set")
            if (!config::appKey.isInitialized)
                throw IllegalStateException("appKey must set")
            if (!config::loggerAdapter.isInitialized)
                throw IllegalStateException("loggerAdapter must set")
            if (!config::deviceInfoAdapter.isInitialized)
                // deviceInfoAdapter is the only required adapter that has a fallback.
                config.deviceInfoAdapter = DefaultDeviceInfoAdapter()
            return config
        }

        /**
         * @param appId 应用 appId
         */
        fun setAppId(appId: String): Builder {
            config.appId = appId
            return this
        }

        /**
         * @param appKey 应用 appKey
         */
        fun setAppKey(appKey: String): Builder {
            config.appKey = appKey
            return this
        }

        /**
         * @param appVersion 当前版本
         */
        fun setAppVersion(appVersion: String): Builder {
            config.appVersion = appVersion
            return this
        }

        /**
         * @param deviceInfoAdapter 设备相关信息，未设置时使用默认实现
         */
        fun setDeviceInfoAdapter(deviceInfoAdapter: DeviceInfoAdapter): Builder {
            config.deviceInfoAdapter = deviceInfoAdapter
            return this
        }

        /**
         * @param env 默认 [ENV_NORMAL]，可改为 [ENV_OVERSEAS]、[ENV_TEST] 或 [ENV_REMOTE_TEST]，
         *            须为以 / 结尾的 http(s) 地址
         */
        fun setEnvironment(env: String): Builder {
            check(Pattern.matches("https?://.+/", env))
            config.environment = env
            return this
        }

        /**
         * @param labels 重要 Label
         */
        fun setImportantLabels(vararg labels: String): Builder {
            // Duplicate labels fold into one entry, and a call with no arguments stores an empty
            // set instead of leaving null.
            config.importantLabels = setOf(*labels)
            return this
        }

        /**
         * @param loggerAdapter 日志适配器，必须设置
         */
        fun setLoggerAdapter(loggerAdapter: LoggerAdapter): Builder {
            config.loggerAdapter = loggerAdapter
            return this
        }

        /**
         * @param total 总流量配额，需 >= metered
         * @param metered 计费流量配额，需 > 0
         */
        fun setTrafficQuota(total: Long, metered: Long): Builder {
            // The order of the checks decides the message: total 100 with metered 200 fails here,
            // and total 0 with metered 0 passes this check and fails the next.
            check(total >= metered) { "expect total >= metered" }
            check(metered > 0) { "expect metered > 0" }
            config.trafficQuota = Pair(total, metered)
            return this
        }

        fun setUploadCountLimit(limit: Long, period: Long, timeUnit: TimeUnit): Builder {
            check(limit > 0) { "expect limit > 0" }
            check(period > 0) { "expect period > 0" }
            // TimeUnit converts the period, so a limit of 5 over 2 MINUTES is stored as (5,
            // 120000).
            config.countLimit = Pair(limit, timeUnit.toMillis(period))
            return this
        }

    }

}

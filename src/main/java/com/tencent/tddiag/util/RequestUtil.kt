/*
 * Bundles the HTTP, clock, JSON and network-state helpers. postRequest prefixes paths with the
 * host set by setEnvironment and sends JSON through a new OkHttp client, adding RetryInterceptor
 * when asked. Server time is kept as an offset over the monotonic elapsed clock: init seeds it
 * from the device clock, setServerTime replaces it and getServerTime reads it.
 */
package com.tencent.tddiag.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object RequestUtil {
    private const val MAX_UTF8_BYTE_LENGTH = 4
    /**
     * Seconds added to elapsedRealtime seconds; elapsedRealtime ignores wall-clock changes, so
     * later device clock edits do not shift getServerTime.
     */
    private var serverTimeOffset: Long
    private lateinit var cgiHost: String

    private val sequence = AtomicInteger(1)
    private val gsonDelegate = lazy {
        Gson()
    }

    init {
        val sendTime = System.currentTimeMillis() / 1000
        val response = SystemClock.elapsedRealtime() / 1000
        serverTimeOffset = sendTime - response
    }

    /**
     * From Android Q a network counts when it has Wi-Fi, cellular, Bluetooth or Ethernet
     * transport; older versions use NetworkInfo.isAvailable. A missing service, network or
     * capabilities gives false.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                NetworkMonitor.hasTransport(this, NetworkCapabilities.TRANSPORT_WIFI) ||
                        NetworkMonitor.hasTransport(this, NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        NetworkMonitor.hasTransport(this, NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                        NetworkMonitor.hasTransport(this, NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } else {
            @Suppress("DEPRECATION")
            connectivityManager?.activeNetworkInfo?.run {
                isAvailable
            }
        } ?: false
    }

    /**
     * 获取用户当前网络是否为计费网络
     */
    fun isNetworkMetered(context: Context): Boolean {
        if (!isNetworkConnected(context)) {
            // 没网也算作metered
            return true
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing ConnectivityManager is also treated as metered.
        return connectivityManager?.isActiveNetworkMetered ?: true
    }

    /**
     * setEnvironment must run first, or reading the lateinit cgiHost throws. Only retryCount above
     * 1 adds the interceptor, so 0 or 1 means one attempt. The body is returned whatever the HTTP
     * status.
     */
    @Throws(IOException::class)
    fun postRequest(
        url: String,
        headers: Map<String, String>,
        content: String,
        retryCount: Int = 0
    ): String {
        val mediaType = MediaType.get("application/json; charset=utf-8")
        val requestBody = RequestBody.create(mediaType, content)
        val requestBuilder = Request.Builder()
            .url(cgiHost + url)
            .post(requestBody)
        headers.forEach { (k, v) -> requestBuilder.addHeader(k, v) }
        val request = requestBuilder.build()
        val clientBuilder = OkHttpClient.Builder()
        if (retryCount > 1) {
            clientBuilder.addInterceptor(RetryInterceptor(retryCount))
        }
        val client = NetOkHttpMonitor.inspectOkHttp(clientBuilder)
        val response = client.newCall(request).execute()
        return response.use {
            response.body().use {
                it?.string() ?: throw IOException("response.body() is null")
            }
        }
    }

    fun setEnvironment(env: String) {
        cgiHost = env
    }

    fun setServerTime(value: Long) {
        val sendTime = System.currentTimeMillis() / 1000
        // A gap over 1800 seconds from the device clock is reported, but the value is still
        // adopted.
        if (Math.abs(value - sendTime) > 30 * 60) {
            ReportUtil.reportAtta(769, mapOf("extra1" to (value - System.currentTimeMillis() / 1000)))
        }
        val response = SystemClock.elapsedRealtime() / 1000
        // Example: server time 1,000,000 at elapsed 500 gives offset 999,500, so at elapsed 560
        // getServerTime returns 1,000,060.
        serverTimeOffset = value - response
    }

    fun getServerTime(): Long = SystemClock.elapsedRealtime() / 1000 + serverTimeOffset

    fun generateSequence(): Long = sequence.getAndIncrement().toLong()

    @Throws(IOException::class)
    fun generateSignature(appId: String, appKey: String, content: String): Map<String, String> {
        return mapOf(
            "AppId" to appId,
            "Signature" to AlgorithmUtil.toHexString(AlgorithmUtil.getHmacSha256(content, appKey))
        )
    }

    fun <T : Any> toJson(obj: T): String {
        return getGson().toJson(obj)
    }

    @Throws(JsonSyntaxException::class)
    fun <T : Any> fromJson(json: String, classOfT: Class<T>): T {
        // Gson returns null for empty input, turned into JsonSyntaxException here.
        return getGson().fromJson(json, classOfT) ?: throw JsonSyntaxException("empty")
    }

    /**
     * @param limit 最大长度，单位字节，较小值可能导致无法准确裁减到指定长度内
     */
    @JvmStatic
    fun cutTo(text: String, limit: Int): String {
        check(limit >= MAX_UTF8_BYTE_LENGTH) { "expect limit >= 4, but $limit" }
        // At most 4 UTF-8 bytes per character, so limit 10 keeps up to 2 characters untouched.
        if (text.length <= limit / MAX_UTF8_BYTE_LENGTH) {
            return text
        }
        val cut = if (text.length > limit) {
            text.substring(0, limit)
        } else {
            text
        }
        val bytes = cut.toByteArray(Charsets.UTF_8)
        if (bytes.size > limit) {
            // Keeps limit-3 bytes; a character split at the end decodes as the replacement
            // character. Example: five 3-byte characters, limit 10: 15 bytes, and the first 7
            // decode to two characters plus one replacement character.
            return String(bytes, 0, limit - MAX_UTF8_BYTE_LENGTH + 1, Charsets.UTF_8)
        }
        return cut
    }

    private fun getGson(): Gson {
        return gsonDelegate.value
    }
}

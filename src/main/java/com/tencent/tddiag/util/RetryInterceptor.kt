/*
 * Retries a request after IOExceptions, waiting 5 s times the failures so far before each new
 * attempt; retryCount lives in the instance, so one interceptor counts failures across every call
 * made through it.
 */
package com.tencent.tddiag.util

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(private val maxRetry: Int) : Interceptor {
    private var retryCount = 0

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // maxRetry caps total attempts: with 3, failures sleep 5000 then 10000 ms, and the third
        // IOException is rethrown.
        while (true) {
            if (retryCount > 0) {
                val delay = RETRY_DELAY_MILLIS * retryCount
                LogUtil.i(TAG, "retry $retryCount for ${request.url()} in ${delay}ms")
                Thread.sleep(delay)
            }

            try {
                return chain.proceed(request)
            } catch (exception: IOException) {
                retryCount++
                if (retryCount >= maxRetry) {
                    throw exception
                }
            }
        }
    }

    companion object {
        private const val RETRY_DELAY_MILLIS = 5000L
        private const val TAG = "tddiag.retry"
    }
}

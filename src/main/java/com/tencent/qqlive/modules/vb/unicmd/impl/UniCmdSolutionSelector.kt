/*
 * Keeps the http and wns solution proxies from the init config and decides which one sends a
 * request. initSolutionSelector must run first: it sets each enable flag and requires a proxy for
 * every enabled solution. The getters return a proxy only while its flag is on.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest

/**
 * 请求发送方案的选择器，http和wns至少选择一个
 *
 */
internal object UniCmdSolutionSelector {

    private const val TAG = "UniCmdSolutionSelector"


    private var httpSolutionProxyImpl: IUniCmdSolutionProxy? = null
    private var wnsSolutionProxyImpl: IUniCmdSolutionProxy? = null

    var isEnableHttpSolution: Boolean = false
        private set
    var isEnableWnsSolution: Boolean = false
        private set

    /**
     * The request is not consulted and the http proxy is always returned, so the http solution
     * must be enabled.
     */
    fun getSolution(request: UniCmdRequest): IUniCmdSolutionProxy {

        //目前只有http方案
        return getHttpSolutionProxy()!!
    }

    fun getHttpSolutionProxy(): IUniCmdSolutionProxy? {
        var ret: IUniCmdSolutionProxy? = null
        if (isEnableHttpSolution) {
            ret = httpSolutionProxyImpl
        }
        return ret
    }

    fun getWnsSolutionProxy(): IUniCmdSolutionProxy? {
        var ret: IUniCmdSolutionProxy? = null
        if (isEnableWnsSolution) {
            ret = wnsSolutionProxyImpl
        }
        return ret
    }


    fun initSolutionSelector(uniCmdInitConfig: UniCmdInitConfig) {
        UniCmdLog.i(TAG, "initSolution:$uniCmdInitConfig")
        // A missing http config counts as disabled; the same holds for wns below.
        isEnableHttpSolution = uniCmdInitConfig.initHttpConfig?.enableHttpSolution ?: false
        if (isEnableHttpSolution) {
            httpSolutionProxyImpl = uniCmdInitConfig.initHttpConfig?.httpSolutionProxy
            if (httpSolutionProxyImpl == null) {
                throw IllegalArgumentException("UniCmdInitTask init failed: no httpSolutionProxy")
            }
        }

        isEnableWnsSolution = uniCmdInitConfig.initWnsConfig?.enableWnsSolution ?: false
        if (isEnableWnsSolution) {
            wnsSolutionProxyImpl = uniCmdInitConfig.initWnsConfig?.wnsSolutionProxy
            if (wnsSolutionProxyImpl == null) {
                throw IllegalArgumentException("UniCmdInitTask init failed: no wnsSolutionProxy")
            }
        }

        // For example, with both configs null both flags stay false and this throws; with http
        // enabled and given a proxy, and the wns config null, it passes.
        if (!(isEnableHttpSolution || isEnableWnsSolution)) {
            throw IllegalArgumentException("UniCmdInitTask init failed: http or wns, pick one at least")
        }
    }
}

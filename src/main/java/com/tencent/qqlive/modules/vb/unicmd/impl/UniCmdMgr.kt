/*
 * Front door for UniCmd requests. Sending wraps the request, the callback and the proxy from
 * UniCmdSolutionSelector.getSolution in a UniCmdHandler and starts it. Request ids come from the
 * http proxy, or are 0 when http is disabled. Cancelling and server-environment switches go to
 * every enabled proxy; the selector returns disabled ones as null, so they are skipped. The
 * instance can only be built after UniCmdInitTask finishes init.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdServerEnv

/**
 * UniCmd管理器
 *
 */
internal class UniCmdMgr private constructor() {

    /**
     * 发送UniCmd请求
     */
    fun sendCmdRequest(request: UniCmdRequest, callBack: IUniCmdCallBack) =
        UniCmdHandler(request, callBack, UniCmdSolutionSelector.getSolution(request)).sendRequest()

    /**
     * 生成一个请求requestId，可以点击[UniCmdRequest.setRequestId]方法设置到请求里，做后面的请求取消
     */
    fun genRequestId(): Int = UniCmdSolutionSelector.getHttpSolutionProxy()?.genRequestId() ?: 0

    /**
     * 用[UniCmdRequest]取消请求，等同于[cancelCmdRequest(requestId)]，其中requestId取的是
     * [UniCmdRequest.getRequestId()]
     */
    fun cancelCmdRequest(request: UniCmdRequest?) {
        request?.let {
            cancelCmdRequest(it.requestId)
        }
    }

    /**
     * 用requestId取消请求
     */
    fun cancelCmdRequest(requestId: Int) {
        // Both enabled proxies receive the id, so cancelling works whichever solution sent the
        // request.
        UniCmdSolutionSelector.getHttpSolutionProxy()?.cancelCmdRequest(requestId)
        UniCmdSolutionSelector.getWnsSolutionProxy()?.cancelCmdRequest(requestId)
    }

    /**
     * 切换服务环境
     */
    fun switchCmdServerEnv(uniCmdServerEnv: UniCmdServerEnv) {
        UniCmdSolutionSelector.getHttpSolutionProxy()?.switchCmdServerEnv(uniCmdServerEnv)
        UniCmdSolutionSelector.getWnsSolutionProxy()?.switchCmdServerEnv(uniCmdServerEnv)
    }

    companion object {

        /**
         * Built once across threads; if init has not finished, the require in init throws and lazy
         * tries again on the next access.
         */
        val INSTANCE: UniCmdMgr by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UniCmdMgr()
        }
    }

    init {
        UniCmdLog.i("UniCmdMgr", "UniCmdMgr init")
        require(UniCmdInitTask.isInitFinish()) { "UniCmdInitTask not init" }
    }
}

/*
 * Performs one-time startup, handing each proxy from the config to its module in a fixed order:
 * logging first so later steps can log, and the solution selector last since it needs the others.
 * Both methods lock the same object, so init runs only once and isInitFinish sees its result.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

/**
 * 所有的初始化都从这里开始
 */
internal object UniCmdInitTask {

    private var initFinish = false

    init {
        // 先加载一下时间，准备看时间
        UniCmdTimeUtil.getInitTime()
    }

    /**
     * 初始化各模块，重复调用时直接返回
     */
    @JvmStatic
    @Synchronized
    fun init(uniCmdInitConfig: UniCmdInitConfig) {
        if (initFinish) {
            UniCmdLog.w(TAG, "UniCmdInitTask init already")
            return
        }
        val curTime = UniCmdTimeUtil.getCurTime()

        // Log的初始化必须在最前面
        UniCmdLog.initLog(uniCmdInitConfig.logProxy)

        // 基础版本信息
        UniCmdBaseInfo.initBaseInfo(uniCmdInitConfig)

        // 上报初始化
        UniCmdReporter.initReporter(uniCmdInitConfig.reportProxy)

        // 线程池初始化
        UniCmdExecutor.initExecutor(uniCmdInitConfig.executorProxy)

        // tab配置的初始化优先于任何会用到tab配置的地方
        UniCmdTabConfigProxy.initTabConfigProxy(uniCmdInitConfig.tabConfigProxy)

        // 网络状态初始化
        UniCmdNetProbeProxy.initNetProbeProxy(uniCmdInitConfig.netProbeProxy)

        // 最后来加载调度中心，需要的所有模块都已经加载好了。
        UniCmdSolutionSelector.initSolutionSelector(uniCmdInitConfig)
        // Set only after every step returns; if one throws, the flag stays false and the next init
        // call reruns all steps.
        initFinish = true
        val initCostTime = UniCmdTimeUtil.getElapsedTimeFrom(curTime)
        UniCmdLog.i(TAG, "UniCmdInitTask init cost:" + initCostTime + "ms")
    }

    /**
     * 获得初始化是否成功
     *
     * @return true:已经初始化
     */
    @JvmStatic
    @Synchronized
    fun isInitFinish(): Boolean {
        return initFinish
    }

    private const val TAG = "UniCmdInitTask"
}

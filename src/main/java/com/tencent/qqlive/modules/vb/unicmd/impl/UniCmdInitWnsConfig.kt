package com.tencent.qqlive.modules.vb.unicmd.impl

/**
 * wns相关初始化配置
 *
 * @property enableWnsSolution       是否启用wns解决方案
 * @property wnsSolutionProxy 是wns的解决方案初始化实现代理
 */
internal data class UniCmdInitWnsConfig(
    val enableWnsSolution: Boolean = false,
    val wnsSolutionProxy: IUniCmdSolutionProxy? = null
)

package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.service.UniCmdHttpSolutionDefault

/**
 * http相关初始化配置
 *
 * @property enableHttpSolution 是否启用http解决方案
 * @property httpSolutionProxy  http解决方案的初始化实现代理
 */
internal data class UniCmdInitHttpConfig(
    val enableHttpSolution: Boolean = false,
    val httpSolutionProxy: IUniCmdSolutionProxy? = UniCmdHttpSolutionDefault()
)

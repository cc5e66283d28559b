/*
 * Which solution to prefer: default, HTTP or Wns, coded 0 to 2.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * 请求方案策略，index 为上报时用的值
 */
enum class UniCmdSolutionStrategy(val index: Int) {
    UniCmdSolutionStrategyDefault(0),
    UniCmdSolutionStrategyHttp(1),
    UniCmdSolutionStrategyWns(2)
}

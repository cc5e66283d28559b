/*
 * Three priority levels, from low to high, coded 0 to 2.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * 请求优先级，index 为上报时用的值
 */
enum class UniCmdPriority(val index: Int) {
    UniCmdPriorityLow(0),
    UniCmdPriorityNormal(1),
    UniCmdPriorityHigh(2)
}

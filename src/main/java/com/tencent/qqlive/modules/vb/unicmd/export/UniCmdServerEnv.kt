/*
 * Release or test servers; the default HTTP solution ignores this switch.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * 命令通道的服务环境
 */
enum class UniCmdServerEnv {
    UniCmdServerEnvRelease,
    UniCmdServerEnvTest
}

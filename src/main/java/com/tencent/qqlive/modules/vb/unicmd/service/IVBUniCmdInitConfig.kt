/*
 * Supplies the config that VBUniCmdService hands to UniCmdInitTask when it is created.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdInitConfig

/**
 * 统一命令通道的初始化配置，通过 RAFT 注入
 */
internal interface IVBUniCmdInitConfig {
    fun getUniCmdInitConfig(): UniCmdInitConfig
}

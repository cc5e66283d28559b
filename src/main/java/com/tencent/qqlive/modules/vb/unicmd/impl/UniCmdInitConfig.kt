package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.service.UniCmdExecutorProxyDefault
import com.tencent.qqlive.modules.vb.unicmd.service.UniCmdLogProxyDefault
import com.tencent.qqlive.modules.vb.unicmd.service.UniCmdNetProbeProxyDefault
import com.tencent.qqlive.modules.vb.unicmd.service.UniCmdPlatformInfoProxyDefault

/**
 * 初始化配置
 *
 * @property initHttpConfig http通信相关配置
 */
internal data class UniCmdInitConfig(
    // http通信相关配置
    val initHttpConfig: UniCmdInitHttpConfig? = null,

    // wns通信相关配置
    val initWnsConfig: UniCmdInitWnsConfig? = null,

    // 上报代理
    val reportProxy: IUniCmdReportProxy? = null,

    // tab配置类型代理
    val tabConfigProxy: IUniCmdTabConfigProxy? = null,

    // 日志代理，默认实现 UniCmdLogProxyDefault，不传会使用默认，所以不需要传
    val logProxy: IUniCmdLogProxy? = UniCmdLogProxyDefault(),

    // 线程池代理，默认实现 UniCmdExecutorProxyDefault，不传会使用默认，所以不需要传
    val executorProxy: IUniCmdExecutorProxy? = UniCmdExecutorProxyDefault(),

    // 网络状态代理，默认实现 UniCmdNetProbeProxyDefault，不传会使用默认
    val netProbeProxy: IUniCmdNetProbeProxy? = UniCmdNetProbeProxyDefault(),

    // 平台信息代理，默认实现 UniCmdPlatformInfoProxyDefault，不传会使用默认
    val platformInfoProxy: IUniCmdPlatformInfoProxy? = UniCmdPlatformInfoProxyDefault()
)

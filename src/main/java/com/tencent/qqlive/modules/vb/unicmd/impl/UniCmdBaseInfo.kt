/*
 * Stores the platform proxy given at init and reads its appId; with no proxy set, null.toString()
 * makes getAppId return "null".
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

internal object UniCmdBaseInfo {

    private var platformInfoProxy: IUniCmdPlatformInfoProxy? = null

    fun initBaseInfo(uniCmdInitConfig: UniCmdInitConfig) {
        platformInfoProxy = uniCmdInitConfig.platformInfoProxy
    }

    fun getAppId(): String {
        return platformInfoProxy?.appId.toString()
    }
}

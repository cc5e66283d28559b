/*
 * Supplies network and PB settings read through a pluggable IVBPBTabConfig, which is swapped in by
 * setTabConfigImpl. Each setting is a lazy property: it is read once on first access, logged, and
 * cached. The implementation must therefore be injected before any property is first read, because
 * later injections do not change values already cached. The compression settings turn integer
 * config values into TrpcCompressType and fall back to TRPC_DEFAULT_COMPRESS when fromValue
 * returns null.
 */
package com.tencent.qqlive.modules.vb.pb.impl

import com.tencent.trpc.proto.standard.common.vbpb.TrpcCompressType

/**
 *  用于获取相关配置,需实现IVBPBTabConfig，然后通过setTabConfigImpl注入
 */
@Suppress("MemberVisibilityCanBePrivate")
object VBPBTabConfig {
    private const val TAG = "VBPBTabConfig"

    private const val UNI_CMD_MODE_A = 2
    private const val UNI_CMD_MODE_B = 3

    private const val UNI_CMD_MODE_ENABLE = 1
    private const val UNI_CMD_MODE_DISABLE = 0

    /**
     * The fallback implementation returns the caller's default, so without injection every setting
     * equals its constant default.
     */
    private var tabConfigImpl: IVBPBTabConfig  = object : IVBPBTabConfig {
        override fun getConfigBool(key: String?, def: Boolean): Boolean {
            return def
        }

        override fun getConfigInt(key: String?, def: Int): Int {
            return def
        }

        override fun getConfigString(key: String?, def: String?): String? {
            return def
        }
    }

    @JvmStatic
    fun setTabConfigImpl(tabConfigImpl: IVBPBTabConfig?) {
        // A null argument is ignored, and the current implementation stays in place.
        tabConfigImpl?.let {
            this.tabConfigImpl = it
        }
    }

    // UniCmd 使用模式配置
    private const val KEY_OVB_NET_LIB_AND_PB_USE_UNI_CMD_MODE = "vb_net_lib_and_pb_use_uni_cmd_mode"
    // 默认命令超时时间配置，缺省值为30000
    private const val KEY_OVB_NET_LIB_AND_PB_DEF_CMD_TIMEOUT = "vb_net_lib_and_pb_def_cmd_timeout"

    // 是否去除敏感信息，缺省为开启
    private const val KEY_REMOVE_SENSITIVE_INFORMATION = "pbservice_remove_sensitive_info_enable"

    private const val KEY_OVB_NET_AND_PB_TRPC_BODY_COMPRESS_TYPE = "vb_net_and_pb_trpc_body_compress_type"
    private const val KEY_OVB_NET_AND_PB_TRPC_VIDEO_HEAD_COMPRESS_TYPE = "vb_net_and_pb_trpc_video_head_compress_type"

    private const val KEY_OVB_NET_AND_PB_TRPC_HTTP_UP_COMPRESS_TYPE = "vb_net_and_pb_trpc_http_up_compress_type"
    private const val UNI_CMD_TIMEOUT_DEF = 30000
    private const val TRPC_BODY_COMPRESS_TYPE_DEF = 0
    private const val TRPC_VIDEO_HEAD_COMPRESS_TYPE_DEF = 0


    private const val TRPC_HTTP_UP_COMPRESS_TYPE_DEF = 1

    @JvmStatic
    val useUniCmdMode by lazy {
        tabConfigImpl.getConfigInt(KEY_OVB_NET_LIB_AND_PB_USE_UNI_CMD_MODE, UNI_CMD_MODE_ENABLE)
            .also { VBPBLog.i(TAG, "useUniCmdMode:$it") }
    }

    @JvmStatic
    val canUseUniCmd by lazy {
        // True only for mode 2 (UNI_CMD_MODE_A) or mode 1 (enable). For example, the default value
        // 1 gives true, while 3 (UNI_CMD_MODE_B) or 0 gives false.
        return@lazy useUniCmdMode == UNI_CMD_MODE_A || useUniCmdMode == UNI_CMD_MODE_ENABLE
    }

    @JvmStatic
    val cmdTimeoutDef by lazy {
        // The config value is read as an Int and widened to Long, so the default 30000 becomes
        // 30000L.
        return@lazy tabConfigImpl.getConfigInt(KEY_OVB_NET_LIB_AND_PB_DEF_CMD_TIMEOUT, UNI_CMD_TIMEOUT_DEF)
                .also { VBPBLog.i(TAG, "cmdTimeoutDef:$it") }.toLong()
    }

    @JvmStatic
    val isRemoveSensitiveInformation by lazy {
        // Defaults to true, so sensitive information is removed unless the config turns it off.
        return@lazy tabConfigImpl.getConfigBool(KEY_REMOVE_SENSITIVE_INFORMATION, true)
            .also { VBPBLog.i(TAG, "isRemoveSensitiveInformation:$it") }
    }

    @JvmStatic
    val trpcBodyCompressType by lazy {
        val type = tabConfigImpl.getConfigInt(KEY_OVB_NET_AND_PB_TRPC_BODY_COMPRESS_TYPE, TRPC_BODY_COMPRESS_TYPE_DEF)
        return@lazy (TrpcCompressType.fromValue(type) ?: TrpcCompressType.TRPC_DEFAULT_COMPRESS).also { VBPBLog.i(TAG, "trpcBodyCompressType:${it}") }
    }

    @JvmStatic
    val trpcVideoHeadCompressType by lazy {
        val type = tabConfigImpl.getConfigInt(KEY_OVB_NET_AND_PB_TRPC_VIDEO_HEAD_COMPRESS_TYPE, TRPC_VIDEO_HEAD_COMPRESS_TYPE_DEF)
        return@lazy (TrpcCompressType.fromValue(type) ?: TrpcCompressType.TRPC_DEFAULT_COMPRESS).also { VBPBLog.i(TAG, "trpcVideoHeadCompressType:${it}") }
    }

    @JvmStatic
    val trpcHttpUpBodyCompressType by lazy {
        // Unlike the body and video-head settings, whose default is 0, this one defaults to 1. Its
        // log tag reads trpcHttpUpCompressType rather than the property name.
        val type = tabConfigImpl.getConfigInt(KEY_OVB_NET_AND_PB_TRPC_HTTP_UP_COMPRESS_TYPE, TRPC_HTTP_UP_COMPRESS_TYPE_DEF)
        return@lazy (TrpcCompressType.fromValue(type) ?: TrpcCompressType.TRPC_DEFAULT_COMPRESS).also { VBPBLog.i(TAG, "trpcHttpUpCompressType:${it}") }
    }
}

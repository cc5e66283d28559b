/*
 * Supplies per-command sampling ratios for successful and failed commands, read from a pluggable
 * tab-config source with built-in fallbacks. Config lookups go to the injected proxy when one is
 * set, or else return the caller's default. Each ratio map is parsed from JSON once, on first use,
 * so initTabConfigProxy must run before the first getRatio call; otherwise the defaults are the
 * values that get cached.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

object UniCmdTabConfigProxy: IUniCmdTabConfigProxy {
    private const val TAG = "UniCmdTabConfigProxy"
    private const val KEY_VB_NET_LIB_UNI_CMD_SUCC_RATIO = "vb_net_lib_uni_cmd_succ_ratio"
    private const val KEY_VB_NET_LIB_UNI_CMD_FAIL_RATIO = "vb_net_lib_uni_cmd_fail_ratio"
    private const val DEF_RATIO_KEY = "def_ratio"
    // default value
    private const val VALUE_DEF_SUCC_RATIO = """
        {"def_ratio":100}
    """
    private const val VALUE_DEF_FAIL_RATIO = """
        {"def_ratio":2}
    """

    /**
     * Null until initTabConfigProxy sets it, and while null every getConfig call returns its def
     * argument.
     */
    private var tabConfigProxy: IUniCmdTabConfigProxy? = null
    private const val DEF_SUCC_RATIO = 100L
    private const val DEF_FAIL_RATIO = 2L

    /**
     * Evaluated once under a lock, so a proxy set after the first access is never read for this
     * map.
     */
    internal val succRatios by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val succRatiosConfig = getConfigString(KEY_VB_NET_LIB_UNI_CMD_SUCC_RATIO, VALUE_DEF_SUCC_RATIO)
        UniCmdLog.i(TAG, "succRatiosConfig:$succRatiosConfig")
        return@lazy parseRatioMap(succRatiosConfig)
    }

    /**
     * Uses the map's def_ratio entry when present, or else DEF_SUCC_RATIO (100).
     */
    private val succDefRatio by lazy {
        getKeyRatio(DEF_RATIO_KEY, succRatios, DEF_SUCC_RATIO)
    }

    internal val failRatios by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val failRatiosConfig = getConfigString(KEY_VB_NET_LIB_UNI_CMD_FAIL_RATIO, VALUE_DEF_FAIL_RATIO)
        UniCmdLog.i(TAG, "failRatiosConfig:$failRatiosConfig")
        return@lazy parseRatioMap(failRatiosConfig)
    }

    private val failDefRatio by lazy {
        getKeyRatio(DEF_RATIO_KEY, failRatios, DEF_FAIL_RATIO)
    }

    /**
     * A null or absent key yields def; for example, a cmd that is missing from a failure map that
     * also has no def_ratio entry gives 2.
     */
    internal fun getKeyRatio(key: String?, ratios: Map<String, Long>, def: Long): Long {
        return ratios[key] ?: def
    }

    internal fun parseRatioMap(ratioConfig: String?): Map<String, Long> {
        val map = mutableMapOf<String, Long>()
        // Any parse or cast error is logged, and the map keeps only the entries added before the
        // error, so it may be empty.
        try {
            val cfgMap = UniCmdGsonUtil.getJson2Map(ratioConfig)
            cfgMap?.forEach { (key, value) ->
                map[key] = value as Long
            }
        } catch (e: Exception) {
            UniCmdLog.e(TAG, "parseRatioMap err:$e")
        }
        return map
    }

    override fun getConfigBool(key: String, def: Boolean): Boolean {
        return tabConfigProxy?.getConfigBool(key, def) ?: def
    }

    override fun getConfigInt(key: String, def: Int): Int {
        return tabConfigProxy?.getConfigInt(key, def) ?: def
    }

    override fun getConfigString(key: String, def: String?): String? {
        return tabConfigProxy?.getConfigString(key, def) ?: def
    }

    /**
     * Lookup order: the cmd's own entry, then the chosen map's def_ratio, then the constant
     * default.
     */
    fun getRatio(cmd: String?, isFailed: Boolean): Long {
        return if (isFailed) {
            getKeyRatio(cmd, failRatios, failDefRatio)
        } else {
            getKeyRatio(cmd, succRatios, succDefRatio)
        }
    }

    fun initTabConfigProxy(tabConfigProxy: IUniCmdTabConfigProxy?) {
        UniCmdTabConfigProxy.tabConfigProxy = tabConfigProxy
        if (tabConfigProxy == null) {
            UniCmdLog.i(TAG, "tabConfigProxy null, use def")
        }
    }
}

/*
 * Registers privacy-API interception rules with the PMonitor SDK and then starts it. Each private
 * config method fetches PMonitor.getConfig(), names an API by a category string and an identifier,
 * attaches a GeneralRule and sometimes a CacheTime, and submits it. Chained calls keep submitting
 * on the value that submitRule returns. configPrivacyApiIntercept is the only public entry point:
 * it runs every rule method, sets global sampling, builds the init parameters, calls
 * PMonitor.init, and finally installs default return values. The object holds no mutable state;
 * its fields are all constants.
 */
package com.tencent.mtt.compliance.pmonitor

import android.app.Application

import com.tencent.qmethod.monitor.PMonitor
import com.tencent.qmethod.monitor.base.PMonitorInitParam
import com.tencent.qmethod.monitor.config.CacheTime
import com.tencent.qmethod.monitor.config.GeneralRule
import com.tencent.qmethod.monitor.config.builder.APIRuleBuilder
import com.tencent.qmethod.pandoraex.api.DefaultReturnValue
import com.tencent.qqlive.utils.TVKVcSystemInfo
import com.tencent.qqlivekid.base.QQLiveKidApplication

/**
 * As a Kotlin object there is one shared instance, and calling configPrivacyApiIntercept again
 * repeats every submission with no guard against repeats.
 */
object PMonitorManager {

    private const val TAG = "PMonitor"
    /**
     * Passed together with the application to PMonitorInitParam.Builder in initSDK.
     */
    private const val PMONITOR_APP_ID = "YOUR_PMONITOR_APP_ID"
    private const val PMONITOR_APP_KEY = "YOUR_PMONITOR_APP_KEY"


    /**************Interception Config*****************/
    private fun configWifiInfo() {
        // Two identifiers under the network category share one rule. Each updateRuleForAPI, rule
        // and submitRule triple forms one rule, and the chain continues on submitRule's result.
        PMonitor.getConfig().updateRuleForAPI("network","WM#STRT_SC")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("network", "WM#G_CON_NET")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
    }

    private fun configAppList() {
        // Three appinfo identifiers are each submitted separately with the same rule. Adding
        // another means appending another updateRuleForAPI, rule and submitRule triple to the
        // chain.
        PMonitor.getConfig().updateRuleForAPI("appinfo","PM#G_IN_APPS")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("appinfo", "PM#G_IN_PKGS")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("appinfo", "PM#QUERY_INT_ACT")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
    }

    private fun configContacts() {
        // The three contact identifiers differ only after the second '#', and each is submitted as
        // its own rule.
        PMonitor.getConfig().updateRuleForAPI("contact","CR#QUERY_CON#U[SBC")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("contact", "CR#QUERY_CON#U[SS[SSC")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("contact", "CR#QUERY_CON#U[SS[SS")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
    }

    private fun configClipboard() {
        // Eight clipboard identifiers, all given the same BACK_BAN_AND_FRONT_NORMAL rule used by
        // the app-list and contact groups.
        PMonitor.getConfig().updateRuleForAPI("clipboard","CM#CL_PRI_CLIP")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("clipboard", "CM#G_TXT")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("clipboard", "CM#HAS_TXT")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("clipboard", "CM#SET_TXT")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("clipboard", "CM#G_PRI_DESC")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("clipboard", "CM#G_PRI_CLIP_DESC")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("clipboard", "CM#HAS_PRI_CLIP")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("clipboard", "CM#SET_PRI_CLIP#C")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
    }

    private fun configSSID() {
        // Unlike most network entries, this one uses BACK_CACHE_ONLY_AND_FRONT_STORAGE, the same
        // rule that configBSSID and configModel use.
        PMonitor.getConfig().updateRuleForAPI("network","WI#G_SSID")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_STORAGE)
                .submitRule()
    }

    private fun configBSSID() {
        PMonitor.getConfig().updateRuleForAPI("network","WI#G_BSSID")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_STORAGE)
                .submitRule()
    }

    private fun configAndroidId() {
        // Uses BACK_BAN_AND_FRONT_STORAGE, which is shared with the first MAC entry, the scan
        // results and the cell-ID group.
        PMonitor.getConfig().updateRuleForAPI("device","SE#G_AID")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_STORAGE)
                .submitRule()
    }

    private fun configMacAddress() {
        // The two identifiers here get different rules: the first shares configAndroidId's rule,
        // and the second gets BACK_BAN_AND_FRONT_BAN like the IMEI group.
        PMonitor.getConfig().updateRuleForAPI("network","NI#G_HW_ADDR")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_STORAGE)
                .submitRule()
                .updateRuleForAPI("network","WI#G_MA_ADDR")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_BAN)
                .submitRule()
    }

    private fun configScanResults() {
        // Sets a cache time as well as a rule; CacheTime.QUARTER_HOUR is attached before
        // submitRule, so it belongs to this rule.
        PMonitor.getConfig().updateRuleForAPI("network","WM#G_SC_RES")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_STORAGE)
                .cacheTime(CacheTime.QUARTER_HOUR)
                .submitRule()
    }

    private fun configNetworkInterfaces() {
        PMonitor.getConfig().updateRuleForAPI("network","NI#G_NET_INT")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
    }

    private fun configImei() {
        // configImei, configImsi, configMeid, configSerial and configSSN each submit one device
        // identifier with BACK_BAN_AND_FRONT_BAN.
        PMonitor.getConfig().updateRuleForAPI("device","TM#G_IM")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_BAN)
                .submitRule()
    }

    private fun configImsi() {
        PMonitor.getConfig().updateRuleForAPI("device","TM#G_SID")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_BAN)
                .submitRule()
    }

    private fun configMeid() {
        PMonitor.getConfig().updateRuleForAPI("device","TM#G_MID")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_BAN)
                .submitRule()
    }

    private fun configSerial() {
        PMonitor.getConfig().updateRuleForAPI("device","BU#SER")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_BAN)
                .submitRule()
    }

    private fun configModel() {
        PMonitor.getConfig().updateRuleForAPI("device","BU#MODEL")
                .rule(GeneralRule.BACK_CACHE_ONLY_AND_FRONT_STORAGE)
                .submitRule()
    }

    private fun configSSN() {
        PMonitor.getConfig().updateRuleForAPI("device","TM#G_SIM_SE_NUM")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_BAN)
                .submitRule()
    }

    private fun configLocation() {
        // Twelve location identifiers, the first under a TM prefix and the last under LOC, all
        // with the same rule. The LM#REQ_* entries differ only in their suffix.
        PMonitor.getConfig().updateRuleForAPI("location","TM#G_SER_STATE")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("location","LM#G_LAST_KL")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("location","LM#REQ_LOC_UP#SLFL")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("location","LM#REQ_LOC_UP#SLFLL")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("location","LM#REQ_LOC_UP#LFCLL")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("location","LM#REQ_LOC_UP#SLFP")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("location","LM#REQ_LOC_UP#LFCP")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("location","LM#REQ_SIN_UP#SLL")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("location","LM#REQ_SIN_UP#CLL")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("location","LM#REQ_SIN_UP#SP")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("location","LM#REQ_SIN_UP#CP")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
                .updateRuleForAPI("location","LOC#G_ACC")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_NORMAL)
                .submitRule()
    }

    private fun configCid() {
        // Written as five separate statements, each fetching PMonitor.getConfig() again, rather
        // than as one chain. Every identifier still gets the same rule and a quarter-hour cache
        // time.
        PMonitor.getConfig().updateRuleForAPI("location","GCL#G_CID")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_STORAGE)
                .cacheTime(CacheTime.QUARTER_HOUR)
                .submitRule()
        PMonitor.getConfig().updateRuleForAPI("location","CCL#G_BASE_STAT_ID")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_STORAGE)
                .cacheTime(CacheTime.QUARTER_HOUR)
                .submitRule()
        PMonitor.getConfig().updateRuleForAPI("location","CIL#G_CI")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_STORAGE)
                .cacheTime(CacheTime.QUARTER_HOUR)
                .submitRule()
        PMonitor.getConfig().updateRuleForAPI("location","CIW#G_CID")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_STORAGE)
                .cacheTime(CacheTime.QUARTER_HOUR)
                .submitRule()
        PMonitor.getConfig().updateRuleForAPI("location","CIT#G_CID")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_STORAGE)
                .cacheTime(CacheTime.QUARTER_HOUR)
                .submitRule()
    }

    private fun configCell() {
        // The first two entries use BACK_BAN_AND_FRONT_CACHE, which appears nowhere else in this
        // object. The third is filed under location but uses BACK_BAN_AND_FRONT_STORAGE.
        PMonitor.getConfig().updateRuleForAPI("location","TM#G_ALL_CI")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_CACHE)
                .cacheTime(CacheTime.QUARTER_HOUR)
                .submitRule()
        PMonitor.getConfig().updateRuleForAPI("location","TM#G_CELL_LOC")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_CACHE)
                .cacheTime(CacheTime.QUARTER_HOUR)
                .submitRule()
        PMonitor.getConfig().updateRuleForAPI("location","WM#G_CON_INFO")
                .rule(GeneralRule.BACK_BAN_AND_FRONT_STORAGE)
                .cacheTime(CacheTime.QUARTER_HOUR)
                .submitRule()
    }

    private fun configSceneSample() {
        // Sets global sampling with two fixed arguments; configPrivacyApiIntercept calls it just
        // before initSDK.
        PMonitor.getConfig().updateGlobalSample(0.004, 35)
    }

    /**
     * 配置合规策略
     */
    fun configPrivacyApiIntercept(application: Application) {
        // device
        configAndroidId()

        // clipboard
        configClipboard()

        // contacts
        configContacts()

        // App List
        configAppList()

        // Location & Network
        configCid()
        configCell()
        configScanResults()
        configLocation()
        configMacAddress()

        // Device & WiFi
        configSSN()
        configImei()
        configImsi()
        configMeid()
        configModel()
        configSerial()
        configSSID()
        configBSSID()

        // Network Interfaces
        configNetworkInterfaces()

        // WiFi Info
        configWifiInfo()

        // init SDK
        configSceneSample()
        // Init runs only after all rules and the global sample are set, and default return values
        // are installed after init.
        initSDK(application)
        setupDefaultReturnValue()
    }

    private fun initSDK(application: Application) {
        // Builds the init parameters from the two constants and the application passed in.
        val sb = PMonitorInitParam.Builder(PMONITOR_APP_ID, PMONITOR_APP_KEY, application)
        // Debug mode is off and permission checking is on. The setters chain on the builder, and
        // build() is then called on sb itself, so the chain's result is not kept.
        sb.setDebugMode(false)
                .setIsOpenCheckPermission(true)
        val param: PMonitorInitParam = sb.build()
        // updateAppProperty runs right after init with the finished parameters.
        PMonitor.init(param)
        // The version name is read through QQLiveKidApplication.getAppContext(), not the
        // application argument. Prefixing "" always yields a String, so a null name becomes
        // "null".
        PMonitor.updateAppProperty(PMonitorInitParam.Property.APP_VERSION, "" + TVKVcSystemInfo.getAppVersionName(QQLiveKidApplication.getAppContext()))
    }

    private fun setupDefaultReturnValue() {
        // Registers fallback values with PMonitor: null for both cell location and location, and a
        // fixed fifteen-digit string for IMSI.
        PMonitor.setDefaultReturnValue(
                DefaultReturnValue.Builder()
                        .defaultCellLocation(null)
                        .defaultLocation(null)
                        .defaultImsi("000000000000000")
        )
    }

    /**
     * Keys for scene data and one event name, held as private constants of this object.
     */
    private const val KEY_SCENE = "scene"
    private const val KEY_UNIT = "unit"
    private const val KEY_UNIT_TITLE = "unitTitle"
    private const val KEY_FINAL_SCENE = "finalScene"
    private const val KEY_REQUEST_URL = "requestUrl"
    private const val EVENT_UNIT_SCENE_BEGIN = "event_unit_scene_begin"
}

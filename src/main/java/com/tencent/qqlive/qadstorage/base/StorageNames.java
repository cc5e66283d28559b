/*
 * Names of the SharedPreferences files that keep separate ad data apart; each distinct string
 * selects its own file, and QADPrefsStorage uses DEFAULT_QAD_SP_STORAGE_NAME when it is given no
 * name.
 */
package com.tencent.qqlive.qadstorage.base;

public interface StorageNames {
    String QAD_CORE_STORAGE_NAME = "qad_core_sp_storage";
    String QAD_CORE_REPORT_EVENT_SP = "QAD_CORE_REPORT_EVENT_SP";

    String DEFAULT_QAD_SP_STORAGE_NAME = "default_qad_sp_storage";
    String WIDGET_AD_CACHE_STORAGE_NAME = "qad_widget_ad_sp_storage";
    String WIDGET_RATE_AD_CACHE_STORAGE_NAME = "qad_widget_rate_ad_sp_storage";
    String ANCHOR_AD_STORAGE_NAME = "qad_anchor_ad_sp_storage";
    String PREROLL_AD_SP_STORAGE_NAME = "qad_preroll_ad_sp_storage";
    String SPLASH_SP_PV_LOCAL_NAME = "qad_splash_order_sp_storage";
    String SPLASH_SP_STORAGE_NAME = "qad_splash_sp_storage";
    String PRE_ROLL_OFFLINE_AD_CACHE_STORAGE_NAME = "qad_pre_offline_ad_sp_storage";
}

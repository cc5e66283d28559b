/*
 * Builds tracking events for the privacy settings page and the sub-pages opened from it, as static
 * methods that keep no state between calls. Methods seed a new HashMap through
 * LogStringUtil.mapOfTwoPairs with a page id and either a reportKey or a source page. They add
 * more fields and pass the map, with a ReportConst event name, to MTAReportNew.reportUserEvent.
 * Button clicks and impressions tag data_type button and the privacy_setting module. Dialog events
 * use the dialog name as mod_id instead. Sub-page enter and leave events name the sub-page as
 * page_id and privacy settings as source.
 */
package com.tencent.qqlivekid.report;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.base.log.MTAReportNew;

import java.util.HashMap;

public class PrivacySettingReport {
    /**
     * Values for the button_types field of dialog clicks; in this class only
     * clickPersonalInfoDownloadDialog uses one, BUTTON_TYPES_I_KNOW.
     */
    public static final String BUTTON_TYPES_CANCEL = "cancel";
    public static final String BUTTON_TYPES_CLOSE = "close";
    public static final String BUTTON_TYPES_I_KNOW = "iknow";
    /**
     * String flags for the status field; status arguments are stored as given with no check, so
     * any other string, or null, goes into the map as it is.
     */
    public static final String STATUS_CLOSE = "0";
    public static final String STATUS_OPEN = "1";
    /**
     * Private, so only this class can use them; the sub-page ids further down are written as
     * literal strings rather than constants.
     */
    private static final String MOD_ID_PRIVACY_SETTING = "privacy_setting";
    private static final String PAGE_ID_PRIVACY_SETTING = "page_privacy_setting";

    public static void clickAllowRecommend(String status) {
    }

    public static void clickAllowRecommendDialog(String status) {
    }

    /**
     * Click on the collect_info switch; the caller's status string rides along, so turning the
     * switch on and off share one reportKey and are told apart by status.
     */
    public static void clickAllowSearch(String status) {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "collect_info");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        // Unlike the other button clicks, this map carries a fifth field, keyed by the plain
        // string status rather than a ReportConst name.
        map.put("status", status);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Dialog clicks leave out data_type and use the dialog name, collect_info_popup, as both
     * reportKey and mod_id in place of privacy_setting.
     */
    public static void clickAllowSearchDialog(String status) {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "collect_info_popup");
        map.put(ReportConst.REPORT_MOD_ID, "collect_info_popup");
        // The parameter is named status but is stored under button_types, the same key that
        // clickPersonalInfoDownloadDialog fills with BUTTON_TYPES_I_KNOW.
        map.put("button_types", status);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Each permission entry sends its own reportKey: access_camera here, access_microphone from
     * clickPhonePermission, access_album from clickPhotoPermission.
     */
    public static void clickCameraPermission() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "access_camera");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Its reportKey individual_info_view, with a page_ prefix, is the page id used by
     * pageInPersonalInfoCheck and pageOutPersonalInfoCheck.
     */
    public static void clickPersonalInfoCheck() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "individual_info_view");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Sends reportKey individual_info_download; the two dialog events for this entry use the same
     * key with a _popup suffix.
     */
    public static void clickPersonalInfoDownload() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "individual_info_download");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Takes no argument, so the only button this method can record for the download dialog is
     * BUTTON_TYPES_I_KNOW.
     */
    public static void clickPersonalInfoDownloadDialog() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "individual_info_download_popup");
        map.put(ReportConst.REPORT_MOD_ID, "individual_info_download_popup");
        map.put("button_types", BUTTON_TYPES_I_KNOW);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Pairs by key with pageInPersonalInfoList and pageOutPersonalInfoList, whose page id is
     * page_individual_info.
     */
    public static void clickPersonalInfoList() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "individual_info");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Sends reportKey access_microphone, so that is the key to look for when tracing this click in
     * the collected data.
     */
    public static void clickPhonePermission() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "access_microphone");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Sends reportKey access_album for the photo permission entry.
     */
    public static void clickPhotoPermission() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "access_album");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Each agreement or info entry here has a pageIn and pageOut pair below whose page id is this
     * reportKey with a page_ prefix, for example privacy_security_agreement becomes
     * page_privacy_security_agreement.
     */
    public static void clickPrivacySecurityProtocol() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "privacy_security_agreement");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Key third_party_share_info; pageInThirdInfo and pageOutThirdInfo carry the page side under
     * page_third_party_share_info.
     */
    public static void clickThirdInfo() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "third_party_share_info");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Key third_party_sdk_info, matching pageInThirdSdk and pageOutThirdSdk.
     */
    public static void clickThirdSdk() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "third_party_sdk_info");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    /**
     * Key user_agreement, matching pageInUserProtocol and pageOutUserProtocol.
     */
    public static void clickUserProtocol() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "user_agreement");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_CLCK, map);
    }

    public static void impAllowRecommend(String status) {
    }

    public static void impAllowRecommendDialog() {
    }

    /**
     * Same five fields as clickAllowSearch, so a switch's exposure and its click can be matched by
     * reportKey and status; only the event name differs.
     */
    public static void impAllowSearch(String status) {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "collect_info");
        map.put(ReportConst.REPORT_DATA_TYPE, ReportConst.REPORT_DATA_TYPE_BUTTON);
        map.put(ReportConst.REPORT_MOD_ID, MOD_ID_PRIVACY_SETTING);
        map.put("status", status);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_IMP, map);
    }

    /**
     * Impression of the collect_info_popup dialog; unlike clickAllowSearchDialog it carries no
     * button_types entry.
     */
    public static void impAllowSearchDialog() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "collect_info_popup");
        map.put(ReportConst.REPORT_MOD_ID, "collect_info_popup");
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_IMP, map);
    }

    /**
     * Impression counterpart of clickPersonalInfoDownloadDialog with the same page id, reportKey
     * and mod_id, minus button_types.
     */
    public static void impPersonalInfoDownloadDialog() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_REPORT_KEY, "individual_info_download_popup");
        map.put(ReportConst.REPORT_MOD_ID, "individual_info_download_popup");
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_IMP, map);
    }

    /**
     * The only entry event here whose source comes from the caller; from and sourceMod are stored
     * as given with no check, while the sub-page events below fix their source inside the method.
     */
    public static void pageIn(String from, String sourceMod) {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_SOURCE_PAGE, from);
        map.put(ReportConst.REPORT_SOURCE_MOD, sourceMod);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGIN, map);
    }

    /**
     * Sub-page entry events use the sub-page as page_id and privacy settings as both source page
     * and source module.
     */
    public static void pageInPersonalInfoCheck() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_individual_info_view",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGIN, map);
    }

    /**
     * Same layout as pageInPersonalInfoCheck, for page_individual_info.
     */
    public static void pageInPersonalInfoList() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_individual_info",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGIN, map);
    }

    /**
     * Same layout, for page_privacy_security_agreement.
     */
    public static void pageInPrivacySecurityProtocol() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_privacy_security_agreement",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGIN, map);
    }

    /**
     * Same layout, for page_third_party_share_info.
     */
    public static void pageInThirdInfo() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_third_party_share_info",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGIN, map);
    }

    /**
     * Same layout, for page_third_party_sdk_info.
     */
    public static void pageInThirdSdk() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_third_party_sdk_info",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGIN, map);
    }

    /**
     * Same layout, for page_user_agreement.
     */
    public static void pageInUserProtocol() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_user_agreement",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGIN, map);
    }

    /**
     * The to argument goes under the source_page key, the same key pageIn uses for from, so in the
     * data the two events differ only in the event name pgout versus pgin.
     */
    public static void pageOut(String to, String sourceMod) {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, PAGE_ID_PRIVACY_SETTING,
                ReportConst.REPORT_SOURCE_PAGE, to);
        map.put(ReportConst.REPORT_SOURCE_MOD, sourceMod);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGOUT, map);
    }

    /**
     * Sub-page leave events mirror their pageIn versions field for field with pgout as the event,
     * so renaming a sub-page id means editing both literal strings.
     */
    public static void pageOutPersonalInfoCheck() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_individual_info_view",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGOUT, map);
    }

    /**
     * Must keep the same page id, page_individual_info, as pageInPersonalInfoList.
     */
    public static void pageOutPersonalInfoList() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_individual_info",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGOUT, map);
    }

    /**
     * Must keep the same page id as pageInPrivacySecurityProtocol.
     */
    public static void pageOutPrivacySecurityProtocol() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_privacy_security_agreement",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGOUT, map);
    }

    /**
     * Must keep the same page id as pageInThirdInfo.
     */
    public static void pageOutThirdInfo() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_third_party_share_info",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGOUT, map);
    }

    /**
     * Must keep the same page id as pageInThirdSdk.
     */
    public static void pageOutThirdSdk() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_third_party_sdk_info",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGOUT, map);
    }

    /**
     * A new sub-page needs its own pageIn and pageOut methods built this way, both using the same
     * literal page id.
     */
    public static void pageOutUserProtocol() {
        HashMap<String, String> map = LogStringUtil.mapOfTwoPairs(ReportConst.REPORT_PAGE_ID, "page_user_agreement",
                ReportConst.REPORT_SOURCE_PAGE, PAGE_ID_PRIVACY_SETTING);
        map.put(ReportConst.REPORT_SOURCE_MOD, MOD_ID_PRIVACY_SETTING);
        MTAReportNew.reportUserEvent(ReportConst.REPORT_EVENT_PGOUT, map);
    }
}

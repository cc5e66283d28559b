/*
 * Builds the signed form-submission report and the user-event parameter map for a floating-form
 * ad. buildReportInfo packs two (value, id) pairs into a JSON list. It signs click id + Base64 of
 * that JSON + a seconds timestamp with HMAC-SHA256, keyed by the form's secretKey. It then merges
 * the form's reportMap with timestamp, formValue, signature and clickId into JSON for the form's
 * reportUrl. getMTAReportMap copies ad ids from the ad item, and getMockAdFormInfo returns a fixed
 * two-field form.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFormInputFieldInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.core.FloatFormReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FloatFormReportUtil {

    /**
     * NO_WRAP keeps line breaks out of the signed data; any encoding exception yields "".
     */
    private static String Base64Encode(final String src) {
        try {
            final byte[] enStrBase64 = Base64.encode(src.getBytes("UTF-8"), Base64.NO_WRAP);
            return new String(enStrBase64, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the MAC as a hex string, or "" when the message or key is empty or the MAC fails.
     */
    private static String HmacSHA256(String message, String key)
    {
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(key)) {
            return "";
        }

        String hash = "";
        try
        {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);

            byte[] bytes = sha256_HMAC.doFinal(message.getBytes());
            hash = AdCoreUtils.toHexString(bytes, "");

        } catch (Exception e){
            e.printStackTrace();
            QAdLog.e("FloatFormReportUtil", "HmacSHA256 failed.");
        }
        return hash;
    }

    public static QAdReportBaseInfo buildReportInfo(final AdFormInfo formInfo, final String reportType,
                                                    final String form1, final String inputId1,
                                                    final String form2, final String inputId2,
                                                    final String clickId, final HashMap<String, String> mtaReportMap) {
        if (formInfo == null) {
            return null;
        }

        final String inputIdSafe1 = QADUtil.getSafeString(inputId1);
        final String inputIdSafe2 = QADUtil.getSafeString(inputId2);
        final String clickIdSafe = QADUtil.getSafeString(clickId);
        final String reportTypeSafe = QADUtil.getSafeString(reportType);
        final String form1Safe = QADUtil.getSafeString(form1);
        final String form2Safe = QADUtil.getSafeString(form2);
        // Seconds since the epoch; the same string goes into the signed data and into the
        // timestamp parameter, so the two match.
        String timeStamp = String.valueOf(System.currentTimeMillis()/1000);

        HashMap<String, String> form1Map = new HashMap<>(2);
        form1Map.put("value", form1Safe);
        form1Map.put("id", inputIdSafe1);

        HashMap<String, String> form2Map = new HashMap<>(2);
        form2Map.put("value", form2Safe);
        form2Map.put("id", inputIdSafe2);

        // Both pairs are always added, so formValue always holds two objects, even for a one-field
        // form.
        List<HashMap<String, String>> formList = new ArrayList<>(2);
        formList.add(form1Map);
        formList.add(form2Map);

        String formValue = QADUtil.toJson(formList);
        String clickIdDyn = clickIdSafe;
        // The click id falls back to reportMap's "clickId" only when none was passed. Example:
        // clickId "" with a reportMap entry "x" gives signed data starting with "x".
        if (!AdCoreUtils.isEmpty(formInfo.reportMap) && TextUtils.isEmpty(clickIdDyn)) {
            String clickIdExtract = QADUtil.getSafeString(formInfo.reportMap.get("clickId"));
            clickIdDyn = clickIdExtract;
        }
        // The order here (click id, Base64 form JSON, timestamp) is the string the signature
        // covers.
        final String data = clickIdDyn + Base64Encode(formValue) + timeStamp;
        String secretKey = formInfo.secretKey;
        String signature = HmacSHA256(data, secretKey);

        HashMap<String, String> reportParamMap = new HashMap<>(8);
        // reportMap goes in first, so the fixed keys put below override entries of the same name.
        if (!AdCoreUtils.isEmpty(formInfo.reportMap)) {
            reportParamMap.putAll(formInfo.reportMap);
        }

        reportParamMap.put("timestamp", timeStamp);
        reportParamMap.put("formValue", formValue);
        reportParamMap.put("signature", signature);
        // Added only when non-empty, so a report without a click id carries no clickId key from
        // this step.
        if (!TextUtils.isEmpty(clickIdDyn)) {
            // 有点击ID时补充到上报参数中
            reportParamMap.put("clickId", clickIdDyn);
        }

        String reportValue = QADUtil.toJson(reportParamMap);

        return FloatFormReportInfo.makeReportInfo(formInfo.reportUrl, reportValue, reportTypeSafe, mtaReportMap);
    }

    /**
     * Returns null unless the whole chain from item to actionReport is non-null; unlike the
     * controller's show and close maps, it has no bannerType.
     */
    static HashMap<String, String> getMTAReportMap(AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem != null && adInsideVideoItem.orderItem != null &&
                adInsideVideoItem.orderItem.adAction != null && adInsideVideoItem.orderItem.adAction.actionReport != null) {
            String adId = adInsideVideoItem.orderItem.orderId;
            HashMap<String, String> mtaReportMap = new HashMap<>();
            mtaReportMap.put("adReportParams", adInsideVideoItem.orderItem.adAction.actionReport.adReportParams);
            mtaReportMap.put("adReportKey", adInsideVideoItem.orderItem.adAction.actionReport.adReportKey);
            mtaReportMap.put("adId", adId);
            return mtaReportMap;
        }
        return null;
    }

    /**
     * Fixed form with a name field and a phone field; the two-field shape matches the two pairs
     * buildReportInfo sends.
     */
    public static AdFormInfo getMockAdFormInfo() {
        AdFormInfo formInfo = new AdFormInfo();
        formInfo.isValid = true;
        formInfo.title = "预约试驾";
        formInfo.buttonTitle = "立即预约";
        formInfo.bannerShowTime = 1000;
        AdFormInputFieldInfo nameInput = new AdFormInputFieldInfo();
        nameInput.hint = "姓名";
        nameInput.errorHint = "请正确填写姓名格式";
        nameInput.regular = "";
        // Only the name field is given a maxLength; the phone field keeps whatever value the class
        // starts with.
        nameInput.maxLength = 5;

        AdFormInputFieldInfo phoneInput = new AdFormInputFieldInfo();
        phoneInput.hint = "电话";
        phoneInput.errorHint = "请正确填写电话格式";
        phoneInput.regular = "^(0|86|17951)?(13[0-9]|15[012356789]|17[0678]|18[0-9]|19[0-9]|14[57]|166)[0-9]{8}$" ;

        formInfo.buttonTitle = "立即预约";
        formInfo.buttonSubmittedTitle = "预约成功";

        ArrayList<AdFormInputFieldInfo> inputFieldArray = new ArrayList<>();
        inputFieldArray.add(nameInput);
        inputFieldArray.add(phoneInput);
        formInfo.inputFieldArray = inputFieldArray;
        return formInfo;
    }
}

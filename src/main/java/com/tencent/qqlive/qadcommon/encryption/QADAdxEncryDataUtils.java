package com.tencent.qqlive.qadcommon.encryption;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * The data field of adx requests and reports: request id, device guid and time, as url-safe
 * base64 of a json object.
 */
public class QADAdxEncryDataUtils {
    public static String encryDataWithRequestId(String requestId) {
        JSONObject json = new JSONObject();
        try {
            json.put("requestId", TextUtils.isEmpty(requestId) ? "" : requestId);
            json.put("guid", QADVcSystemInfo.getStaGuid());
            json.put("time", System.currentTimeMillis());
        } catch (Exception e) {
            return "";
        }
        byte[] bytes = json.toString().getBytes(Charset.forName("UTF-8"));
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}

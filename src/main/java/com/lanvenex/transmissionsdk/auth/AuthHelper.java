/*
 * Builds authorization data for outgoing requests and a short signature string. getAuthJsonData
 * reads the identity and access token from ProjectionAuthManager into a Gson object, and
 * getAuthJSONData re-parses that into an org.json object. getSI hashes request fields together
 * with a configured check code.
 */
package com.lanvenex.transmissionsdk.auth;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.auth.ProjectionAuthManager;
import com.lanvenex.icsdk.common.config.CommonConfigManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthHelper {

    public static String TAG = "AuthHelper";

    /**
     * Converts by serialising the Gson tree to text and parsing it again; a parse failure returns
     * null rather than a partial object.
     */
    public static JSONObject getAuthJSONData(){
        JSONObject jsonObject;
        JsonElement jsonElement = getAuthJsonData();

        try {
            jsonObject = new JSONObject(jsonElement.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonObject;
    }

    public static JsonObject getAuthJsonData(){
        JsonObject authBody = new JsonObject();
        JsonObject identityInfo = new JsonObject();
        JsonObject tokenObject = new JsonObject();

        String identity = ProjectionAuthManager.getInstance().getIdentity();
        // The identity is expected as three ';'-separated parts, e.g. "a;b;c" gives appid a,
        // package b, guid c.
        String identityItems[] = identity.split(";");

        // Without auth an empty object is returned; with auth but a wrong part count the same
        // empty object is returned after logging.
        if(ProjectionAuthManager.getInstance().hasAuth()){

            if(identityItems.length != 3) {
                ICLog.e(TAG, "Authdata error");
                return authBody;
            }

            identityInfo.addProperty("appid", identityItems[0]);
            identityInfo.addProperty("package", identityItems[1]);
            identityInfo.addProperty("guid", identityItems[2]);
            authBody.add("identity_info", identityInfo);

            tokenObject.addProperty("access_token", ProjectionAuthManager.getInstance().getAccessToken());

            authBody.add("token", tokenObject);
        }

        return authBody;
    }

    /**
     * Joins the four inputs and the check code with '+', as in "d+a+p+t+code", takes the MD5 hex
     * of that and returns its last 10 hex characters. The log lines mask the check code.
     */
    public static String getSI(String driverId, String appId, String packageName, String timestamp) {
        String checkCode = CommonConfigManager.getStringConfig("projection_check_code", "");

        ICLog.i(TAG, "getSi checkCode:" + (TextUtils.isEmpty(checkCode) ? "empty" : "***"));

        StringBuilder buf = new StringBuilder();
        buf.append(driverId).append("+").append(appId)
                .append("+").append(packageName)
                .append("+").append(timestamp)
                .append("+").append(checkCode);

        String md5 = md5(buf.toString());

        ICLog.i(TAG, "str :" + driverId + "+" + appId + "+" + packageName + "+" + timestamp + "+***");

        // For the 32-character hex this is substring(22), characters 22 through 31.
        return md5.substring(md5.length() - 10);
    }

    private static String md5(String string) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if(digest == null) return "";

        // getBytes uses the platform default charset, so the digest of non-ASCII input depends on
        // it.
        byte[] bytes = string.getBytes();
        digest.update(bytes);
        bytes = digest.digest();
        // Signum 1 keeps the value positive. toString(16) drops leading zero digits, so the loop
        // below pads back to 32; e.g. a digest starting with byte 0x0a gives 31 digits and gets
        // one '0'.
        BigInteger bigInteger = new BigInteger(1, bytes);
        String resultString = bigInteger.toString(16);

        while (resultString.length() < 32){
            resultString = LogStringUtil.concatStrings("0", resultString);
        }
        return resultString;
    }
}

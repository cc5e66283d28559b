/*
 * Keeps the QQ and WeChat accounts in KidMMKV as JSON strings, and caches the parsed objects in
 * two fields. The singleton's constructor starts a background load of both accounts, so the
 * getters return null until that load finishes, and also when nothing is stored. Each save or
 * clear writes the JSON first and then parses it back into the cache. The cached object is
 * therefore always rebuilt from what was stored, never the instance the caller passed in. The
 * background load and the save and clear calls all write the same two fields.
 */
package com.tencent.qqlivekid.login.services;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.raft.log.LogService;

import org.json.JSONObject;

class LoginSpConfig {
    private static final String TAG = "LoginManagerSP";

    private static final String ACCOUNT_XML_FILE = "account_xml";

    /**
     * QQ openId
     */
    private static final String KEY_QQ_OPEN_ID = "qq_open_id";

    /**
     * QQ账号信息
     */
    private static final String ACCOUNT_KEY_QQ = "account_json";

    /**
     * 微信openId
     */
    private static final String KEY_WX_OPEN_ID = "wx_open_id";

    /**
     * 微信账号信息
     */
    private static final String ACCOUNT_KEY_WX = "wx_account_json";

    private static final String WX_ACCESS_TOKEN = "wxaccess_token";

    private static final String WX_REFRESH_TOKEN = "wx_refresh_token";

    private static final String WX_OPEN_ID = "wxopenid";

    private static final String WX_NICKNAME = "weixin_user_nickname";

    private static final String WX_HEAD_URL = "weixin_user_head_url";

    private static final String INNER_ID = "video_circel_user_id";

    private static final String INNER_SESSION = "video_circel_user_session";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile LoginSpConfig sInstance;

    /**
     * Parsed from storage, never the caller's object; null when nothing is stored or the stored
     * JSON fails to parse.
     */
    private QQUserAccount mQQUserAccount;
    private WXUserAccount mWxUserAccount;

    /**
     * Loading runs on an AsyncTask, so construction returns at once. A getter called right after
     * getInstance can still see null even when an account is stored.
     */
    private LoginSpConfig() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                loadDataFromSP();
                return null;
            }
        }.execute();
    }

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating an instance and starting two loads.
     */
    static LoginSpConfig getInstance() {
        if (sInstance == null) {
            synchronized (LoginSpConfig.class) {
                if (sInstance == null) {
                    sInstance = new LoginSpConfig();
                }
            }
        }
        return sInstance;
    }

    private void loadDataFromSP() {
        LogService.i(TAG, "loadDataFromSP()");
        mQQUserAccount = restoreQQUserAccount();
        mWxUserAccount = restoreWXUserAccount();
    }

    /**
     * An empty stored string means no account and gives null. A parse failure is logged and also
     * gives null. Missing keys fall back to opt defaults: "" for strings and 0 for longs.
     */
    private QQUserAccount restoreQQUserAccount() {
        QQUserAccount userAccount = null;
        try {
            String jsonStr = KidMMKV.getString(ACCOUNT_KEY_QQ, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                QQUserAccount restored = new QQUserAccount();
                restored.setOpenId(jsonObject.optString("openId"));
                restored.setAccessToken(jsonObject.optString("accessToken"));
                restored.setNickName(jsonObject.optString("nickName"));
                restored.setHeadImgUrl(jsonObject.optString("headImgUrl"));
                restored.setInnerTokenId(jsonObject.optString("innerId"));
                restored.setInnerTokenValue(jsonObject.optString("innerValue"));
                restored.setInnerCreateTime(jsonObject.optLong("innerCreateTime"));
                restored.setInnerExpireTime(jsonObject.optLong("innerExpireTime"));
                // Explicit defaults, so JSON written before these keys existed restores as false
                // and 0.
                restored.setNeedUpgrade(jsonObject.optBoolean("needUpgrade", false));
                restored.setLastSKeyUpdateTime(jsonObject.optLong("lastSKeyUpdateTime", 0L));
                userAccount = restored;
            }
        } catch (Exception e) {
            LogService.e(TAG, e.toString());
        }
        LogService.iff(TAG, "restoreQQUserAccount() = %s", userAccount);
        return userAccount;
    }

    /**
     * Mirrors the QQ restore, except that WeChat stores refresh token, scope, expiry and create
     * time, but no inner create time and no skey time.
     */
    private WXUserAccount restoreWXUserAccount() {
        WXUserAccount userAccount = null;
        try {
            String jsonStr = KidMMKV.getString(ACCOUNT_KEY_WX, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                WXUserAccount restored = new WXUserAccount();
                restored.setOpenId(jsonObject.optString("openId"));
                restored.setAccessToken(jsonObject.optString("accessToken"));
                restored.setRefreshToken(jsonObject.optString("refreshToken"));
                restored.setScope(jsonObject.optString("scope"));
                restored.setExpiresIn(jsonObject.optLong("expiresIn"));
                restored.setCreateTime(jsonObject.optLong("createTime"));
                restored.setNickName(jsonObject.optString("nickName"));
                restored.setHeadImgUrl(jsonObject.optString("headImgUrl"));
                restored.setInnerTokenId(jsonObject.optString("innerId"));
                restored.setInnerTokenValue(jsonObject.optString("innerValue"));
                restored.setInnerExpireTime(jsonObject.optLong("innerExpireTime"));
                restored.setNeedUpgrade(jsonObject.optBoolean("needUpgrade", false));
                userAccount = restored;
            }
        } catch (Exception e) {
            LogService.e(TAG, e.toString());
        }
        LogService.iff(TAG, "restoreWXUserAccount() = %s", userAccount);
        return userAccount;
    }

    /**
     * A null account writes "" to both keys, which restoreQQUserAccount reads back as null. On
     * Android, putting a null value removes the key, so a null field comes back as "".
     */
    private void setQQUserAccount(QQUserAccount qqUserAccount) {
        LogService.iff(TAG, "setQQUserAccount(userAccount=%s)", qqUserAccount);
        String userId = "";
        String jsonStr = "";
        try {
            if (qqUserAccount != null) {
                userId = qqUserAccount.getOpenId();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("openId", userId);
                jsonObject.put("accessToken", qqUserAccount.getAccessToken());
                jsonObject.put("nickName", qqUserAccount.getNickName());
                jsonObject.put("headImgUrl", qqUserAccount.getHeadImgUrl());
                jsonObject.put("innerId", qqUserAccount.getInnerTokenId());
                jsonObject.put("innerValue", qqUserAccount.getInnerTokenValue());
                jsonObject.put("innerCreateTime", qqUserAccount.getInnerCreateTime());
                jsonObject.put("innerExpireTime", qqUserAccount.getInnerExpireTime());
                jsonObject.put("needUpgrade", qqUserAccount.isNeedUpgrade());
                jsonObject.put("lastSKeyUpdateTime", qqUserAccount.getLastSKeyUpdateTime());
                jsonStr = jsonObject.toString();
            }
            KidMMKV.putString(ACCOUNT_KEY_QQ, jsonStr);
            // The open id goes in under its own key next to the JSON, and is cleared to "" along
            // with it.
            KidMMKV.putString(KEY_QQ_OPEN_ID, userId);
        } catch (Exception e) {
            LogService.e(TAG, e.toString());
        }
    }

    /**
     * Same pattern as setQQUserAccount, using the WeChat field set; a null account clears both
     * WeChat keys.
     */
    private void setWXUserAccount(WXUserAccount wxUserAccount) {
        LogService.iff(TAG, "setWXUserAccount(userAccount=%s)", wxUserAccount);
        String userId = "";
        String jsonStr = "";
        try {
            if (wxUserAccount != null) {
                userId = wxUserAccount.getOpenId();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("openId", userId);
                jsonObject.put("accessToken", wxUserAccount.getAccessToken());
                jsonObject.put("refreshToken", wxUserAccount.getRefreshToken());
                jsonObject.put("scope", wxUserAccount.getScope());
                jsonObject.put("expiresIn", wxUserAccount.getExpiresIn());
                jsonObject.put("createTime", wxUserAccount.getCreateTime());
                jsonObject.put("nickName", wxUserAccount.getNickName());
                jsonObject.put("headImgUrl", wxUserAccount.getHeadImgUrl());
                jsonObject.put("innerId", wxUserAccount.getInnerTokenId());
                jsonObject.put("innerValue", wxUserAccount.getInnerTokenValue());
                jsonObject.put("innerExpireTime", wxUserAccount.getInnerExpireTime());
                jsonObject.put("needUpgrade", wxUserAccount.isNeedUpgrade());
                jsonStr = jsonObject.toString();
            }
            KidMMKV.putString(ACCOUNT_KEY_WX, jsonStr);
            KidMMKV.putString(KEY_WX_OPEN_ID, userId);
        } catch (Exception e) {
            LogService.e(TAG, e.toString());
        }
    }

    /**
     * Writing null stores empty strings, and the restore that follows turns them into a null
     * cached account.
     */
    void clearQQUserAccount() {
        LogService.i(TAG, "clearQQUserAccount()");
        setQQUserAccount(null);
        mQQUserAccount = restoreQQUserAccount();
    }

    void clearWXAccount() {
        LogService.i(TAG, "clearWXAccount()");
        setWXUserAccount(null);
        mWxUserAccount = restoreWXUserAccount();
    }

    /**
     * Can be null before the background load completes, as well as when no account is stored.
     */
    QQUserAccount getQQUserAccount() {
        return mQQUserAccount;
    }

    WXUserAccount getWXUserAccount() {
        return mWxUserAccount;
    }

    /**
     * Round-trips through storage, so any field outside the JSON keys above is lost from the
     * cached copy.
     */
    void saveQQUserAccount(QQUserAccount userAccount) {
        setQQUserAccount(userAccount);
        mQQUserAccount = restoreQQUserAccount();
    }

    void saveWXUserAccount(WXUserAccount userAccount) {
        setWXUserAccount(userAccount);
        mWxUserAccount = restoreWXUserAccount();
    }
}

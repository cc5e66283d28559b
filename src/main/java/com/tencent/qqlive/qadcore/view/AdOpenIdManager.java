/*
 * A single shared instance that gets an ad-specific open id after a QQ login and keeps it both in
 * AdCoreStore and in QADStorage. init() registers a login listener, reloads the saved id and
 * success flag, and retries the conversion if the current login is a QQ login with an open id and
 * no earlier conversion succeeded. A successful QQ login sends a QQOpenIdConvertRequest. Its reply
 * arrives in onProtocolRequestFinish, which records success or failure in the field and in
 * storage, and a QQ logout clears the stored id. The storage keys "adOpenId" and "convertResult"
 * are shared by these paths.
 */
package com.tencent.qqlive.qadcore.view;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.QQOpenIdConvertRequest;
import com.tencent.qqlive.ona.protocol.jce.QQOpenIdConvertResponse;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadstorage.QADStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于广告openid的管理，监听qq登录回调，将qq openid转换为广告openid
 */
public class AdOpenIdManager implements IQAdProtocolListener {
    private static final String TAG = "AdOpenIdManager";
    /*QQ登录成功后返回的参数*/
    private static final String QQ_OPEN_ID = "openId";
    /**
     * A login counts as carrying a QQ open id only when this field is empty and the openId field
     * is not.
     */
    private static final String QQ_UIN = "uin";
    /**
     * Sent as targetAppId in every conversion request.
     */
    private static final String AD_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Mirrored in storage under "convertResult" so that it survives restarts; init reloads it
     * before deciding whether to retry.
     */
    private boolean isConvertSuccess = false;//转化ADOpenId接口是否已调用成功
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AdOpenIdManager sInstance;
    /**
     * Here accountFrom 1 marks a QQ login. The conversion starts only when errCode is 0, isSuccess
     * is true and extraInfo carries an open id.
     */
    private AdServiceListener mLoginCallback = new AdServiceListener() {
        @Override
        protected void handleLoginFinish(boolean isSuccess, int accountFrom, int errCode, String accountName, String extraInfo,
                String encryptedUin) {
            // accountFrom为1表示qq登录
            if ((errCode == 0) && (accountFrom == 1) && hasQQOpenId(extraInfo) && isSuccess) {
                //qq登录成功且拿到qq openid，调用转化ad接口
                convertToAdOpenId();
            }
        }

        @Override
        protected void handleLogoutFinish(boolean isSuccess, int accountFrom, int errCode, String extraInfo) {
            // Only a successful QQ logout clears the id, both in memory and in storage.
            if ((errCode == 0) && (accountFrom == 1) && isSuccess) {
                AdCoreStore.getInstance().setAdOpenId("");// 清空之前的openid
                QADStorage.put("adOpenId", "");
            }
        }
    };

    private void convertToAdOpenId() {
        QQOpenIdConvertRequest request = new QQOpenIdConvertRequest();
        request.targetAppId = AD_APP_ID;
        // The manager itself is the listener, so the reply is handled in onProtocolRequestFinish.
        QAdRequestHelper.sendJceRequest(request, this);
    }

    /**
     * qq交互登录且之前未转换成功时，重新转换adOpenId
     */
    private void convertToAdOpenIdIfFail() {
        if (isQQInteractLogin() && !isConvertSuccess) {
            QAdLog.i(TAG, "convertToAdOpenIdIfFail");
            convertToAdOpenId();
        }
    }

    public static AdOpenIdManager getInstance() {
        if (sInstance == null) {
            synchronized (AdOpenIdManager.class) {
                if (sInstance == null) {
                    sInstance = new AdOpenIdManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * 登录后是否有openid
     */
    public boolean hasQQOpenId(String extraInfo) {
        try {
            JSONObject jsonObject = new JSONObject(extraInfo);
            String uin = jsonObject.optString(QQ_UIN);
            String qqOpenId = jsonObject.optString(QQ_OPEN_ID);
            // Malformed JSON is caught below and gives false, as does a uin that is present.
            if (TextUtils.isEmpty(uin) && !TextUtils.isEmpty(qqOpenId)) {//uin为空且openId不为空
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 注册登录监听，恢复已保存的adOpenId，并在需要时重新转换
     */
    public void init() {
        AdCoreServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler != null) {
            serviceHandler.registerLoginStatusListener(mLoginCallback);
        }
        // The saved flag and id are restored before the retry check, so a conversion that already
        // succeeded is not repeated on start.
        isConvertSuccess = QADStorage.get("convertResult", false);
        AdCoreStore.getInstance().setAdOpenId(QADStorage.get("adOpenId", ""));
        QAdLog.i(TAG, "isConvertSuccess=" + isConvertSuccess + " adopenid=" + AdCoreStore.getInstance().getAdOpenId());
        //先尝试直接转一次
        convertToAdOpenIdIfFail();
    }

    /**
     * 是否为qq交互登录
     */
    public boolean isQQInteractLogin() {
        //登录态判断
        try {
            AdCoreServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler == null) {
                return false;
            }
            // The login status is parsed as JSON with isLogin, accountFrom and info. Unlike the
            // numeric check in the callback, accountFrom is compared here with the name of the qq
            // LoginType constant.
            JSONObject jsonObject = new JSONObject(serviceHandler.getLoginStatus());
            boolean isLogin = jsonObject.optBoolean("isLogin");
            String loginType = jsonObject.optString("accountFrom");
            String extraInfo = jsonObject.optString("info");
            if (isLogin && loginType.equals(AdServiceListener.LoginType.qq.name()) && hasQQOpenId(extraInfo)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onProtocolRequestFinish(int requestType, int errorCode, JceStruct request, JceStruct response) {
        // instanceof already rejects a null response. Any transport error or other response type
        // counts as failure.
        if (errorCode == 0 && response != null && response instanceof QQOpenIdConvertResponse) {
            QQOpenIdConvertResponse openIdConvertResponse = (QQOpenIdConvertResponse) response;
            if (openIdConvertResponse.errCode == 0) {
                isConvertSuccess = true;
                QADStorage.put("convertResult", true);
                AdCoreStore.getInstance().setAdOpenId(openIdConvertResponse.targetOpenId);
                QADStorage.put("adOpenId", openIdConvertResponse.targetOpenId);
                QAdLog.i(TAG, "convert ad open id success!");
            } else {
                // On failure only the flag is cleared, and any previously stored ad open id stays
                // in memory and storage.
                isConvertSuccess = false;
                QADStorage.put("convertResult", false);
                QAdLog.i(TAG, "convert ad open id fail!");
            }
        } else {
            isConvertSuccess = false;
            QADStorage.put("convertResult", false);
            QAdLog.i(TAG, "convert ad open id fail!");
        }
    }
}

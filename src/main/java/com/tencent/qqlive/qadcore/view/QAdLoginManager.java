/*
 * Keeps the login identity that ad code uses in step with the host app. A single instance, once
 * registered through init, receives login and logout results and writes the uin and cookie into
 * both QAdUserInfoManager and AdCoreStore. Nothing is received until init has been called while a
 * service handler is configured.
 */
package com.tencent.qqlive.qadcore.view;

import com.tencent.qqlive.qadcommon.manager.QAdUserInfoManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.AdCoreStore;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdLoginManager extends AdServiceListener {

    /**
     * Holder idiom: the JVM builds INSTANCE once, when getInstance first touches this class.
     */
    private static class QAdLoginManagerHolder {
        private static QAdLoginManager INSTANCE = new QAdLoginManager();
    }

    public static QAdLoginManager getInstance() {
        return QAdLoginManagerHolder.INSTANCE;
    }

    private QAdLoginManager() {
    }

    @Override
    protected void handleLoginFinish(boolean isSucceed, int reason, int type, String userInfoData, String extData,
            String cookie) {
        String uin = "";
        // A null extData, invalid JSON, or JSON with no "uin" key all leave uin as the empty
        // string, because optString returns "" for a missing key.
        if(extData != null){
            try {
                JSONObject object = new JSONObject(extData);
                uin = object.optString("uin");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // Both stores get the same values, so code that reads either one sees the same identity.
        QAdUserInfoManager.getInstance().setUin(uin);
        AdCoreStore.getInstance().setUin(uin);

        QAdUserInfoManager.getInstance().setLoginCookie(cookie);
        AdCoreStore.getInstance().setLoginCookie(cookie);
    }

    @Override
    protected void handleLogoutFinish(boolean isSucceed, int reason, int type, String extData) {
        // Logout empties the uin in both stores and saves extData as the cookie.
        QAdUserInfoManager.getInstance().setUin("");
        AdCoreStore.getInstance().setUin("");

        QAdUserInfoManager.getInstance().setLoginCookie(extData);
        AdCoreStore.getInstance().setLoginCookie(extData);
    }

    public void init(){
        AdCoreServiceHandler handler = QADUtilsConfig.getServiceHandler();
        // With no handler configured, registration is skipped without any error, and init can be
        // called again later.
        if(handler != null){
            handler.registerLoginStatusListener(this);
        }
    }
}

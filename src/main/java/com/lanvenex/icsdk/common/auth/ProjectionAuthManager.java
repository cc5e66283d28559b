/*
 * Process-wide singleton over AuthManager that starts authentication at most once. initAuth(appid,
 * secretKey) stores the credentials in CommonHelp, and startAuth later reads them back together
 * with the guid, so initAuth must come first. Whether authentication runs depends on the AUTH_FLAG
 * value in CommonConfigManager at the moment startAuth is first called.
 */
package com.lanvenex.icsdk.common.auth;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.auth.AuthData;
import com.lanvenex.aiagent.base.auth.AuthListener;
import com.lanvenex.aiagent.base.auth.AuthManager;
import com.lanvenex.aiagent.base.auth.AuthRequest;
import com.lanvenex.icsdk.common.CommonHelp;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.config.CommonConfigManager;

public class ProjectionAuthManager extends AuthManager {
    private static volatile boolean mIsAuth = false;
    private static final String TAG = "ProjectionAuthManager";

    private static final Object IS_AUTH_LOCK = new Object();

    public static ProjectionAuthManager getInstance() {
        return Holder.INSTANCE;
    }
    /**
     * Only logs success, retry and failure; no other action is taken on these events.
     */
    private static AuthListener sAuthListener = new AuthListener() {
        
        @Override
        public void onAuthSuccess(boolean isRenewal, AuthData data) {
            ICLog.i(TAG, "onAuthSuccess "+isRenewal+" data:"+data);
        }

        @Override
        public void onAuthRetrying(boolean isRenewal, int errCode, String errMessage) {
            ICLog.i(TAG, "onAuthRetrying isRenewal:"+isRenewal+" errorCode:"+errCode+" errorMsg:"+errMessage);
        }

        @Override
        public void onAuthFailure(boolean isRenewal, int errCode, String errMessage) {
            ICLog.i(TAG, "onAuthFailure isRenewal"+isRenewal+" errorCode:"+errCode+" errorMsg:"+errMessage);
        }
    };


    @Override
    public String storePrefsName() {
        return null;
    }

    @Override
    public String tag() {
        return TAG;
    }

    private static class Holder {
        private static final ProjectionAuthManager INSTANCE = new ProjectionAuthManager();
    }

    private ProjectionAuthManager() {
        
    }

    public void initAuth(String appid, String secretKey) {
        CommonHelp.setAppid(appid, secretKey);
    }

    /**
     * Double-checked locking on the volatile mIsAuth lets concurrent first callers through one at
     * a time, and only the first one does the work.
     */
    public void startAuth(@NonNull AuthRequest.IProvider iProvider) {
        if (mIsAuth == false) {
            synchronized (IS_AUTH_LOCK) {
                if (mIsAuth == false) {
                    // Defaults to OFF_FLAG when the config is absent or not an Integer, for
                    // example before any common config was loaded, and then no authentication
                    // request is made.
                    int authFlag = CommonConfigManager.getIntConfig(CommonConfigManager.AUTH_FLAG, CommonConfigManager.OFF_FLAG);
                    ICLog.i(TAG, "start auth,authFlag:" + authFlag);
                    if (authFlag != CommonConfigManager.OFF_FLAG) {
                        getInstance().setRequestProvider(iProvider);
                        getInstance().registerListener(sAuthListener);
                        getInstance().initAuth(CommonHelp.getAppId(), CommonHelp.getSecretKey(), CommonHelp.getGuid(), 0);
                        getInstance().getAuthData();
                    }
                    // Set even when the flag was off, so a later call does nothing even if the
                    // config has since turned the flag on.
                    mIsAuth = true;
                }
            }
        }
    }
}
